/*
 * Runs on the UI thread after DelayedStartThread's wait and starts the stored intent from the
 * stored activity.
 */
package cn.elreza.ko.tv.emu;

import android.app.Activity;
import android.content.Intent;

class StartActivityRunnable implements Runnable {

    private final Activity activity;
    private final Intent intent;
    final DelayedStartThread thread;

    StartActivityRunnable(DelayedStartThread thread, Activity activity, Intent intent) {
        this.thread = thread;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
