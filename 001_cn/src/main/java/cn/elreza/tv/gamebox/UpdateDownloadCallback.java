/*
 * Drives the update screen through checking, downloading, failure, cancel and install states.
 * onCheckSuccess either shows release notes with install or retry buttons, or switches to the
 * progress layout and starts a download when none is running. The download callbacks then move the
 * progress, verify the finished file against the cached response's cid and open the installer.
 * Each state change sets the visibility of the same group of views and posts a focus runnable 200
 * ms later. The activity's isDownloading flag follows these states and is read by
 * UpdateButtonClickListener.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.support.update.UpdateListener;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.support.update.VersionResponse;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.AppUtil;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;

class UpdateDownloadCallback implements UpdateListener {

    /**
     * Weak, so a running check or download does not hold the screen in memory.
     */
    private WeakReference<SettingUpdateActivity> activityRef;

    public UpdateDownloadCallback(SettingUpdateActivity activity) {

        activityRef = new WeakReference<SettingUpdateActivity>(activity);
    }

    @Override
    public void onCheckSuccess(boolean data, VersionResponse result) {
        SettingUpdateActivity activity = activityRef.get();
        SettingUpdateActivity.logger.debug("onCheckSuccess " + data + " " + result);
        if (data) {
            if (result != null) {
                // Type 3 marks a forced update on the activity.
                activity.isForceUpdate =  (result.getType() == 3);
                activity.titleView.setText(result.getLatestVerName());
                activity.contentView.setText(result.getMessage());

                // 检查下载任务状态
                Task executorTask = GameManager.getInstance().getTask(999);
                // No task with id 999, or one with status 3, leads to the release-notes layout;
                // any other status goes to the progress layout.
                if (executorTask == null || (executorTask != null && executorTask.getStatus() == 3)) {
                    activity.titleView.setVisibility(View.VISIBLE);
                    activity.contentView.setVisibility(View.VISIBLE);
                    activity.downloadHintView.setVisibility(View.GONE);
                    activity.progressLayout.setVisibility(View.GONE);

                    // 下载完成后显示 安装按钮
                    if (!TextUtils.isEmpty(result.getLocalFile())) {
                        // The install button appears only if a previously downloaded file exists,
                        // is readable and passes verifyFileCid against the result's cid.
                        File file = new File(result.getLocalFile());
                        if (file.exists() && file.canRead()) {
                            if (activity.verifyFileCid(file, result.getCid())) {
                                activity.confirmButton.setVisibility(View.GONE);
                                activity.installButton.setVisibility(View.VISIBLE);
                                activity.cancelButton.setVisibility(View.GONE);
                                // Focus moves to the install button 200 ms later, and returning
                                // here skips the retry layout below.
                                activity.confirmButton.postDelayed(new UpdateInstallFocusRunnable(this, activity), 200);
                                return;
                            }
                        }
                    }

                    // Reached when there is no local file or it fails any check: show confirm, and
                    // label cancel with the plain cancel text.
                    activity.confirmButton.setVisibility(View.VISIBLE);
                    activity.installButton.setVisibility(View.GONE);
                    activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_cancel));
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.postDelayed(new UpdateRetryFocusRunnable(this, activity), 200);
                } else {
                    // A task in any other state counts as an active download, so the screen shows
                    // progress and a download-cancel button.
                    activity.isDownloading = true;
                    activity.confirmButton.setVisibility(View.GONE);
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    activity.titleView.setVisibility(View.GONE);
                    activity.contentView.setVisibility(View.GONE);
                    activity.downloadHintView.setVisibility(View.VISIBLE);
                    activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_download_cancel));
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.postDelayed(new UpdateButtonFocusRunnable(this, activity), 200);
                    // 如果没有正在下载的任务，才能开始新的下载任务
                    if (!UpdateManager.getInstance().isDownloading()) {
                        // Skipped when UpdateManager already reports a download, so returning to
                        // this screen does not start a second one.
                        UpdateManager.getInstance().checkAndDownload(activity,
                                KoTvApplication.getInstance().getVersionCode(),
                                StoragePathManager.getInstance(activity).getUpdatesDir(activity));
                    }
                }
            }
        } else {
            // data false: toast the latest-version message and close.
            ToastUtils.show(activity, activity.getString(R.string.ko_setting_update_is_latest));
            activity.finish();
        }
    }

    @Override
    public void onCheckFail(String errMsg) {
        SettingUpdateActivity activity = activityRef.get();
        // The check error text is formatted into the failure string, and the screen closes.
        ToastUtils.show(activity, String.format(activity.getString(R.string.ko_setting_update_checking_fail), errMsg));
        activity.finish();
    }

    @Override
    public void onDownloadFinish(String filePath) {
        SettingUpdateActivity activity = activityRef.get();
        // The cid comes from the cached response for the running version code, not from the
        // callback arguments.
        VersionResponse response = UpdateManager.getInstance().getCachedResponse(activity, KoTvApplication.getInstance().getVersionCode());
        // An empty path, no cached response or a failed cid check is handled as a failure through
        // onDownloadFail(0, ""), so the screen resets to the retry layout.
        if (TextUtils.isEmpty(filePath) || response == null
                || !activity.verifyFileCid(new File(filePath), response.getCid())) {
            onDownloadFail(0, "");
            return;
        }
        activity.isDownloading = false;
        // The installer is launched before the buttons switch to the install layout and the bar is
        // set to 100.
        AppUtil.installApk(activity, filePath);

        activity.installButton.setVisibility(View.VISIBLE);
        activity.confirmButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.progressBar.setProgress(100);
        activity.progressLayout.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.downloadHintView.setVisibility(View.GONE);
        activity.installButton.postDelayed(new FocusRefreshTask(this, activity), 200);
    }

    @Override
    public void onDownloadFail(int errCode, String errMsg) {
        SettingUpdateActivity activity = activityRef.get();
        // Closes the loading dialog that UpdateButtonClickListener shows when cancelling.
        activity.dismissLoading();
        ToastUtils.show(activity, String.format(activity.getString(R.string.ko_setting_update_downloading_fail), errMsg));
        activity.isDownloading = false;
        activity.installButton.setVisibility(View.GONE);
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_cancel));
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.downloadHintView.setVisibility(View.GONE);
        // The hint is reset to 0 percent while hidden, so it starts from 0 when it is next shown.
        activity.downloadHintView.setText(String.format(activity.getString(R.string.ko_setting_update_downloading_hint), 0));
        activity.confirmButton.postDelayed(new FocusTask(this, activity), 200);
    }

    @Override
    public void onDownloading2(long progress, long totalSize) {
        SettingUpdateActivity.logger.debug("onDownloading(" + totalSize + ", " + progress + ")");
        SettingUpdateActivity activity = activityRef.get();
        activity.dismissLoading();
        // A hidden progress layout marks the first progress event after a reset, so the layout
        // switch runs only while it is hidden, not on every event.
        if (activity.progressLayout.getVisibility() != View.VISIBLE) {
            // 刚开始下载，需要切换UI
            activity.confirmButton.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.downloadHintView.setVisibility(View.VISIBLE);
            activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_download_cancel));
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.cancelButton.postDelayed(new RefreshViewTask(this, activity), 200);
        }
        // A total of zero or less leaves the bar and hint unchanged.
        if (totalSize > 0) {
            // The percent is truncated: progress 512 of totalSize 2048 gives 0.25 × 100 = 25, and
            // 999 of 1000 gives 99, not 100.
            int progressCount = (int) (progress * 1.0f / totalSize * 100);
            activity.progressBar.setProgress(progressCount);
            activity.downloadHintView.setText(String.format(activity.getString(R.string.ko_setting_update_downloading_hint), progressCount));


        }
    }

    @Override
    public void onDownloadCancel() {
        SettingUpdateActivity activity = activityRef.get();
        // Same reset as onDownloadFail, but with the cancel toast, after which focus goes to
        // confirm.
        activity.dismissLoading();
        ToastUtils.show(activity, activity.getString(R.string.ko_setting_update_download_cancel_tips));
        activity.isDownloading = false;
        activity.installButton.setVisibility(View.GONE);
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_cancel));
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.downloadHintView.setVisibility(View.GONE);
        activity.downloadHintView.setText(String.format(activity.getString(R.string.ko_setting_update_downloading_hint), 0));
        activity.confirmButton.postDelayed(new FocusSecondTask(this, activity), 200);
    }
}
