package cn.elreza.ko.gp.device;

import cn.elreza.gamepad.util.DeviceKeyUtil;

import com.yunos.tv.exdeviceservice.client.EXDevice;

/**
 * Identifiers of the external-device service's devices, made like those of the system's devices.
 */
public class InputDeviceIds {

    /**
     * @return the device's descriptor from its name and vendor/product ids, or "" without a device
     */
    public static String getDescriptorFromEx(EXDevice device) {
        if (device == null) {
            return "";
        }
        return DeviceKeyUtil.buildDeviceKey(device.getProductName(), "external", "", device.getVendorId(),
                device.getProductId());
    }
}
