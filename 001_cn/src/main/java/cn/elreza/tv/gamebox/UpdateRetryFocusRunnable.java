/*
 * Runnable that moves focus to the update screen's confirmButton; UpdateDownloadCallback posts it
 * 200 ms after showing the retry layout.
 */
package cn.elreza.tv.gamebox;

class UpdateRetryFocusRunnable implements Runnable {
    private final SettingUpdateActivity activity;

    final UpdateDownloadCallback callback;
	UpdateRetryFocusRunnable(UpdateDownloadCallback callback,SettingUpdateActivity activity) {
        this.activity = activity;
        this.callback = callback;
    }
	@Override
    public void run() {
        activity.confirmButton.requestFocus();
    }
}
