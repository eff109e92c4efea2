/*
 * Handles the game-details response that onGameDownload requests when the game id changes. The
 * error and failure paths only dismiss the loading dialog and defer to the default handling.
 * Success dismisses it too and, for a positive id, replaces the activity's game. onFinish then
 * queues whatever game the activity holds through prepareDownload.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;

class GameInfoLoadCallback
  extends DefaultResponseCallback<GameResponse>
{
  final DownloadTaskHandler owner;
  
  GameInfoLoadCallback(DownloadTaskHandler handler)
  {
    this.owner = handler;
  }
  
  @Override
  public void onError(int errorCode, String msg)
  {
    this.owner.activity.dismissLoading();
    super.onError(errorCode, msg);
  }
  
  @Override
  public void onFailure(ApiResponse<GameResponse> response)
  {
    this.owner.activity.dismissLoading();
    super.onFailure(response);
  }
  
  @Override
  public void onFinish()
  {
    // Nothing here checks the outcome, so the game queued is whichever one the activity holds when
    // onFinish runs: the fetched one if onSuccess replaced it, or else the one filled from the
    // download event.
    super.onFinish();
    this.owner.prepareDownload(this.owner.activity.game);
    DownLoadWebActivity.logger.debug("开始下载：" + this.owner.activity.game.getLocalName() + " " + this.owner.activity.game.getFileUrl());
  }
  
  @Override
  public void onSuccess(ApiResponse<GameResponse> response)
  {
    this.owner.activity.dismissLoading();
    DownLoadWebActivity.logger.debug("get game info " + response.message);
    // Only a positive game id replaces the game; file name, download size, image and path carry
    // over from the old one.
    if ((response.data != null) && (response.data.getGameIdValue() > 0))
    {
      GameInfo localGameInfo = response.data.toGameInfo();
      localGameInfo.setFileName(this.owner.activity.game.getFileName());
      localGameInfo.setDownloadSize(this.owner.activity.game.getDownloadSize());
      localGameInfo.setFileUrl(this.owner.activity.game.getFileUrl());
      localGameInfo.setFilePath(this.owner.activity.game.getFilePath());
      // prepareDownload reads the activity's game, so this replacement is what decides which
      // details get queued.
      this.owner.activity.game = localGameInfo;
      DownLoadWebActivity.logger.debug("get game info success! ");
    }
  }
}
