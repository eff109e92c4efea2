/*
 * On each game list change, schedules a FileBrowserFinishRunnable on the grid view one second
 * later to close the browser if its root path is gone.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.storage.GameListListener;

class FileBrowserRefreshListener implements GameListListener {

  final FileBrowserActivity activity;

  FileBrowserRefreshListener(final FileBrowserActivity parent) {
    this.activity = parent;
  }
  @Override
  public void onGameListChanged() {
    activity.gridView.postDelayed(new FileBrowserFinishRunnable(this), 1000L);
  }
}
