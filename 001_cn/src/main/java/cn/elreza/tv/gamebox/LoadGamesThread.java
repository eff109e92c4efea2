/*
 * Off the UI thread, refreshes the manager's games and gathers those in status 5, 4 or 2. It drops
 * source type 7 entries whose version code is 1, then hands the result to showGames on the UI
 * thread through ShowListRunnable.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取本地游戏列表线程
 */
class LoadGamesThread extends Thread {

    final GamesShowActivity activity;

    LoadGamesThread(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GameManager.getInstance().recycleGames(activity);
        List<GameInfo> allGames = GameManager.getInstance().getGamesByStatus(new Integer[]{5, 4, 2});
        final List<GameInfo> games = new ArrayList<GameInfo>();
        for (GameInfo item : allGames) {
            if (item.getSourceType() == 7) {
                if (item.getVersionCode() == 1) {
                    continue;
                }
            }
            games.add(item);
        }

        activity.runOnUiThread(new ShowListRunnable(LoadGamesThread.this, games));
    }
}
