/*
 * Marks the storage screen for refresh when the game list changes. When the screen is not paused,
 * it refreshes at once and clears the flag; otherwise the flag stays set.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.storage.GameListListener;

class StorageReadyCallback
  implements GameListListener
{
  private final StorageSpacesActivity activity;
  
  StorageReadyCallback(StorageSpacesActivity paramStorageSpacesActivity)
  {
    this.activity = paramStorageSpacesActivity;
  }
  
  @Override
  public void onGameListChanged()
  {
    this.activity.needRefresh = true;
    if (!this.activity.paused)
    {
      this.activity.notifyGamePadResumed();
      this.activity.needRefresh = false;
    }
  }
}
