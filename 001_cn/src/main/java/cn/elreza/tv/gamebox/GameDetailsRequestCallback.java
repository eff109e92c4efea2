/*
 * Handles the game info request started from the details page. Every outcome dismisses the loading
 * indicator, and errors also show the message as a toast. On success with a positive game id, the
 * response replaces activity.game. If storage has room, the game is then queued for download with
 * GameManager and its types are saved.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.ToastUtils;

class GameDetailsRequestCallback extends DefaultResponseCallback<GameResponse>{

  final GameDetailsActivity activity;

  GameDetailsRequestCallback(final GameDetailsActivity parent) {
    this.activity = parent;
  }
  @Override
  public void onError(int code, String msg) {
    ToastUtils.show(activity, msg);
    activity.dismissLoading();
    // super still runs after the toast, so the default error handling applies as well.
    super.onError(code, msg);
  }

  @Override
  public void onSuccess(ApiResponse<GameResponse> response) {
    GameDetailsActivity.log.debug("get game info " + response.message);
    activity.dismissLoading();
    // Only a response with a game id > 0 replaces activity.game. The old object's download size
    // and file URL are carried into the new one.
    if (response.data != null && response.data.getGameIdValue() > 0) {
      final GameInfo info = response.data.toGameInfo();
      info.setDownloadSize(activity.game.getDownloadSize());
      info.setFileUrl(activity.game.getFileUrl());
      activity.game = info;
      // The space needed is the game's size plus its downloaded size; for example, 300,000,000 +
      // 50,000,000 bytes checks for 350,000,000.
      long size = activity.game.getSizeBytes() + activity.game.getDownloadSize();
      boolean hasEnoughSpace = activity.hasEnoughSpace(activity, size);
      if (hasEnoughSpace) {
        // The rom folder is chosen by source type and set on the game before addGameTask queues
        // it.
        String romPath = StoragePathManager.getInstance(activity).getRomPath(activity, activity.game.getSourceType());
        activity.game.setFilePath(romPath);
        GameManager.getInstance().addGameTask(activity.game);
        activity.saveGameTypes(activity.game);
      } else {
        GameDetailsActivity.log.debug(info.toString());
        GameDetailsActivity.log.debug("get game info success! ");
      }
    }
  }

  @Override
  public void onFailure(ApiResponse<GameResponse> response) {
    activity.dismissLoading();
    super.onFailure(response);
  }
}
