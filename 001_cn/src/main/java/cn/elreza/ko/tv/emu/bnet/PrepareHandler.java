/*
 * Main-thread handler for the prepare activity, held weakly so queued messages do not keep it
 * alive. Codes 2000 to 2004 apply the blur background, clear the background, show the single-play
 * hint, start single play and report the game started; PrepareBnetListener schedules and cancels
 * some of these. Unknown codes and messages that arrive after the activity is gone are ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PrepareHandler extends Handler {

    private WeakReference<BattleNetPrepareActivity> activityRef;

    public PrepareHandler(BattleNetPrepareActivity activity) {
        this.activityRef = new WeakReference<BattleNetPrepareActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        final BattleNetPrepareActivity activity = activityRef.get();
        if (null != activity) {
            switch (msg.what) {
                case 2000:
                    activity.applyBlurBackground();
                    break;
                case 2001:
                    activity.clearBackground();
                    break;
                case 2002:
                    activity.showSinglePlayHint();
                    break;
                case 2003:
                    activity.startSinglePlay();
                    break;
                case 2004:
                    activity.onGameStarted();
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
