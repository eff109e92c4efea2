/*
 * On success, passes the loaded scene array to the activity's showSpecials, which builds the
 * specials list from it.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.SceneInfo;

class SpecialsLoadCallback
  extends DefaultResponseCallback<SceneInfo[]>
{
  private final SpecialsShowActivity activity;
  
  SpecialsLoadCallback(SpecialsShowActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ApiResponse<SceneInfo[]> response)
  {
    SpecialsShowActivity.logger.debug(response.rawData);
    // showSpecials receives the array just as the response holds it, which may be null when no
    // data came back.
    SceneInfo[] arrayOfSceneInfo = null;
    if (response != null) {
      arrayOfSceneInfo = response.data;
    }
    this.activity.showSpecials(arrayOfSceneInfo);
  }
}
