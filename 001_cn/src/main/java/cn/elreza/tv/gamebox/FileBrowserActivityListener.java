/*
 * Routes file option menu actions to the file browser. Open and delete act on the activity's
 * selected item; cache, data and uninstall do nothing here.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.dialog.FileOptionListener;

class FileBrowserActivityListener implements FileOptionListener {
  final FileBrowserActivity activity;

  FileBrowserActivityListener(final FileBrowserActivity parent) {
    this.activity = parent;
  }
  @Override
  public void onOpen() {
    // A negative selectedPosition means nothing is selected, so the action is skipped.
    if (activity.selectedPosition >= 0) {
      activity.openSelectedItem();
    }
  }

  @Override
  public void onCleanCache() {

  }

  @Override
  public void onCleanData() {

  }

  @Override
  public void onUninstall() {

  }

  @Override
  public void onDelete() {
    if (activity.selectedPosition >= 0) {
      activity.deleteSelectedItem();
    }
  }
}
