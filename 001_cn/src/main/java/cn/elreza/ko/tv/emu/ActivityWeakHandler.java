/*
 * Holds the activity only through a weak reference, so a queued message does not keep it alive;
 * handleMessage looks it up, getting null once it is collected.
 */
package cn.elreza.ko.tv.emu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Activity weak handler.
 */
class ActivityWeakHandler extends Handler {


    private WeakReference<SlotBaseActivity> activityRef;

    public ActivityWeakHandler(SlotBaseActivity activity) {
        activityRef = new WeakReference<SlotBaseActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SlotBaseActivity activity = activityRef.get();
    }

}
