/*
 * Routes battle-network callbacks to the battle activity. The activity is held through a weak
 * reference so the listener does not keep a finished activity alive, and each handler that touches
 * it first checks that it is still reachable. Player and challenger events update the top bar and
 * can start the continue-timeout path. Viewport events mark a seat ready, and start and stop
 * events launch the battle or show the result. Start also cancels the 3002 and 3003 messages that
 * FbaBNetHandler would otherwise deliver.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.message.ErrorMessages;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class FbaBNetBnetListener implements Callback {

    private WeakReference<FbaBNetActivity> activityRef;

    public FbaBNetBnetListener(FbaBNetActivity activity) {
        this.activityRef = new WeakReference<FbaBNetActivity>(activity);
    }

    @Override
    public void onConnected() {
        FbaBNetActivity.LOG.debug("onEngineStart()");
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onPlayerAction(int player_action_type, PlayerInfo playerInfo, int ver) {
        FbaBNetActivity.LOG.debug("onPlayerExit()");
        final FbaBNetActivity activity = activityRef.get();
        if (activity != null) {
            activity.challenger = playerInfo;
            activity.updateTopBar();
            // When the result is already marked failed, the player action only updates the
            // challenger and top bar and skips the continue-timeout step.
            if (!activity.resultFailed) {
                activity.onContinueTimeout();
            }
        }
    }

    @Override
    public void onRoomConfig(RoomConfig action) {

    }

    @Override
    public void onNetStats(NetStats stats) {

    }

    @Override
    public void onViewport(Rect2 viewport) {
        final FbaBNetActivity activity = activityRef.get();
        if (viewport != null && activity != null) {
            // The viewport's top field is used as the key into the visible-games collection; for
            // example, a top of 1 fetches the entry stored under 1.
            int playerIndex = viewport.top;
            PlayerInfo current = BattleNetManager.getInstance().getVisibleGames().get(
                    playerIndex);
            if (current != null) {
                // Role 1 marks seat 0 ready and role 2 marks seat 1; any other role leaves the
                // result view unchanged.
                switch (current.role.getValue()) {
                    case 1:
                        activity.resultView.setPlayerReady(0);
                        break;
                    case 2:
                        activity.resultView.setPlayerReady(1);
                        break;
                }
            }
        }
    }

    @Override
    public void onPlayersUpdated(PlayerInfo[] info) {
        FbaBNetActivity.LOG.debug("onChallengerComeIn() size " + (info != null ? info.length : 0));
        FbaBNetActivity activity = activityRef.get();
        // Only the first entry of a non-empty array is taken as the challenger; a null or empty
        // array is only logged, with a size of 0.
        if (activity != null && info != null && info.length > 0) {
            FbaBNetActivity.LOG.debug("onChallengerComeIn() name " + info[0].name);
            activity.onChallengerComeIn(info[0]);
            if (activity.mGame != null) {
                // Stat code 4 is reported only when a game is loaded, since the report needs its
                // game id.
                StatReporter.reportBattleWithU1(activity, BnetManager.getInstance().getUserId(),
                        activity.mGame.getGameId(), 4, 1);
            }
        }
    }

    @Override
    public void onDisconnected() {
        FbaBNetActivity.LOG.debug("onEnterGameRoom()");
    }

    @Override
    public void onStateChanged(int code) {
        FbaBNetActivity.LOG.warn("onError() " + ErrorMessages.getMessage(code));
        final FbaBNetActivity activity = activityRef.get();
        if (activity != null) {
            // Code 5000 is treated like a continue timeout, and code 5001 shows a reconnect-failed
            // toast; any other code is only logged as a warning.
            if (code == 5000) {
                activity.onContinueTimeout();
            } else if (code == 5001) {
                ToastUtils.showResource(activity,
                        R.string.ko_reconnect_game_lobby_failed_in_game);
            }
        }
    }

    @Override
    public void onStart() {
        FbaBNetActivity.LOG.debug("onStartGame()");
        final FbaBNetActivity activity = activityRef.get();
        if (activity != null) {
            activity.hasReceivedStart = true;
            // Removing 3002 and 3003 stops the queued continue-timeout and player-leave steps from
            // running after the match has started.
            activity.timeoutHandler.removeMessages(3002);
            activity.timeoutHandler.removeMessages(3003);
            // A pending continue click takes priority over a pending launch. If neither flag is
            // set, only the start flag and the stats change.
            if (activity.continueClicked) {
                activity.readyToContinue();
            } else if (activity.gameLaunchPending) {
                activity.runBattle();
            }
            if (activity.mGame != null) {
                StatReporter.reportBattleWithU1(activity, BnetManager.getInstance().getUserId(),
                        activity.mGame.getGameId(), 5, 1);
            }
        }
    }

    @Override
    public void onStop() {
        FbaBNetActivity.LOG.debug("showGameResult()");
        final FbaBNetActivity activity = activityRef.get();
        if (activity != null) {
            // The stop callback is what brings up the round's result screen.
            activity.showResult();
        }
    }

    @Override
    public void onReset() {
        FbaBNetActivity.LOG.debug("onExitGameLobby()");
    }
}
