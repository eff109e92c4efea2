/*
 * Handler for the avatar activity. On every message it refreshes its activity field from the weak
 * reference, then leaves the handling to the base Handler.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Modify Avatar Handler
 *
 * @see Handler
 */
class ModifyAvatarHandler extends Handler {
    WeakReference<ModifyAvatarActivity> activityRef;
    /**
     * Reassigned on each message; null once the activity has been collected.
     */
    ModifyAvatarActivity activity;

    public ModifyAvatarHandler(ModifyAvatarActivity activity) {
        activityRef = new WeakReference<ModifyAvatarActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        activity = activityRef.get();
        super.handleMessage(msg);
    }
}
