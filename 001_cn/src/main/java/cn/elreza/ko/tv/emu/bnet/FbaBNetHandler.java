/*
 * Main-thread handler that maps message codes 3000 to 3004 onto battle activity steps: ready to
 * battle, cancel the timeout then continue, continue timeout, player leave and ping refresh. It
 * holds the activity weakly and drops messages once the activity is gone. Unknown codes are
 * ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FbaBNetHandler extends Handler {

    private WeakReference<FbaBNetActivity> activityRef;

    public FbaBNetHandler(FbaBNetActivity activity) {
        this.activityRef = new WeakReference<FbaBNetActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        final FbaBNetActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 3000:
                    activity.readyToBattle();
                    break;
                case 3001:
                    activity.cancelTimeout();
                    activity.readyToContinue();
                    break;
                case 3002:
                    activity.onContinueTimeout();
                    break;
                case 3003:
                    activity.onPlayerLeave();
                    break;
                case 3004:
                    activity.updatePingIndicators();
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
