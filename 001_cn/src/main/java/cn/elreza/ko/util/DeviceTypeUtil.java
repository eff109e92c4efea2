package cn.elreza.ko.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The kind of device and the user's language.
 */
public class DeviceTypeUtil {

    /**
     * Whether the device is a TV (television UI mode or a leanback device).
     */
    public static boolean isTvDevice(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * The device type sent to the server as "stype": 1 for a TV, 2 for other devices.
     */
    public static int getDeviceType(Context context) {
        return isTvDevice(context) ? 1 : 2;
    }

    /**
     * Whether the device is no TV (a box or tablet shown in a phone-like layout).
     */
    public static boolean isSpecialDevice(Context context) {
        return !isTvDevice(context);
    }

    /**
     * Whether the screen is of the large or xlarge size class.
     */
    public static boolean isLargeLayout(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Whether the app is shown in Chinese.
     */
    public static boolean isChinese(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Whether the default locale is Chinese.
     */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
