/*
 * Install button handler: it reads the cached update response for the running version code and
 * starts the APK installer only if the local file path is set and passes verifyFileCid.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.support.update.VersionResponse;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.util.AppUtil;

import java.io.File;

class UpdateInstallClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    UpdateInstallClickListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionResponse response = UpdateManager.getInstance().getCachedResponse(activity, KoTvApplication.getInstance().getVersionCode());
        if (response != null && !TextUtils.isEmpty(response.getLocalFile())) {
            File file = new File(response.getLocalFile());
            // A failed check or a missing response does nothing, and no message is shown to the
            // user.
            if (activity.verifyFileCid(file, response.getCid())) {
                AppUtil.installApk(activity, response.getLocalFile());
            }
        }
    }
}
