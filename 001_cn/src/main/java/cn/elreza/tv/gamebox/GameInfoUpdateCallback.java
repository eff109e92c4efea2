/*
 * Handles the game-details response that onVdgDownload requests. Every path dismisses loading and
 * sets the result flag to true, so the download screen leaves its waiting state whether the lookup
 * worked or not. On success with a positive id, the fetched game replaces the activity's game.
 * Unlike GameInfoLoadCallback, it never queues a download.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.util.ToastUtils;

class GameInfoUpdateCallback
  extends DefaultResponseCallback<GameResponse>
{
  final DownloadTaskHandler owner;
  
  GameInfoUpdateCallback(DownloadTaskHandler handler)
  {
    this.owner = handler;
  }
  
  @Override
  public void onError(int paramInt, String paramString)
  {
    // Only the error path shows the message to the user, as a toast, before closing loading.
    ToastUtils.show(this.owner.activity, paramString);
    this.owner.activity.dismissLoading();
    this.owner.activity.setResultFound(true);
    super.onError(paramInt, paramString);
  }
  
  @Override
  public void onFailure(ApiResponse<GameResponse> paramApiResponse)
  {
    this.owner.activity.dismissLoading();
    this.owner.activity.setResultFound(true);
    super.onFailure(paramApiResponse);
  }
  
  @Override
  public void onSuccess(ApiResponse<GameResponse> response)
  {
    DownLoadWebActivity.logger.debug("get game info " + response.message);
    this.owner.activity.dismissLoading();
    // The flag is set before the response is checked, so a response with no data or a non-positive
    // id still reaches the result state, with the game left as filled from the event.
    this.owner.activity.setResultFound(true);
    // Only a positive game id replaces the game; file name, download size, image and path carry
    // over from the old one.
    if ((response.data != null) && (response.data.getGameIdValue() > 0))
    {
      GameInfo info = response.data.toGameInfo();
      info.setFileName(this.owner.activity.game.getFileName());
      info.setDownloadSize(this.owner.activity.game.getDownloadSize());
      info.setFileUrl(this.owner.activity.game.getFileUrl());
      info.setFilePath(this.owner.activity.game.getFilePath());
      this.owner.activity.game = info;
      DownLoadWebActivity.logger.debug(info.toString());
      DownLoadWebActivity.logger.debug("get game info success! ");
    }
  }
}
