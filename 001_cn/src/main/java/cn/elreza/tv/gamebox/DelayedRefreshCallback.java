/*
 * When the game list reports a change, schedules a RefreshRunnable on the manager activity's list
 * view to run one second later.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.storage.GameListListener;

/**
 * 数据变化回调
 */
class DelayedRefreshCallback implements GameListListener {

    final GameManagerActivity activity;

    DelayedRefreshCallback(GameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameListChanged() {
        activity.gameListView.postDelayed(new RefreshRunnable(DelayedRefreshCallback.this), 1000);
    }
}
