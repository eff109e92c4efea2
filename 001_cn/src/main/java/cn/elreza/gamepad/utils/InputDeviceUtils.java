/*
 * Reads the kernel input device list from /proc/bus/input/devices and classifies Android
 * InputDevice objects. parseDeviceFile cuts the file into device blocks, parseDeviceBlock turns
 * each block's lines into key=value pairs, and setInfoField copies known keys into a
 * DeviceShellInfo. loadDevices stores the result in the shared static devices array, which
 * findDeviceByName searches and groupDevicesByBus files into devicesByBus, so findDeviceByName
 * finds nothing until groupDevicesByBus has run. The other helpers test an InputDevice's sources
 * and external or virtual flags, or build one by reflection.
 */
package cn.elreza.gamepad.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.util.DeviceKeyUtil;
import cn.elreza.gamepad.util.FileUtil;
import cn.elreza.gamepad.util.ReflectUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InputDeviceUtils {
    /**
     * Stays null until a load succeeds, then is replaced whole by each later load.
     */
    private static DeviceShellInfo[] devices;
    /**
     * Keyed by the Bus value; nothing here clears the lists, so each groupDevicesByBus call
     * appends the freshly loaded devices again.
     */
    private static HashMap<String, List<DeviceShellInfo>> devicesByBus = new HashMap<String, List<DeviceShellInfo>>();

    /**
     * The separator is a regex, and split drops trailing empty pieces: "Bus=0003 Vendor=045e" on
     * "=" gives 3 pieces, so 2, while "a=" gives one piece, so 0.
     */
    public static int countSeparators(String str, String s) {
        String[] substring = str.split(s);
        return substring == null ? 0 : substring.length - 1;
    }


    // Builds an InputDevice through its hidden constructor, whose signature changed after API 18.
    public static InputDevice createInputDevice(int deviceId, String name, String descriptor, int sources) {
        InputDevice result = null;
        Class<?>[] types;
        Object[] params;
        if (Build.VERSION.SDK_INT <= 18) {
            types = new Class<?>[]{int.class, int.class, String.class, String.class, boolean.class, int.class, int.class, KeyCharacterMap.class, boolean.class};
            // Name, descriptor and sources sit at the positions each signature expects; the
            // remaining arguments are fixed values.
            params = new Object[]{deviceId, 0, name, descriptor, true, sources, 0 , null, false};
        } else {
            types = new Class<?>[]{int.class, int.class, int.class, String.class, int.class, int.class, String.class, boolean.class, int.class, int.class, KeyCharacterMap.class, boolean.class, boolean.class};
            params = new Object[]{deviceId, 0, 1, name, 0, 0, descriptor, true, sources, 0, null, false, false};
        }
        // The types and params arrays are matched position by position, so both must keep the same
        // order and length.
        result = (InputDevice) ReflectUtil.newInstance("android.view.InputDevice", types, params);
        return result;
    }

    /**
     * 通过设备名匹配设备信息
     */
    public static DeviceShellInfo findDeviceByName(String name) {
        DeviceShellInfo result = null;
        // Returns the first device whose name equals the argument, compared after setInfoField
        // stripped the quotes; null when nothing is loaded or nothing matches. name must be
        // non-null, since equals is called on it.
        if (devices != null) {
            for (DeviceShellInfo device : devices) {
                if (name.equals(device.name)) {
                    result = device;
                    break;
                }
            }
        }
        return result;
    }

    public static void groupDevicesByBus() {
        // Rereads the device file on every call, refreshing the shared array first.
        loadDevices();
        if (devices != null) {
            for (DeviceShellInfo device : devices) {
                List<DeviceShellInfo> entry;
                if (!devicesByBus.containsKey(device.bus)) {
                    entry = new ArrayList<DeviceShellInfo>();
                    devicesByBus.put(device.bus, entry);
                } else {
                    entry = devicesByBus.get(device.bus);
                }
                entry.add(device);
            }
        }
    }


    /**
     * Matches the key exactly and case-sensitively; keys with no branch, such as PROP, are
     * ignored.
     */
    private static void setInfoField(DeviceShellInfo info, String key, String value) {
        if (DeviceShellInfo.KEY_BUS.equals(key)) {
            info.bus = value;
        } else if (DeviceShellInfo.KEY_VENDOR.equals(key)) {
            // Vendor, Product and Version are hexadecimal, so Vendor=045e gives 1118; a non-hex
            // value throws NumberFormatException, which this method does not catch.
            info.vendorId = Integer.parseInt(value, 16);
        } else if (DeviceShellInfo.KEY_PRODUCT.equals(key)) {
            info.productId = Integer.parseInt(value, 16);
        } else if (DeviceShellInfo.KEY_VERSION.equals(key)) {
            info.version = Integer.parseInt(value, 16);
        } else if (DeviceShellInfo.KEY_NAME.equals(key)) {
            // The file writes names quoted, as Name="Pad", so quotes are removed before storing.
            info.name = value.replace("\"", "");
        } else if (DeviceShellInfo.KEY_PHYS.equals(key)) {
            info.phys = value;
        } else if (DeviceShellInfo.KEY_SYSFS.equals(key)) {
            String string = value;
            info.sysfs = string;
            if (!TextUtils.isEmpty(info.sysfs)) {
                int length = info.sysfs.length();
                if (length > 2) {
                    // Takes only the character before the last: for /input/input12 that is 1, for
                    // /input/input5 it is t, which is not a digit, so sysFsSuffixId keeps 0.
                    String substring = string.substring(length - 2, length - 1);
                    if (TextUtils.isDigitsOnly(substring)) {
                        info.sysFsSuffixId = Integer.parseInt(substring);
                    }
                }
            }
        } else if (DeviceShellInfo.KEY_HANDLERS.equals(key)) {
            // Splits on single whitespace characters, so runs of spaces produce empty entries.
            info.handlers = value.split("\\s");
        } else if (DeviceShellInfo.KEY_KEY.equals(key)) {
            info.key = value;
        }
    }

    public static boolean isGamepad(InputDevice device) {
        int sources = device.getSources();
        // Each test needs every bit of its constant, so a device qualifies if it carries the
        // joystick class bit or all the gamepad source bits.
        if (((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)
                || ((sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK)
                || ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)) {
            return true;
        }
        return false;
    }


    public static ArrayList<DeviceShellInfo> parseDeviceFile(String location) throws IOException {
        ArrayList<DeviceShellInfo> infos = new ArrayList<DeviceShellInfo>();
        String content = FileUtil.readFile(new File(location));
        // Blocks are separated by an empty line, that is a newline followed by another newline,
        // which \n\s+ matches; ordinary lines begin with a tag such as I: and are not split.
        String[] split = content.split("\\n\\s+");
        for (int i = 0; i < split.length; i++) {
            DeviceShellInfo info = parseDeviceBlock(split[i]);
            // parseDeviceBlock gives null for an empty block, which is skipped.
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }


    public static boolean isExternalDevice(InputDevice device) {
        boolean external = false;
        try {
            // isExternal is looked up and called by reflection; if either step fails, the device
            // counts as not external.
            Method method = InputDevice.class.getMethod("isExternal");
            external = (Boolean) method.invoke(device);
        } catch (Exception e) {

        }

        return external;
    }


    private static DeviceShellInfo[] loadDevices() {
        try {
            ArrayList<DeviceShellInfo> infos = parseDeviceFile("/proc/bus/input/devices");
            if (infos == null) {
                return devices;
            }
            // Copies into a new array replacing the shared one; on IOException the earlier array,
            // or null, is kept and returned.
            devices = new DeviceShellInfo[infos.size()];
            for (int i = 0; i < devices.length; i++) {
                devices[i] = infos.get(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devices;
    }

    // Parses one device block of /proc/bus/input/devices.
    public static DeviceShellInfo parseDeviceBlock(String block) {
        if (TextUtils.isEmpty(block)) {
            return null;
        }
        DeviceShellInfo info = new DeviceShellInfo();
        String[] lines = block.split("\n");
        if (lines != null && lines.length > 0) {
            for (int i = 0; i < lines.length; i++) {
                String currentString = lines[i];
                // Each line is cut after ": " and trimmed. A line with
                // several '=' is split on whitespace into key=value pairs, one '=' is a single
                // pair, and a line with none is skipped.
                int offSet = currentString.indexOf(": ");
                // When a line has no ": ", indexOf returns -1, so the substring starts at 1 and
                // only the first character is dropped.
                String innerString = currentString.substring(offSet + ": ".length()).trim();
                int countSeparators = countSeparators(innerString, "=");
                if (countSeparators > 1) {
                    // For I: Bus=0003 Vendor=045e this yields two pairs; a Name value with spaces
                    // has one '=' and is kept whole by the branch below.
                    String[] splitExample = innerString.trim().split("\\s");
                    for (String pair : splitExample) {
                        String[] kv = pair.split("=");
                        setInfoField(info, kv[0].trim(), kv[1].trim());
                    }
                } else if (countSeparators == 1) {
                    String[] kv = innerString.split("=");
                    setInfoField(info, kv[0].trim(), kv[1].trim());
                }
            }
            // A block whose lines match no known key still returns an empty, non-null info.
            return info;
        }
        return null;
    }

    public static boolean isExternalGamepad(InputDevice device) {
        // All three tests must pass; since isExternalDevice falls back to false, a failed
        // reflective call excludes the device.
        return isGamepad(device) && isExternalDevice(device) && !isVirtualDevice(device);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isVirtualDevice(InputDevice device) {
        boolean isVirtualDevice = false;
        // Below Jelly Bean isVirtual cannot be called, so every device counts as real.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            isVirtualDevice = device.isVirtual();
        }
        return isVirtualDevice;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static String getDeviceDescriptor(InputDevice device) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Before Jelly Bean, getDescriptor is unavailable, so DeviceKeyUtil supplies
            // the descriptor.
            return DeviceKeyUtil.getDeviceKey(device);
        }
        return device.getDescriptor();
    }

    public static boolean isValueKeyEvent(KeyEvent event) {
        // Key code 0 is KEYCODE_UNKNOWN, so such events count as carrying no value.
        return event.getKeyCode() != 0;
    }

    public static boolean isValueMotionEvent(MotionEvent event) {
        // An event time of 0 is taken to mean an event with no value.
        return event.getEventTime() != 0;
    }
}
