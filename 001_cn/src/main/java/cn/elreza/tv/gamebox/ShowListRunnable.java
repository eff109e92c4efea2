/*
 * Carries the list gathered by LoadGamesThread onto the UI thread and passes it to showGames on
 * that thread's activity.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

/**
 * 显示列表线程
 */
class ShowListRunnable implements Runnable {

    private final List list;
    
    final LoadGamesThread owner;

    ShowListRunnable(LoadGamesThread owner,final List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        owner.activity.showGames(list);
    }
}
