/*
 * Receives InputManager device callbacks for one AndroidGamePadManager and turns them into pad
 * additions and removals on that manager. Each device id is looked up through the manager's
 * inputManager field.
 */
package cn.elreza.ko.gamepad;

import android.hardware.input.InputManager.InputDeviceListener;
import android.view.InputDevice;

import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.SdkVersionUtils;

class DeviceChangeListener implements InputDeviceListener {
    final AndroidGamePadManager manager;

    DeviceChangeListener(AndroidGamePadManager pManager) {
        manager = pManager;
    }

    @Override
    public void onInputDeviceAdded(int pDeviceID) {
        if (manager.shouldHandleAdded()) {
            AndroidGamePadManager.logger.debug("onInputDeviceAdded deviceID = " + pDeviceID);
            InputDevice inputDevice = manager.inputManager.getInputDevice(pDeviceID);
            // A device already gone by the time of lookup comes back null and is skipped.
            if (inputDevice == null) {
                return;
            }
            manager.logDevice(inputDevice);
            // Same hand-off check as in startDetection: on a match the manager switches to the
            // other monitor and this device is not added.
            if (!SdkVersionUtils.checkSensorSdk() && manager.isAlitvVirtualGamePad(inputDevice) && !DeviceInfo.getDeviceName().equals("unknown:CX_A19")) {
                AndroidGamePadManager.logger.debug("***** " + inputDevice.getName() + " ***** Provider Restart to PROVIDER_ALIBABA");
                manager.restartWithAlibabaProvider();
                return;
            }
            if (manager.isGamePad(inputDevice)) {
                manager.addInputDevice(inputDevice);
                AndroidGamePadManager.logger.info("Normal 手柄接入: " + inputDevice.getName() + " deviceID = " + pDeviceID);
            }
        }
    }

    @Override
    public void onInputDeviceChanged(int pDeviceID) {
        AndroidGamePadManager.logger.info("onInputDeviceChanged (" + pDeviceID + ")");
        InputDevice inputDevice = manager.inputManager.getInputDevice(pDeviceID);
        if (inputDevice == null) {
            return;
        }
        manager.logDevice(inputDevice);
        // Change events ignore shouldHandleAdded. Re-adding goes through addInputDevice, which may
        // move an inactive entry for this id to the suspected list and put the fresh pad in its
        // place.
        if (manager.isGamePad(inputDevice)) {
            manager.addInputDevice(inputDevice);
            AndroidGamePadManager.logger.info("Normal 手柄更新: " + inputDevice.getName() + "deviceID = " + pDeviceID);
        }
    }

    @Override
    public void onInputDeviceRemoved(int pDeviceID) {
        if (manager.shouldHandleRemoved()) {
            AndroidGamePadManager.logger.debug("onInputDeviceRemoved deviceID = " + pDeviceID);
            if (manager.getGamePad(pDeviceID) != null) {
                manager.removeGamePadById(pDeviceID);
                AndroidGamePadManager.logger.info("Normal 手柄拔出: " + " deviceID = " + pDeviceID);
            }
            // The suspected list is purged of this id even when no held pad had it.
            manager.removeSuspectedByDeviceId(pDeviceID);
        }
    }
}
