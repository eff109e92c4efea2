package cn.elreza.ko.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings a build can fix in its manifest's meta-data; otherwise the value stored last.
 */
public class ConfigUtil {

    /**
     * The manifest's meta-data value for key, else the value stored under key, else "".
     */
    public static String getConfig(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: only the stored value
        }
        return PrefUtil.getString(context, key, "");
    }
}
