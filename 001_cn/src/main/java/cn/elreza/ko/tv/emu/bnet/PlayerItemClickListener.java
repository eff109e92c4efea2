/*
 * Handles clicks on player tiles in the level-mode prepare room. When the local player is the
 * room's boss and clicks another player, that player's id goes to selectGame. When a non-boss
 * clicks the boss's tile, a battle message is sent and also shown locally, at most once per ten
 * seconds.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.tv.views.BNetPlayerItem;

class PlayerItemClickListener implements View.OnClickListener {
    final BattleNetLevelModePrepareActivity activity;
    private BNetPlayerItem playerItem;

    PlayerItemClickListener(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only player tiles that hold a player are acted on; other views and empty tiles are
        // ignored.
        if (v != null && v instanceof BNetPlayerItem) {
            playerItem = (BNetPlayerItem) v;
            if (playerItem.hasPlayer()) {
                RoomState roomState = BattleNetManager.getInstance().getUserInfo();
                PlayerInfo myInfo = BattleNetManager.getInstance().getCurrentGame();
                // Both the room state and the local player are needed to compare the boss, clicked
                // and own ids.
                if (roomState != null && myInfo != null) {
                    int playerId = playerItem.getPlayerUserID();
                    int bossId = roomState.bossId.getValue();
                    int myId = myInfo.id.getValue();
                    if (bossId == myId && playerId != myId) {
                        BattleNetLevelModePrepareActivity.logger.debug("onClick kickOutPlayer");
                        BattleNetManager.getInstance().selectGame(playerId);
                    }
                    if (bossId != myId) {
                        if (bossId == playerId) {
                            // elapsedTime holds the last send time. For example, a click 9 seconds
                            // after a send is ignored, while one 11 seconds after is sent and
                            // resets the timer.
                            if (System.currentTimeMillis() - activity.elapsedTime > 10 * 1000) {
                                BattleNetLevelModePrepareActivity.logger.debug("onClick sendBattleMessage");
                                // The message carries the sender's own id as roomId, with
                                // playerCount 1 and status 1; onBattleMessage then shows the same
                                // message locally.
                                RoomConfig action = new RoomConfig();
                                action.roomId = myId;
                                action.playerCount = 1;
                                action.status = 1;
                                BattleNetManager.getInstance().sendAction(action);
                                activity.elapsedTime = System.currentTimeMillis();
                                activity.onBattleMessage(action);
                            }
                        }
                    }
                }
            }
        }
    }
}
