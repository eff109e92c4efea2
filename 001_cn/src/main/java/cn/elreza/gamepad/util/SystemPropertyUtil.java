/*
 * Reads system properties through a private static getString method of Build, invoked
 * reflectively.
 */
package cn.elreza.gamepad.util;

import android.os.Build;

import java.lang.reflect.Method;

public class SystemPropertyUtil {
    public static String getSensorSdkVersion() {
        String version = getSystemProperty("ro.aliyun.sensorsdkversion");
        // The platform reports a missing property as "unknown", which is mapped here to an empty
        // string; a null from a failed lookup passes through unchanged.
        if ("unknown".equals(version)) {
            return "";
        }
        return version;
    }

    public static final String getSystemProperty(String key) {
        String value = null;

        try {
            Method methodGet = Build.class.getDeclaredMethod("getString", String.class);
            methodGet.setAccessible(true);
            Object res = methodGet.invoke(null, key);
            if(res != null) {
                value = res.toString();
            }
        } catch (Exception e) {
            // Any lookup or invocation failure is logged, and null is returned.
            e.printStackTrace();
        }

        return value;
    }
}
