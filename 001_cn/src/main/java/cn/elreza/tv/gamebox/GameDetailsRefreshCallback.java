/*
 * On a game list change, schedules a GameDetailsRefreshRunnable on the download button one second
 * later to redraw this page's download state.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.storage.GameListListener;

class GameDetailsRefreshCallback implements GameListListener {
  final GameDetailsActivity activity;

  GameDetailsRefreshCallback(final GameDetailsActivity parent){
    this.activity = parent;

  }
  @Override
  public void onGameListChanged() {
    activity.downloadButton.postDelayed(new GameDetailsRefreshRunnable(this), 1000L);
  }
}
