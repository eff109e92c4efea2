/*
 * Decides whether the sensor SDK is usable, using a version read from a build property.
 * checkSensorSdk stores the version in cachedVersion on its first call and sets sensorSdkAvailable
 * only then, so later calls return the stored flag. Versions are compared as strings after each
 * dot-separated segment is padded to width 4.
 */
package cn.elreza.ko.util;

import android.os.Build;
import android.text.TextUtils;
import cn.elreza.ko.log.Logger;

import java.util.regex.Pattern;

/**
 * 传感器版本检测
 */
public class SdkVersionUtils {

    private static final Logger logger = Logger.getLogger(SdkVersionUtils.class);

    public static boolean sensorSdkAvailable = false;

    public static String cachedVersion = null;

    public static int compareVersions(String v1, String v2) {
        if (TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2)) {
            return -1;
        }
        if (!TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            return 1;
        }
        if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            return 0;
        }
        // For example, "2.71" pads to "   2  71", which sorts above "   2  70".
        return toComparableVersion(v1).compareTo(toComparableVersion(v2));
    }

    private static String toComparableVersion(String s) {
        return padSegments(s, ".", 4);
    }

    private static String padSegments(String s, String regex, int length) {
        StringBuilder result = new StringBuilder();
        // LITERAL makes the split happen on real dots, not on any character.
        String[] parts = Pattern.compile(regex, Pattern.LITERAL).split(s);
        for (String part : parts) {
            String format = "%" + length + 's';
            // Left-padding makes "8" sort below "70", as the numbers would, for segments of up to
            // four characters.
            result.append(String.format(format, part));
        }
        return result.toString();
    }

    public static boolean isVersionAbove270() {
        String v1 = getSensorSdkVersion();
        // An equal version such as "2.70" yields 0 here, so this returns false.
        return (compareVersions(v1, "2.70") > 0);
    }

    /**
     * 获取传感器SDK版本号
     */
    public static String getSensorSdkVersion() {
        String version = DeviceInfo.getBuildProperty("ro.aliyun.sensorsdkversion");
        // The value is mapped to empty so that compareVersions treats it as missing.
        if ("unknown".equals(version)) {
            version = "";
        }
        return version;
    }

    /**
     * 是否可以用SensorSdk
     */
    public static boolean checkSensorSdk() {
        if (cachedVersion == null) {
            cachedVersion = getSensorSdkVersion();
            // Android 4.1及以上且读不到版本号，或版本号高于2.70时，使用传感器sdk
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && TextUtils.isEmpty(cachedVersion))
                    || isVersionAbove270()) {
                sensorSdkAvailable = true;
            }
        }
        return sensorSdkAvailable;
    }
}
