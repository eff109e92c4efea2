/*
 * A Handler that holds its activity only through a weak reference; messages go to the base Handler
 * handling, and the reference is never read.
 */
package cn.elreza.arc;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 用弱引用包装Activity的Handler.
 */
class WeakActivityHandler extends Handler {
    WeakReference<FBAEmulatorActivity> activityRef;

    public WeakActivityHandler(FBAEmulatorActivity emulatorActivity) {
        activityRef = new WeakReference<>(emulatorActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
