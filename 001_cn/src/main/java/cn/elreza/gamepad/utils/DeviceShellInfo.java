/*
 * Holds one device entry from the kernel input device list, filled field by field by
 * InputDeviceUtils; the KEY constants are key names that appear in those entries.
 */
package cn.elreza.gamepad.utils;

public class DeviceShellInfo {
    public static final String KEY_BUS = "Bus";
    public static final String KEY_VENDOR = "Vendor";
    public static final String KEY_PRODUCT = "Product";
    public static final String KEY_VERSION = "Version";
    public static final String KEY_NAME = "Name";
    public static final String KEY_PHYS = "Phys";
    public static final String KEY_SYSFS = "Sysfs";
    public static final String KEY_HANDLERS = "Handlers";
    public static final String KEY_PROP = "PROP";
    public static final String KEY_KEY = "KEY";

    public String ev;
    public String key;

    public String bus;
    public int vendorId;
    public int productId;
    public int version;
    public String name;
    public String phys;
    public String sysfs;
    public String[] handlers;
    public int sysFsSuffixId;

    @Override
    public String toString() {
        // The %S conversion upper-cases each argument, so a name of pad prints as PAD; only bus,
        // both ids and name are included.
        return String.format("Bus:%1$S;VendorId:%2$S;productId:%3$S;name:%4$S;", bus, vendorId, productId, name);
    }
}
