/*
 * When the game list changes, posts the activity's scroll task to the grid view, to run one second
 * later on that view's thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.storage.GameListListener;

/**
 * refresh callback
 */
class GamesShowRefreshCallback implements GameListListener {
    final GamesShowActivity activity;

    GamesShowRefreshCallback(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameListChanged() {
        activity.gridView.postDelayed(activity.scrollRunnable, 1000L);
    }
}
