/*
 * Re-reads this page's game from GameManager by its id and redraws the download progress and state
 * from the result.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;

class GameDetailsRefreshRunnable implements Runnable {
  final GameDetailsRefreshCallback callback;

  GameDetailsRefreshRunnable(final GameDetailsRefreshCallback cb) {
    this.callback = cb;
  }

  @Override
  public void run() {
    GameInfo info = GameManager.getInstance().getGameById(callback.activity.game.getGameId());
    // If the game is found, the page copies the manager's data. If not, the page keeps its own
    // game, sets its playType to -1 and redraws from it.
    if (info != null) {
      callback.activity.copyGameFrom(info);
      callback.activity.updateDownloadProgress(info);
      callback.activity.updateDownloadState(info);
    } else {
      callback.activity.game.setPlayType(-1);
      callback.activity.updateDownloadProgress(callback.activity.game);
      callback.activity.updateDownloadState(callback.activity.game);
    }
  }
}
