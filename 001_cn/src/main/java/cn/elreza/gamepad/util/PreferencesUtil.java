/*
 * Wraps SharedPreferences files named "GAMEPAD.<subTag>.sp"; the default file uses subTag "0",
 * giving "GAMEPAD.0.sp". Each write goes through a fresh editor that commits at once.
 */
package cn.elreza.gamepad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    public static SharedPreferences.Editor getEditor(Context context) {
        return getDefaultPreferences(context).edit();
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context, 0);
    }

    public static SharedPreferences getPreferences(Context context, int prefix) {
        return getPreferences(context, String.valueOf(prefix));
    }

    public static SharedPreferences getPreferences(Context context, String subTag) {
        // MODE_MULTI_PROCESS makes the platform recheck the file for changes made by other
        // processes each time it is fetched again.
        return context.getSharedPreferences("GAMEPAD." + subTag + ".sp", Context.MODE_MULTI_PROCESS);
    }

    public static String getString(SharedPreferences sp, String key, String defaultV) {
        String ret = defaultV;
        // A null SharedPreferences yields the default value instead of failing.
        if (sp != null) {
            ret = sp.getString(key, defaultV);
        }
        return ret;
    }

    public static String getStringFromContext(Context paramContext, String key, String defaultV) {
        return getString(getDefaultPreferences(paramContext), key, defaultV);
    }

    public static void putStringToEditor(SharedPreferences.Editor editor, String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
            // commit writes synchronously, so the calling thread waits until the file is written.
            editor.commit();
        }
    }

    public static void putString(Context paramContext, String key, String value) {
        putStringToEditor(getEditor(paramContext), key, value);
    }
}
