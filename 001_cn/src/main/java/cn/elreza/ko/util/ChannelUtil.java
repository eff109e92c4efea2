package cn.elreza.ko.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.elreza.ko.log.Logger;

/**
 * The build's channel (the manifest's KO_CHANNEL meta-data), version and process.
 */
public class ChannelUtil {
    private static final Logger LOG = Logger.getLogger(ChannelUtil.class);
    /** The channel code of builds for boxes with a navigation bar rather than TVs. */
    private static final String SPECIAL_CHANNEL = "DWYS";
    private static final long FILTER_LIST_MAX_AGE = 24 * 60 * 60 * 1000L;
    private static String channel;

    /**
     * The channel code, "" when the manifest names none; read once and kept.
     */
    public static String getChannel(Context context) {
        if (channel == null) {
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                Object value = metaData == null ? null : metaData.get("KO_CHANNEL");
                channel = value == null ? "" : String.valueOf(value);
            } catch (PackageManager.NameNotFoundException e) {
                LOG.warn("getChannel: " + e);
                return "";
            }
        }
        return channel;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Whether this is the app's main process (named as its package).
     */
    public static boolean isMainProcess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return context.getPackageName().equals(Application.getProcessName());
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * Whether the app is installed in the system image (its libraries then lie in /system/lib).
     */
    public static boolean isSystemBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Whether input devices are told apart by descriptor (Android 4.1 and later), else by name.
     */
    public static boolean useDescriptor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Whether the channel is the special one (boxes with a navigation bar); known once getChannel ran.
     */
    public static boolean isSpecialChannel() {
        return SPECIAL_CHANNEL.equals(channel);
    }

    /**
     * Whether the build runs on TVs, whose gamepads come through Android's input manager.
     */
    public static boolean isTvChannel() {
        return !isSpecialChannel();
    }

    /**
     * Whether this is a local (developer) build, which keeps its gamepads to itself.
     */
    public static boolean isLocalChannel(Context context) {
        return "local".equals(getChannel(context));
    }

    /**
     * Whether the built-in key maps were loaded for the current channel.
     */
    public static boolean isChannelMatched(Context context) {
        return getChannel(context).equals(PrefUtil.getString(context, "built_in_key_map_load_flag", ""));
    }

    /**
     * Whether the gamepad filter list is due for a new request: once a day, counting from this call.
     */
    public static boolean isFilterListStale(Context context) {
        long now = System.currentTimeMillis();
        if (now - PrefUtil.getLong(context, "gamepad_filter_list_time", 0L) < FILTER_LIST_MAX_AGE) {
            return false;
        }
        PrefUtil.putLong(context, "gamepad_filter_list_time", now);
        return true;
    }
}
