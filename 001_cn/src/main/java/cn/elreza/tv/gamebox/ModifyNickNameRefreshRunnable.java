/*
 * Runnable that re-applies the blurred background on the nick name activity. It holds the activity
 * weakly, so a run after the activity is collected does nothing.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

/**
 * refresh runnable
 */
class ModifyNickNameRefreshRunnable implements Runnable {
    WeakReference<ModifyNickNameActivity> activityRef;

    public ModifyNickNameRefreshRunnable(ModifyNickNameActivity activity) {
        activityRef = new WeakReference<ModifyNickNameActivity>(activity);
    }

    @Override
    public void run() {
        ModifyNickNameActivity activity = activityRef.get();
        if (activity != null) {
            activity.applyBlurBackground();
        }
    }
}
