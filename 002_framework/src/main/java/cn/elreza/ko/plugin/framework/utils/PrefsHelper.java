package cn.elreza.ko.plugin.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Get/Set SharedPreference values.
 */
public class PrefsHelper {
    public static final String PREFS_POSTFIX = ".sp";

    /**
     * Get the editor to set value. Should be commit after done.
     */
    public static SharedPreferences.Editor getEditor(Context c) {
        return getPrefs(c).edit();
    }

    /**
     * Get the default shared preference: kobox.0.sp .
     */
    public static SharedPreferences getPrefs(Context c) {
        return getPrefsDefault(c, Context.MODE_PRIVATE);
    }

    /**
     * Get the default shared preference: kobox.0.sp .
     */
    public static SharedPreferences getPrefsDefault(Context c, int mode) {
        return getPrefsNamed(c, String.valueOf(0));
    }

    /**
     * Get the special preference: kobox.$name.sp, use mode
     * {@link Context#MODE_PRIVATE}.
     */
    public static SharedPreferences getPrefsNamed(Context c, String name) {
        return getPrefsNamedMode(c, name, Context.MODE_PRIVATE);
    }

    /**
     * Get the special preference: kobox.$name.sp.
     *
     * @param mode see also {@link Context#MODE_PRIVATE} and {@link Context#MODE_WORLD_READABLE}
     */
    public static SharedPreferences getPrefsNamedMode(Context c, String name, int mode) {
        SharedPreferences ret = c.getSharedPreferences("kobox." + name + PrefsHelper.PREFS_POSTFIX, mode);
        return ret;
    }

    /**
     * @see SharedPreferences.Editor#putBoolean(String, boolean)
     */
    public static void setBooleanPref(Context c, String name, boolean value) {
        commitBoolean(getEditor(c), name, value);
    }

    /**
     * commit - putBoolean(name, value)
     */
    public static void commitBoolean(SharedPreferences.Editor editor, String name, boolean value) {
        if (null != editor) {
            editor.putBoolean(name, value);
            editor.commit();
        }
    }

    /**
     * @see SharedPreferences#getBoolean(String, boolean)
     */
    public static boolean getBooleanPref(Context c, String name, boolean defaultValue) {
        return readBoolean(getPrefs(c), name, defaultValue);
    }

    /**
     * getBoolean(name, defValue)
     */
    public static boolean readBoolean(SharedPreferences pref, String name, boolean defaultValue) {
        if (null != pref) {
            return pref.getBoolean(name, defaultValue);
        }
        return defaultValue;
    }

}
