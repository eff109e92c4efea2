/*
 * Update screen button with two roles: during a download it cancels it through UpdateManager and
 * shows a loading dialog, and otherwise it closes the screen.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.support.update.UpdateManager;

class UpdateButtonClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    UpdateButtonClickListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isDownloading) {
            UpdateManager.getInstance().cancelDownload();
            // UpdateDownloadCallback calls dismissLoading when a cancel, failure or progress event
            // arrives.
            activity.showLoadingDialog();
        } else {
            activity.finish();
        }
    }
}
