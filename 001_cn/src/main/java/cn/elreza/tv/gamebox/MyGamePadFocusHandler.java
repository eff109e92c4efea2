/*
 * Message handler for MyGamePadActivity, held weakly, so messages are dropped once the activity is
 * collected. On message 257, while the activity's navigable flag is off, it passes the currently
 * focused view's id to updateFocusTips. With no focused view, or with navigable set, nothing
 * happens.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class MyGamePadFocusHandler extends Handler {

    private WeakReference<MyGamePadActivity> activityRef;

    public MyGamePadFocusHandler(MyGamePadActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyGamePadActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 257:
                if (!activity.navigable) {
                    final View v = activity.getCurrentFocus();
                    if (v != null) {
                        final int focusId = v.getId();
                        activity.updateFocusTips(focusId);
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }
}
