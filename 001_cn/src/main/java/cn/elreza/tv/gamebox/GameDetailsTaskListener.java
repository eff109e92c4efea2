/*
 * Keeps the game details page in step with download and unzip events from GameManager. Each
 * callback looks the game up again by id, and only events for this page's game change it. The page
 * copies the fresh data with copyGameFrom, then redraws progress and state. onIdsChanged also
 * rewrites playType 2 for some source types before copying.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;

import java.util.List;

class GameDetailsTaskListener implements DownloadListener2{
  final GameDetailsActivity activity;
  GameDetailsTaskListener(final GameDetailsActivity parent){

    this.activity=parent;

  }
  @Override
  public void onStart() {

  }

  @Override
  public void onStatusChanged(int taskid) {
    // copyGameFrom gets whatever the lookup returns, including null, much as onProgress passes
    // null explicitly.
    GameInfo info=GameManager.getInstance().getGameById(taskid);
    if(activity.game.getGameId()==taskid){
      activity.copyGameFrom(info);
      activity.updateDownloadProgress(activity.game);
      activity.updateDownloadState(activity.game);
    }
  }

  @Override
  public void onProgress(int taskid, int progress) {
    GameInfo info=GameManager.getInstance().getGameById(taskid);
    if(info!=null){
      if(activity.game.getGameId()==taskid){
        activity.copyGameFrom(info);
      }
    }else if(activity.game.getGameId()==taskid){
      // When the manager has no game for this page's id, the page data is reset from null. Progress and
      // state are redrawn in either case.
      activity.copyGameFrom(null);
    }
    activity.updateDownloadProgress(activity.game);
    activity.updateDownloadState(activity.game) ;
  }

  @Override
  public void onUnzipProgress(int gameId, int sourceType, long size, long uncompressedSize, String path) {
    GameInfo info=GameManager.getInstance().getGameById(gameId);
    if(info!=null&&activity.game.getGameId()==info.getGameId()){
      // Percent unzipped, truncated. 150 of 200 bytes gives 15000/200 = 75. 199 of 200 gives 99,
      // because the long division runs before 0.5 is added, so 100 is reached only when
      // uncompressedSize is at least size.
      int order=(int)(0.5+100L*uncompressedSize/size);
      // At 100 percent, a game of source type 8 gets playType 6 before the page copies it.
      if(order>=100&&activity.game.getSourceType()==8){
        info.setPlayType(6);
      }
      activity.copyGameFrom(info);
      // Unzip progress goes to the activity's onUnzipProgress with the raw sizes, not to
      // updateDownloadProgress.
      activity.onUnzipProgress(sourceType, size, uncompressedSize, path);
      activity.updateDownloadState(info);  
    }
    
  }

  @Override
  public void onError(int gameId, int sourceType, String path) {
    // An error for this page's game resets the page data from null and redraws it.
    if(activity.game.getGameId()==gameId){
      activity.copyGameFrom(null);
      activity.updateDownloadProgress(activity.game);
      activity.updateDownloadState(activity.game); }
  }

  @Override
  public void onIdsChanged(List<Integer> ids) {
    GameDetailsActivity.log.debug("onTaskStatusChanged : " + ids);
    for(int i=0;i<ids.size();i++){
      // An id without both a task and a game is skipped.
      Task task = GameManager.getInstance().getTaskByGameId(ids.get(i).intValue());
      if(task==null) continue;
      GameInfo info=GameManager.getInstance().getGameById(task.getGameId());
      if(info==null) continue;
      info.setTask(task);
      if(activity.game.getGameId()==info.getGameId()){
        // playType 2 is rewritten unless the source type is 8 or 6. Type 7 becomes 6 in memory
        // only. Any other type becomes 4, and that status is also stored by package name through
        // GameTaskDao.
        if(info.getPlayType()==2&&(info.getSourceType()!=8&&info.getSourceType()!=6)){
          if(info.getSourceType()==7){
            info.setPlayType(6);
          }else {
            info.setPlayType(4);
            GameTaskDao.getInstance().updateGameStatusByPackageName(info.getPackageName(),4);
          }
        }
        activity.copyGameFrom(info);
        activity.updateDownloadProgress(info);
        activity.updateDownloadState(info);
      }
    }
  }

  @Override
  public void onFinished(int taskId) {
    GameDetailsActivity.log.debug("onTaskAdded : " + taskId);
    // taskId is looked up as a game id. A missing task or game is ignored.
    Task task = GameManager.getInstance().getTaskByGameId(taskId);
    if(task==null) return;
    GameInfo gameInfo = GameManager.getInstance().getGameById(task.getGameId());
    if(gameInfo==null) return;
    // The id is taken from the found game, so the match uses the game's own id rather than the
    // incoming taskId.
    int tempId=gameInfo.getGameId();
    if(activity.game.getGameId()==tempId){
      activity.copyGameFrom(gameInfo);
      activity.updateDownloadProgress(activity.game);
      activity.updateDownloadState(activity.game) ;  
    }
  }
}
