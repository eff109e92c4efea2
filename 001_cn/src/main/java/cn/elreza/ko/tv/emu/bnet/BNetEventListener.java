/*
 * Receives battle-net callbacks for the level-mode activity and passes the ones that matter on to
 * it. State codes start the continue-timeout path or show a toast, and player changes refresh the
 * top bar. The start callback runs the pending battle and reports a statistic, and the stop
 * callback shows the result. The activity is held through a weak reference, so each callback that
 * touches it first checks that it is still alive. Several callbacks only log.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.message.ErrorMessages;
import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class BNetEventListener implements Callback {
    /**
     * Weak, so the registered listener does not keep a finished activity alive; the activity also
     * removes this listener in onDestroy.
     */
    private WeakReference<FbaBNetLevelModeActivity> activityRef;

    public BNetEventListener(FbaBNetLevelModeActivity activity) {
        this.activityRef = new WeakReference<FbaBNetLevelModeActivity>(activity);
    }

    @Override
    public void onConnected() {
        FbaBNetLevelModeActivity.log4.debug("onEngineStart()");
    }

    @Override
    public void onErrorCode(int code) {
        FbaBNetLevelModeActivity.log4.debug("onEnterGameLobby");
    }

    @Override
    public void onRoomConfig(RoomConfig arg1) {
    }

    @Override
    public void onNetStats(NetStats arg1) {
    }

    @Override
    public void onViewport(Rect2 arg1) {
    }

    @Override
    public void onDisconnected() {
        FbaBNetLevelModeActivity.log4.debug("onEnterGameRoom()");
    }

    @Override
    public void onStateChanged(int code) {
        FbaBNetLevelModeActivity.log4.warn("onError() " + ErrorMessages.getMessage(code));
        FbaBNetLevelModeActivity activity = activityRef.get();
        if (activity != null) {
            // Code 5000 starts the continue-timeout path, which in run type 2 hides the result and
            // schedules leaving the room; code 5001 only shows a toast; any other code is just
            // logged.
            if (code == 5000) {
                activity.onContinueTimeout();
            } else {
                if (code == 5001) {
                    ToastUtils.showResource(activity, R.string.ko_reconnect_game_lobby_failed_in_game);
                }
            }
        }
    }

    @Override
    public void onPlayerAction(int action, PlayerInfo player, int flags) {
        FbaBNetLevelModeActivity.log4.debug("onPlayerExit()");
        FbaBNetLevelModeActivity activity = activityRef.get();
        if (activity != null) {
            // Records who left so updateTopBar3 shows that seat as waiting instead of the player;
            // player must be non-null because its name is read for the toast.
            activity.exitedPlayer = player;
            activity.updateTopBar3();
            ToastUtils.showFormatted(activity, R.string.ko_bnet_player_exit, new Object[]{player.name});
        }
    }

    @Override
    public void onPlayersUpdated(PlayerInfo[] players) {
        FbaBNetLevelModeActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateTopBar3();
        }
    }

    @Override
    public void onReset() {
        FbaBNetLevelModeActivity.log4.debug("onExitGameLobby()");
    }

    @Override
    public void onStart() {
        FbaBNetLevelModeActivity.log4.debug("onStartGame()");
        FbaBNetLevelModeActivity activity = activityRef.get();
        if (activity != null) {
            // Marks the game as started, which lets a later status code 2 show its tip in
            // OnErrorRunnable; runBattle3 is called only while pendingStart is still set, that is,
            // before the emulator game was launched.
            activity.gameStarted2 = true;
            if (activity.pendingStart) {
                activity.runBattle3();
            }
            if (activity.mGame != null) {
                // Reports a battle event with the number of visible games as the last argument;
                // skipped when the activity has no game.
                int count = BattleNetManager.getInstance().getVisibleGames().size();
                StatReporter.reportBattleWithU2(activity, BnetManager.getInstance().getUserId(), activity.mGame.getGameId(), 5, 1, count);
            }
        }
    }

    @Override
    public void onStop() {
        FbaBNetLevelModeActivity.log4.debug("showGameResult()");
        FbaBNetLevelModeActivity activity = activityRef.get();
        // Skips the result when the activity is already finishing, so its views are not touched
        // while it closes.
        if (activity != null && !activity.isFinishing()) {
            activity.showGameResult(BattleNetManager.getInstance().getSettings());
        }
    }
}
