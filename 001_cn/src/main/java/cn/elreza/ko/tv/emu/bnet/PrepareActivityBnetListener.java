/*
 * Forwards battle-network callbacks to the level-mode prepare activity through a weak reference
 * and skips each call once the activity is gone. Player actions become onPlayerExit, room configs
 * become battle messages, viewports become battle notices, and start becomes onStartGame.
 * Player-list updates refresh the player tiles. Stats report code 4 with the player count on
 * updates and code 3 on disconnect; the connected, error, net-stats, state, stop and reset
 * callbacks do nothing.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.tv.report.StatReporter;

import java.lang.ref.WeakReference;

final class PrepareActivityBnetListener implements Callback {

    private WeakReference<BattleNetLevelModePrepareActivity> activityRef;

    public PrepareActivityBnetListener(BattleNetLevelModePrepareActivity activity) {
        this.activityRef = new WeakReference<BattleNetLevelModePrepareActivity>(activity);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onPlayerAction(int player_action_type, PlayerInfo playerInfo, int ver) {
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            activity.onPlayerExit(player_action_type, playerInfo);
        }
    }

    @Override
    public void onRoomConfig(RoomConfig action) {
        // The log labels roomId, playerCount and status as user, type and message id, which
        // matches how PlayerItemClickListener fills them.
        BattleNetLevelModePrepareActivity.logger.debug("onBroadcastPlayerTalkMsg user "
                + action.roomId + " type " + action.playerCount + " msgid " + action.status);
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            activity.onBattleMessage(action);
        }
    }

    @Override
    public void onNetStats(NetStats stats) {

    }

    @Override
    public void onViewport(Rect2 viewport) {
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            activity.onBattleNotice(viewport);
        }

    }

    @Override
    public void onPlayersUpdated(PlayerInfo[] players) {
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            BattleNetLevelModePrepareActivity.logger.debug("onChallengerComeIn");
            activity.refreshPlayers();
            // The count reported is players.length, so three players report 3. A null array still
            // refreshes the tiles but reports nothing.
            if (activity.game != null && players != null) {
                StatReporter.reportBattleWithU1(activity, BnetManager.getInstance().getUserId(),
                        activity.game.getGameId(), 4,
                        players.length);
            }
        }
    }

    @Override
    public void onDisconnected() {
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            BattleNetLevelModePrepareActivity.logger.debug("onEnterGameRoom");
            // Removing 2000 cancels the pending clearBackground step that PrepareActivityHandler
            // would run; after that the system UI is hidden.
            activity.handler.removeMessages(2000);
            activity.hideSystemUi();
            if (activity.game != null) {
                StatReporter.reportBattleWithU1(activity, BnetManager.getInstance().getUserId(),
                        activity.game.getGameId(), 3,
                        1);
            }
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStart() {
        BattleNetLevelModePrepareActivity activity = activityRef.get();
        if (null != activity) {
            // The start event is passed to the activity's onStartGame unchanged.
            activity.onStartGame();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {

    }
}
