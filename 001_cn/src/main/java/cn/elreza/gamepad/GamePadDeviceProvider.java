/*
 * DeviceProvider that resolves a device id through the platform's InputDevice.getDevice, which
 * returns null for an unknown id.
 */
package cn.elreza.gamepad;

import android.view.InputDevice;

import cn.elreza.gamepad.device.DeviceProvider;

class GamePadDeviceProvider implements DeviceProvider {
    final GamePadManager manager;

    GamePadDeviceProvider(GamePadManager manager) {
        this.manager = manager;
    }
    @Override
    public InputDevice getInputDevice(int id) {
        return InputDevice.getDevice(id);
    }
}
