/*
 * Listener for the settings screen's update check. Success and failure both clear
 * SettingActivity.updateChecked and remove activity.updateListener from UpdateManager. On success,
 * data true with a non-null result opens SettingUpdateActivity, and data false shows the
 * latest-version toast; on failure, the error message is toasted. Download events are ignored
 * here.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.support.update.UpdateListener;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.support.update.VersionResponse;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

class UpdateCheckCallback implements UpdateListener {

    /**
     * Weak, so the check does not keep the settings activity alive; if the activity is gone, the
     * result is dropped and the flag is left as is.
     */
    private WeakReference<SettingActivity> activityRef;

    public UpdateCheckCallback(SettingActivity activity) {

        activityRef = new WeakReference<SettingActivity>(activity);
    }

    @Override
    public void onCheckSuccess(boolean data, VersionResponse result) {
        SettingActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateChecked = false;
            if (data) {
                // data true with a null result neither opens the screen nor shows a toast.
                if (result != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SettingUpdateActivity.class);
                    activity.startActivityWithBlur(intent);
                }
            } else {
                ToastUtils.show(activity, activity.getString(R.string.ko_setting_update_is_latest));
            }
            UpdateManager.getInstance().removeListener(activity.updateListener);
        }
    }

    @Override
    public void onCheckFail(String errMsg) {
        SettingActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateChecked = false;
            ToastUtils.show(activity, String.format(activity.getString(R.string.ko_setting_update_checking_fail), errMsg));
            UpdateManager.getInstance().removeListener(activity.updateListener);
        }
    }

    /**
     * The four download callbacks are empty, so this listener reacts only to check results.
     */
    @Override
    public void onDownloadFinish(String filePath) {

    }

    @Override
    public void onDownloadFail(int errCode, String errMsg) {

    }

    @Override
    public void onDownloading2(long totalSize, long progress) {

    }

    @Override
    public void onDownloadCancel() {

    }
}
