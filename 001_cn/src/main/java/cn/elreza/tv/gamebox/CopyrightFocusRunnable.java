package cn.elreza.tv.gamebox;

/**
 * Touches a view, so it must run on the UI thread.
 */
class CopyrightFocusRunnable implements Runnable {
    final SettingCopyrightActivity activity;

    CopyrightFocusRunnable(SettingCopyrightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confirmButton.requestFocus();
    }
}
