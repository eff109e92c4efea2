package cn.elreza.gamepad.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * How this TV box names itself to the phones that use it as a gamepad server.
 */
public class DeviceUtils {

    /**
     * @return the box's model name
     */
    public static String getDeviceInfo() {
        return Build.MODEL;
    }

    /**
     * @return the box's id (Android id)
     */
    public static String getDeviceInfo(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
