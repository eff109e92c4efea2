/*
 * Runnable that gives focus to the first storage item and clears the remembered last-focused view.
 * With an empty list it does nothing.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.StorageSpaceItemView;

class StorageRefreshTask
  implements Runnable
{
  private final StorageSpacesActivity activity;
  
  StorageRefreshTask(StorageSpacesActivity paramStorageSpacesActivity)
  {
    this.activity = paramStorageSpacesActivity;
  }
  
  @Override
  public void run()
  {
    if (this.activity.storageSpaces.size() > 0)
    {
      this.activity.lastFocusedView = null;
      ((StorageSpaceItemView)this.activity.storageSpaces.get(0)).requestItemFocus();
    }
  }
}
