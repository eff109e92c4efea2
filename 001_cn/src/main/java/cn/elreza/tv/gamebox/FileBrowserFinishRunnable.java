/*
 * Delayed check, scheduled after a game list change, that closes the file browser once its
 * rootPath no longer exists.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.util.FileUtil;

class FileBrowserFinishRunnable implements Runnable {

  final FileBrowserRefreshListener listener;
  FileBrowserFinishRunnable(final FileBrowserRefreshListener listener){
      this.listener = listener;
  }

  @Override
  public void run() {
    if (!FileUtil.exists(listener.activity.rootPath)) {
      this.listener.activity.finish();
    }
  }
}
