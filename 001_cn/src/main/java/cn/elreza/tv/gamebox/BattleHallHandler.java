/*
 * Turns numbered messages posted to this handler into calls on the battle hall: read the blurred
 * background, show or dismiss the loading dialog, close when offline, or close outright. The
 * activity is held weakly, so messages that arrive after it is collected are dropped.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Battle Hall Handler
 */
public class BattleHallHandler extends Handler {
    private WeakReference<BattleHallActivity> activityRef;

    public BattleHallHandler(BattleHallActivity activity) {
        activityRef = new WeakReference<BattleHallActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        BattleHallActivity activity = activityRef.get();
        // A finishing activity is skipped too, so a late message cannot show a dialog on a closing
        // screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (what) {
            case 1:
                activity.readBlurBackgroundExtra();
                break;
            case 257:
                activity.showLoadingDialog();
                break;
            case 258:
                activity.dismissLoading();
                break;
            case 259:
                // When online, message 259 does nothing; when offline, it shows the failure toast
                // and closes the hall.
                if (!BattleNetManager.getInstance().isOnline()) {
                    ToastUtils.showResource(activity, R.string.ko_enter_game_lobby_failed);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            case 260:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
