/*
 * Handles battle-hall network callbacks for a BattleHallActivity that it holds only weakly, so a
 * pending callback does not keep a finished activity alive. Most callbacks are empty; only state
 * changes, resets and error codes act. State 5001 shows a lobby-reconnect failure toast and
 * finishes the activity. A reset shows the loading dialog and calls onFailure on each of the
 * activity's ActionCallbacks. An error code clears the background, dismisses loading and calls
 * onSuccess on each of them.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

class BattleHallListener implements Callback {

    /**
     * Each handler that acts reads this first and does nothing once the activity has been
     * collected.
     */
    private WeakReference<BattleHallActivity> activityRef;

    public BattleHallListener(BattleHallActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPlayerAction(int actionType, PlayerInfo player, int data) {

    }

    @Override
    public void onRoomConfig(RoomConfig roomConfig) {

    }

    @Override
    public void onNetStats(NetStats netStats) {

    }

    @Override
    public void onViewport(Rect2 rect2) {

    }

    @Override
    public void onPlayersUpdated(PlayerInfo[] players) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onStateChanged(int statusCode) {
        if (statusCode == 5001) {
            BattleHallActivity activity = activityRef.get();
            if (activity != null) {
                // The toast comes from the application context, so it does not depend on the
                // activity that is finished next.
                ToastUtils.showResource(KoTvApplication.getInstance().getContext(), R.string.ko_reconnect_game_lobby_failed);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onReset() {
        BattleHallActivity activity = activityRef.get();
        if (activity != null) {
            activity.showLoadingDialog();
            // The activity's list is read directly. A null list is skipped, and an empty one
            // leaves only the loading dialog showing.
            List<ActionCallback> callbackList = activity.listeners;
            if (callbackList != null) {
                for (ActionCallback callback : callbackList) {
                    callback.onFailure();
                }
            }
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        BattleHallActivity activity = activityRef.get();
        if (activity != null) {
            activity.clearBackground();
            activity.dismissLoading();
            List<ActionCallback> callbackList = activity.listeners;
            if (callbackList != null) {
                for (ActionCallback callback : callbackList) {
                    callback.onSuccess();
                }
            }
        }
    }
}
