/*
 * Handler for the main activity that acts only on message 6, by calling startEntry. The activity
 * is held weakly, so a message after it is collected does nothing.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main Activity Handler
 */
class MainActivityHandler extends Handler {
    private WeakReference<MainActivity> activityRef;

    /**
     * @param activity the MainActivity reference
     */
    public MainActivityHandler(MainActivity activity) {
        activityRef = new WeakReference<MainActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity activity = activityRef.get();
        switch (msg.what) {
            // The loading callback removes message 6 before calling startEntry itself, so entry is
            // not started twice.
            case 6: {
                if (activity != null) {
                    activity.startEntry();
                }
            }
            break;
            default:
                break;
        }
    }

}
