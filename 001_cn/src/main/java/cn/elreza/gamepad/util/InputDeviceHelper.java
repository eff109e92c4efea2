/*
 * Detects physical external gamepads and builds InputDevice objects reflectively.
 * isPhysicalExternalDevice combines the source-mask gamepad test, a reflective isExternal lookup
 * that falls back to false, and the public isVirtual flag. createInputDevice picks a constructor
 * signature by API level and fills it through ReflectUtil, so it returns null whenever the
 * platform's constructor doesn't match.
 */
package cn.elreza.gamepad.util;

import android.os.Build;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.MotionEvent;

import cn.elreza.gamepad.utils.DeviceShellInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class InputDeviceHelper {

    private static HashMap<String, List<DeviceShellInfo>> shellInfoMap = new HashMap<String, List<DeviceShellInfo>>();

    /**
     * Only id, name, descriptor and product come from the caller; every other argument slot gets a
     * fixed 0, 1, true, false or null. API 18 and lower use a 9-parameter constructor and later
     * levels a 13-parameter one, and the types must exactly match a constructor the platform
     * declares, or the result is null.
     */
    public static InputDevice createInputDevice(int id, String inputDeviceName, String descriptor, int product) {
        Class[] types;
        Object[] values;
        if (Build.VERSION.SDK_INT <= 18) {
            types = new Class[]{int.class, int.class, String.class, String.class, boolean.class, int.class, int.class, KeyCharacterMap.class, boolean.class};
            values = new Object[types.length];
            values[0] = id;
            values[1] = 0;
            values[2] = inputDeviceName;
            values[3] = descriptor;
            values[4] = true;
            values[5] = product;
            values[6] = 0;
            values[7] = null;
            values[8] = false;
        } else {
            types = new Class[]{int.class, int.class, int.class, String.class, int.class, int.class, String.class, boolean.class,
                    int.class, int.class, KeyCharacterMap.class, boolean.class, boolean.class};
            values = new Object[types.length];
            values[0] = id;
            values[1] = 0;
            values[2] = 1;
            values[3] = inputDeviceName;
            values[4] = 0;
            values[5] = 0;
            values[6] = descriptor;
            values[7] = true;
            values[8] = product;
            values[9] = 0;
            values[10] = null;
            values[11] = false;
            values[12] = false;
        }
        return (InputDevice) ReflectUtil.newInstance("android.view.InputDevice", types, values);
    }

    public static boolean isGamepadDevice(InputDevice inputDevice) {
        int sources = inputDevice.getSources();
        // Each constant is compared as a whole mask, so all of its bits must be set; a device that
        // reports any of the three passes.
        return ((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK
                || (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD);
    }

    public static boolean hasEventTime(MotionEvent motionEvent) {
        // An event time of 0 is treated as having no timestamp.
        return motionEvent.getEventTime() != 0;
    }

    public static boolean isExternal(InputDevice inputDevice) {
        try {
            // Looked up reflectively; a missing method or any invocation failure gives false,
            // which also makes isPhysicalExternalDevice return false.
            Method method = InputDevice.class.getMethod("isExternal", new Class[0]);
            return ((Boolean) method.invoke(inputDevice, new Object[0])).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isPhysicalExternalDevice(InputDevice inputDevice) {
        // The checks run in order and stop early, so isVirtual is called only for external
        // gamepads.
        if (isGamepadDevice(inputDevice) && isExternal(inputDevice) && !inputDevice.isVirtual()) {
            return true;
        }
        return false;
    }
}
