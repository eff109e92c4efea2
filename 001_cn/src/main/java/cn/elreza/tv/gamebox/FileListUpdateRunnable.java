/*
 * Carries a directory listing built by FileLoadRunnable onto the UI thread and hands it to the
 * activity's onAllFilesLoaded.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

class FileListUpdateRunnable implements Runnable {
  private final List files;
  final FileLoadRunnable loader;

  FileListUpdateRunnable(final FileLoadRunnable loader, final List files) {
    this.loader = loader;
    this.files = files;
  }
  @Override
  public void run() {
    loader.activity.onAllFilesLoaded(this.files);
  }
}
