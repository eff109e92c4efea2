/*
 * Runnable that makes the update screen's focus manager show its focus view on cancelButton when
 * run; UpdateDownloadCallback posts it 200 ms after showing the download layout.
 */
package cn.elreza.tv.gamebox;

class UpdateButtonFocusRunnable implements Runnable {
    private final SettingUpdateActivity activity;

    final UpdateDownloadCallback callback;
    UpdateButtonFocusRunnable(UpdateDownloadCallback callback, SettingUpdateActivity activity) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.focusManager.forceShowFocusView(activity.cancelButton);
    }
}
