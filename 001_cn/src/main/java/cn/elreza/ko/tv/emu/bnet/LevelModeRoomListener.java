/*
 * Applies a loaded ranking page to the level-mode activity. Each entry's ranking is copied into
 * the extra field of the matching player in playerMap, and then the result view is redrawn with
 * the current game and user account. The redraw also happens when the page failed, as long as
 * playerMap exists.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RankEntry;

class LevelModeRoomListener implements ChangeListener {
    final FbaBNetLevelModeActivity activity;


    LevelModeRoomListener(FbaBNetLevelModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(PageInfo info, boolean success) {
        if (success) {
            for (RankEntry entry : info.items) {
                PlayerInfo player = findPlayerById(entry.userId.getValue());
                if (player != null) {
                    player.extra = entry.ranking;
                }
            }
        }
        String account = BnetManager.getInstance().getUserAccount();
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        if (activity.playerMap != null) {
            activity.resultView.updateResult(activity.gameResult, activity.playerMap, player, account);
        }
    }

    private PlayerInfo findPlayerById(int userId) {
        PlayerInfo player;
        if (activity.playerMap == null) {
            return null;
        }
        // playerMap is read with keys 1 to size, so a player stored under 0 or above size is never
        // matched. For example, a size of 2 checks keys 1 and 2 only.
        for (int i = 1, n = activity.playerMap.size(); i <= n; i++) {
            player = activity.playerMap.get(i);
            if (player != null && player.id.getValue() == userId) {
                return player;
            }
        }
        return null;
    }
}
