/*
 * UI-thread step of GameListLoadRunnable that delivers the scanned files to onGameFilesLoaded. The
 * loader is kept only to reach its activity.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

class GameListUpdateRunnable implements Runnable {
    private final List files;
    final GameListLoadRunnable loader;
    GameListUpdateRunnable(final GameListLoadRunnable loader, final List files) {
        this.loader = loader;
        this.files = files;
    }

    @Override
    public void run() {
        loader.activity.onGameFilesLoaded(this.files);
    }
}
