/*
 * Runnable that hides the system UI on the account page. It holds the activity weakly, so a run
 * after the activity is collected does nothing.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

/**
 * refresh page runnable
 */
class MyAccountRefreshRunnable implements Runnable {
    WeakReference<MyAccountActivity> activityRef;

    public MyAccountRefreshRunnable(MyAccountActivity activity) {
        activityRef = new WeakReference<MyAccountActivity>(activity);
    }

    @Override
    public void run() {
        MyAccountActivity activity = activityRef.get();
        if (activity != null) {
            activity.hideSystemUi();
        }
    }
}
