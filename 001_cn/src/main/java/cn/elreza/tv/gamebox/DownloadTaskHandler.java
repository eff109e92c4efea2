/*
 * Receives download events from the web download page and fills the activity's shared game object
 * from their arguments. onGameDownload queues that game through prepareDownload, either at once or
 * after a game-details request when the id changed. onVdgDownload always requests details, and its
 * callback only refreshes the game without queuing anything. onFinish stores the result flag and
 * posts the matching view change to the UI thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.tv.misc.DownloadCallback;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ToastUtils;

import java.util.Locale;

class DownloadTaskHandler
  implements DownloadCallback
{
  final DownLoadWebActivity activity;
  
  DownloadTaskHandler(DownLoadWebActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * The space needed is the download size plus the size in bytes; for example, 300 plus 700 needs
   * 1000. If hasEnoughSpace rejects that amount, nothing is queued or saved.
   */
  void prepareDownload(GameInfo paramGameInfo)
  {
    long l = paramGameInfo.getDownloadSize() + paramGameInfo.getSizeBytes();
    if (!this.activity.hasEnoughSpace(this.activity, l)) {
      return;
    }
    // The ROM path for the game's source type is set before the task is queued, so the queued
    // object already carries its storage location.
    paramGameInfo.setFilePath(StoragePathManager.getInstance(this.activity).getRomPath(this.activity, paramGameInfo.getSourceType()));
    this.activity.game = paramGameInfo;
    GameManager.getInstance().addGameTask(paramGameInfo);
    this.activity.saveGameState(paramGameInfo);
  }
  
  @Override
  public void onGameDownload(int gameId, String imageUrl, String fileName, String downloadSize, int sourceType, String localName, String extra, String downloadUrl, int buttonCount, int playType)
  {
    DownLoadWebActivity.logger.info("onVsDownload:" + imageUrl);
    // Source types above 7 are refused with a toast, and the activity's game stays untouched.
    if (sourceType > 7)
    {
      ToastUtils.showWithDuration(this.activity, this.activity.getString(R.string.ko_unsurport_file), 1);
      return;
    }
    String str = StoragePathManager.getInstance(this.activity).getRomPath(this.activity, sourceType);
    // The previous id is read before being overwritten so that a changed id can be detected below.
    int i = this.activity.game.getGameId();
    this.activity.game.setGameId(gameId);
    this.activity.game.setFileName(fileName);
    // downloadSize must be numeric; Long.parseLong throws NumberFormatException otherwise.
    this.activity.game.setDownloadSize(Long.parseLong(downloadSize));
    this.activity.game.setFileUrl(imageUrl);
    this.activity.game.setLocalName(localName);
    // Both local and English names come from localName here.
    this.activity.game.setEnglishName(localName);
    this.activity.game.setIconUrl(downloadUrl);
    this.activity.game.setSourceType(sourceType);
    this.activity.game.setFilePath(str);
    // A changed id means the held details belong to another game, so they are fetched first, and
    // GameInfoLoadCallback.onFinish then calls prepareDownload. The same id queues the game right
    // away.
    if (i != gameId)
    {
      this.activity.showLoadingDialog();
      TvRequest localTvRequest = new TvRequest(UrlConfig.getConfig().config, "tv", "game_single_game.fcg");
      localTvRequest.put("id", String.valueOf(gameId));
      localTvRequest.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this.activity)));
      new ApiRequest2<GameResponse>().request(this.activity, localTvRequest, GameResponse.class, new GameInfoLoadCallback(this));
      return;
    }
    prepareDownload(this.activity.game);
    DownLoadWebActivity.logger.debug("开始下载：" + this.activity.game.getLocalName() + " " + this.activity.game.getFileUrl());
  }
  
  @Override
  public void onParseFailed(String url)
  {
    DownLoadWebActivity.logger.info("onThridDownload: " + url);
    // lastIndexOf returns -1 when there is no slash, so adding 1 keeps the whole url as the file
    // name.
    int beginIndex = url.lastIndexOf('/') + 1;
    String fileName = url.substring(beginIndex);

    String str = null;
    // The extension keeps its dot and is lowercased in the English locale; for example, Game.NES
    // gives .nes. A name without a dot leaves it null.
    boolean bool = fileName.contains(".");
    if (bool) {
      str = fileName.substring(fileName.lastIndexOf(".")).toLowerCase(Locale.ENGLISH);
    }
    if ((str != null) && (!str.equals(".zip")) && (!str.equals(".nes")) && (!str.equals(".fds")) && (!str.equals(".sfc")) && (!str.equals(".smc")) && (!str.equals(".snes")) && (!str.equals(".gba")) && (!str.equals(".gbc"))) {
      str.equals(".gb");
    }
  }
  
  @Override
  public void onFinish(boolean resultFound)
  {
    this.activity.resultFound = resultFound;
    this.activity.runOnUiThread(new DownloadVisibilityTask(this, resultFound));
  }
  
  @Override
  public void onVdgDownload(int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, String paramString4, String paramString5, String paramString6, int paramInt3, int paramInt4)
  {
    DownLoadWebActivity.logger.debug("onVsUpdata" + paramInt1);
    String str = StoragePathManager.getInstance(this.activity).getRomPath(this.activity, paramInt2);
    this.activity.game.setGameId(paramInt1);
    this.activity.game.setFileName(paramString2);
    this.activity.game.setDownloadSize(Long.parseLong(paramString3));
    this.activity.game.setFileUrl(paramString1);
    this.activity.game.setLocalName(paramString4);
    // The English name comes from its own argument here, unlike onGameDownload.
    this.activity.game.setEnglishName(paramString5);
    this.activity.game.setFilePath(str);
    this.activity.game.setIconUrl(paramString6);
    this.activity.game.setSourceType(paramInt2);
    // The same details request as in onGameDownload, but GameInfoUpdateCallback only ends loading
    // and refreshes the game.
    TvRequest localTvRequest = new TvRequest(UrlConfig.getConfig().config, "tv", "game_single_game.fcg");
    localTvRequest.put("id", String.valueOf(paramInt1));
    localTvRequest.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this.activity)));
    new ApiRequest2<GameResponse>().request(this.activity, localTvRequest, GameResponse.class, new GameInfoUpdateCallback(this));
  }
}
