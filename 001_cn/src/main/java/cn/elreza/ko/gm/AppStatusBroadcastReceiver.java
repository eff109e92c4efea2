/*
 * Reacts to package broadcasts for apps that GameManager finds by package name. An install or
 * replace sets that game's status to 4, passing the package name. A real uninstall, one not
 * flagged as part of a replace, deletes the game's stored APK file and its GameManager record.
 * Packages GameManager does not know are ignored.
 */
package cn.elreza.ko.gm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.gm.model.GameInfo;

import java.io.File;

/**
 * App状态监听
 *
 */
public class AppStatusBroadcastReceiver extends BroadcastReceiver {

    private static final Logger log = Logger.getLogger(AppStatusBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry a package: URI, so the scheme-specific part is the package
        // name.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (!TextUtils.isEmpty(packageName)) {
            GameInfo gameInfo = GameManager.getInstance().findGameByPackage(packageName);
            if (gameInfo != null) {
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                		GameManager.getInstance().updateGameStatusByPath(gameInfo.getPackageName(), 4);
                } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    // The APK path is the stored directory, a separator, then the stored file
                    // name.
                    File apk = new File(new StringBuffer(gameInfo.getFilePath()).append(File.separator).append(gameInfo.getFileName()).toString());
                    if (apk != null && apk.exists()) {
                        apk.delete();
                    }
                    GameManager.getInstance().deleteGame(gameInfo);
                }
            }
        }
    }
}
