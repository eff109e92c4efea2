/*
 * Connects battle-network callbacks to the prepare activity through a weak reference and drives it
 * with delayed handler messages. A disconnect cancels 2000 and schedules 2001 five seconds later.
 * A player update cancels 2001 and 2002 and calls onMatchReady, and a player action cancels 2004
 * and hides the system UI. The other callbacks do nothing.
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

final class PrepareBnetListener implements Callback {

    private WeakReference<BattleNetPrepareActivity> activityRef;

    public PrepareBnetListener(BattleNetPrepareActivity activity) {
        this.activityRef = new WeakReference<BattleNetPrepareActivity>(activity);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void onPlayerAction(int player_action_type, PlayerInfo player, int ver) {
        final BattleNetPrepareActivity activity = activityRef.get();
        if (null != activity) {
            // Per PrepareHandler, 2004 would call onGameStarted; removing it keeps that step from
            // running after the player action.
            activity.handler.removeMessages(2004);
            activity.hideSystemUi();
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

    }

    @Override
    public void onPlayersUpdated(PlayerInfo[] players) {
        final BattleNetPrepareActivity activity = activityRef.get();
        if (null != activity) {
            // Removing 2002 stops the single-play hint from appearing, and removing 2001 keeps the
            // background from being cleared once a match is ready.
            activity.handler.removeMessages(2002);
            activity.handler.removeMessages(2001);
            activity.onMatchReady();
            if (activity.game != null) {
                StatReporter.reportBattleWithU1(activity, BnetManager.getInstance().getUserId(),
                        activity.game.getGameId(), 3,
                        1);
            }
        }
    }

    @Override
    public void onDisconnected() {
        final BattleNetPrepareActivity activity = activityRef.get();
        if (null != activity) {
            activity.handler.removeMessages(2000);
            // 2001 clears the background. If players arrive within 5000 ms, onPlayersUpdated
            // removes it before it fires.
            activity.handler.sendEmptyMessageDelayed(2001, 5000);
        }

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {

    }
}
