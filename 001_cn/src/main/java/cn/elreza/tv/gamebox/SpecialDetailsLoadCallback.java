/*
 * Turns a loaded array of game details into GameInfo models for the special details screen. When
 * GameManager knows a game by id, its play type, task and order are copied over; otherwise these
 * fields are reset. The list goes to onEntriesLoaded in response order, and onFinish dismisses the
 * loading dialog.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.GameDetail;

import java.util.ArrayList;
import java.util.List;

class SpecialDetailsLoadCallback
  extends DefaultResponseCallback<GameDetail[]>
{
  private final SpecialDetailsActivity activity;
  
  SpecialDetailsLoadCallback(SpecialDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFinish()
  {
    super.onFinish();
    this.activity.dismissLoading();
  }
  
  @Override
  public void onSuccess(ApiResponse<GameDetail[]> response)
  {
    SpecialDetailsActivity.logger.debug(response.rawData);
    List localList = new ArrayList();
    if (response != null)
    {
      GameDetail[] details = response.data;
      int length = details.length;
      for (int count = 0; count < length; count++)
      {
        GameInfo localGameInfo = details[count].getGameModel();
        // A locally known game supplies play type, task and order.
        GameInfo localGameInfo2 = GameManager.getInstance().getGameById(localGameInfo.getGameId());
        if (localGameInfo2 != null)
        {
          localGameInfo.setPlayType(localGameInfo2.getPlayType());
          localGameInfo.setTask(localGameInfo2.getTask());
          localGameInfo.setOrder(localGameInfo2.getOrder());
        }
        else
        {
          // Unknown games get play type -1, no task and order 0, so every entry has these three
          // fields set explicitly whether or not the game is known locally.
          localGameInfo.setPlayType(-1);
          localGameInfo.setTask(null);
          localGameInfo.setOrder(0);
        }
        localList.add(localGameInfo);
      }
    }
    // The activity receives a new list each time, holding one model per detail in the order the
    // server returned them.
    this.activity.onEntriesLoaded(localList);
  }
}
