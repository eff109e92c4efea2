package cn.elreza.ko.tv.alibaba;

import cn.elreza.ko.gm.model.GameInfo;

/**
 * Hands a stored game to the game manager's row view.
 */
public class GameConverter {

    /**
     * Returns the game itself: the row view keeps the adapter's own entry, so the state that
     * GameListAdapter.updateGame copies onto that entry, and the entry the row's options remove
     * from the list, are the ones on screen. The stored games already hold what the row shows
     * (names, size, icon urls, play type, task).
     */
    public static GameInfo convert(GameInfo game) {
        return game;
    }
}
