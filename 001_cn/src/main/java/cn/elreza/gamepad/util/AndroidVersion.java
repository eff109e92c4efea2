/*
 * Reports whether the running platform is API level 16 or newer.
 */
package cn.elreza.gamepad.util;

import android.os.Build;

public class AndroidVersion {
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }
}
