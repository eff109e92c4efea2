/*
 * Starts an activity after a delay: run sleeps for delayMs on this background thread, then posts a
 * StartActivityRunnable holding the intent to the activity's UI thread.
 */
package cn.elreza.ko.tv.emu;

import android.app.Activity;
import android.content.Intent;

class DelayedStartThread extends Thread {

    private final int delayMs;
    private final Intent intent;
    private final Activity activity;

    DelayedStartThread(int delayMs, Activity activity, Intent intent) {
        this.delayMs = delayMs;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            // An interrupted sleep only prints the trace, and the activity is then started early.
            e.printStackTrace();
        }
        activity.runOnUiThread(new StartActivityRunnable(this, activity, intent));
    }
}
