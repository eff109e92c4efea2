/*
 * When the root storage path changes, sets the new path as the default path on every storage item
 * view the activity holds, so that each row shows the current root.
 */
package cn.elreza.tv.gamebox;

import java.util.Iterator;

import cn.elreza.ko.tv.storage.RootPathListener;
import cn.elreza.ko.tv.views.StorageSpaceItemView;

class StorageFileListener
  implements RootPathListener
{
  private final StorageSpacesActivity activity;
  
  StorageFileListener(StorageSpacesActivity paramStorageSpacesActivity)
  {
    this.activity = paramStorageSpacesActivity;
  }
  
  @Override
  public void onRootPathChanged(String rootPath)
  {
    Iterator localIterator = this.activity.storageSpaces.iterator();
    while (localIterator.hasNext()) {
      ((StorageSpaceItemView)localIterator.next()).setDefaultPath(rootPath);
    }
  }
}
