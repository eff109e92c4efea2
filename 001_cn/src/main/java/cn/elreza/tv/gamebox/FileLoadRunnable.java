/*
 * Lists the visible files of one path, records that path as the activity's currentPath, then posts
 * the list to the UI thread through FileListUpdateRunnable.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

class FileLoadRunnable implements Runnable {
  final FileBrowserActivity activity;
  private String path;

  public FileLoadRunnable(final FileBrowserActivity parent, String path) {
    this.activity = parent;
    this.path = path;
  }
  @Override
  public void run() {
    final List files = activity.listVisibleFiles(path);
    // currentPath is set before the UI update is posted, so onAllFilesLoaded already sees the new
    // path.
    activity.currentPath = path;
    activity.runOnUiThread(new FileListUpdateRunnable(this, files));
  }
}
