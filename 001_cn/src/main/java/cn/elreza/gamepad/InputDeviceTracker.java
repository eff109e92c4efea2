package cn.elreza.gamepad;

import android.content.Context;
import android.hardware.input.InputManager.InputDeviceListener;
import android.util.Log;
import android.view.InputDevice;

import cn.elreza.gamepad.vo.GamePad;

/**
 * 监听设备的变化，包括 添加、删除
 */
class InputDeviceTracker implements InputDeviceListener{
    Context context;
    final GamePadManager manager;

    InputDeviceTracker(GamePadManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Only devices the manager classes as game pads are kept. A null device is ignored. Each pad
     * gets its key map looked up before it is stored under its device id.
     */
    public void addDevice(InputDevice device) {
        if (device != null && manager.isGamePad(device)) {
            GamePad gamePad = new GamePad(device);
            gamePad.keyMapInfo = manager.getKeyEventConverter(gamePad);
            manager.gamePads.put(device.getId(), gamePad);
            if (GamePadManager.logEnabled) Log.i("GamePadManager", "onInputDeviceAdded:" + device);
        }
    }

    public void removeDevice(InputDevice inputDevice) {
    }

    /**
     * A change is handled as remove then add, so a fresh GamePad is built and its key map looked
     * up again.
     */
    public void updateDevice(InputDevice inputDevice) {
        removeDevice(inputDevice);
        addDevice(inputDevice);
    }

    /**
     * @param deviceId The id of the input device that was added.
     * @see InputDeviceListener#onInputDeviceAdded(int)
     */
    @Override
    public void onInputDeviceAdded(int deviceId) {
        addDevice(manager.deviceProvider.getInputDevice(deviceId));
    }

    /**
     * @param deviceId The id of the input device that changed.
     * @see InputDeviceListener#onInputDeviceChanged(int)
     */
    @Override
    public void onInputDeviceChanged(int deviceId) {
        updateDevice(manager.deviceProvider.getInputDevice(deviceId));
    }

    /**
     * @param deviceId The id of the input device that was removed.
     * @see InputDeviceListener#onInputDeviceRemoved(int)
     */
    @Override
    public void onInputDeviceRemoved(int deviceId) {
        // Removal goes through the manager, not through removeDevice.
        manager.onDeviceRemoved(deviceId);
    }
}
