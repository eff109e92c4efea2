/*
 * Scans local game files that match a keyword through GameManager.scanLocalFiles2, then posts the
 * list to the UI thread. There GameListUpdateRunnable hands it to the file browser.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameManager;

import java.util.List;

class GameListLoadRunnable implements Runnable {
    final FileBrowserActivity activity;
    private String keyword;

    public GameListLoadRunnable(final FileBrowserActivity parent, final String keyword) {
        this.activity = parent;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        final List files = GameManager.getInstance().scanLocalFiles2(this.keyword);
        this.activity.runOnUiThread(new GameListUpdateRunnable(this, files));
    }
}
