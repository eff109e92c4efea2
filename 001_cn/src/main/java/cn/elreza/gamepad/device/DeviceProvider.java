package cn.elreza.gamepad.device;

import android.view.InputDevice;

/**
 * Maps a device id to its InputDevice.
 */
public interface DeviceProvider {
    /**
     * @param deviceId int or integer
     * @return get the InputDevice by device id
     */
    InputDevice getInputDevice(int deviceId);
}
