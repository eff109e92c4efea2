package cn.elreza.ko.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import cn.elreza.ko.log.Logger;

/**
 * Installed packages: check, install, start, and files opened in other apps.
 */
public class AppUtil {
    private static final Logger LOG = Logger.getLogger(AppUtil.class);

    /**
     * Whether the package is installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the package's launcher activity; false when it has none.
     */
    public static boolean startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LOG.warn("startApp: no launcher in " + packageName);
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Asks the system installer to install an APK file.
     */
    public static void installApk(Context context, String filePath) {
        openFile(context, filePath, "application/vnd.android.package-archive");
    }

    /**
     * Opens a file in the app that views its type.
     */
    public static void openFile(Context context, String filePath) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtension(filePath).toLowerCase());
        openFile(context, filePath, type == null ? "*/*" : type);
    }

    private static void openFile(Context context, String filePath, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(filePath)), type);
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LOG.warn("openFile " + filePath + ": " + e);
        }
    }
}
