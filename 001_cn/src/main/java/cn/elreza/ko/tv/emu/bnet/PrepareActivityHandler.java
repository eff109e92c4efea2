/*
 * Main-thread handler for the level-mode prepare activity, which it holds weakly. Message 2000
 * clears the background, and 2005 clears a battle message, passing the message's arg1 along. Other
 * codes, and any message that arrives after the activity is gone, are ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PrepareActivityHandler extends Handler {

    private WeakReference<BattleNetLevelModePrepareActivity> activityRef;

    public PrepareActivityHandler(BattleNetLevelModePrepareActivity activity) {
        this.activityRef = new WeakReference<BattleNetLevelModePrepareActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            switch (msg.what) {
                case 2000:
                    activity.clearBackground();
                    break;
                case 2005:
                    activity.clearBattleMessage(msg.arg1);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
