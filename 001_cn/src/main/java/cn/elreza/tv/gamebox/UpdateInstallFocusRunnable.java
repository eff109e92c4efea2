/*
 * Runnable that moves focus to the update screen's installButton; UpdateDownloadCallback posts it
 * 200 ms after showing the install layout.
 */
package cn.elreza.tv.gamebox;

class UpdateInstallFocusRunnable implements Runnable {
    private final SettingUpdateActivity activity;

    final UpdateDownloadCallback callback;
    UpdateInstallFocusRunnable(UpdateDownloadCallback callback, SettingUpdateActivity activity) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.installButton.requestFocus();
    }
    
}
