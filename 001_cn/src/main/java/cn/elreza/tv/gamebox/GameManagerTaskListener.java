/*
 * Keeps the game manager list in step with download and unzip events. Status, finish and id-change
 * events re-read the affected games from GameManager and pass them to updateGameItemsStatus. The
 * activity's games are re-sorted with TaskOrderComparator, and the list view gets a new adapter,
 * in two cases: when an unzip reaches 100 percent, or when an id change includes a task with
 * status 3.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GameManagerTaskListener implements DownloadListener2 {
  final GameManagerActivity activity;

  GameManagerTaskListener(final GameManagerActivity activity){
      this.activity=activity;
  }
  @Override
  public void onStart() {
      
  }

  @Override
  public void onStatusChanged(final int taskId) {
      // The list always has one entry, which is null if the manager has no game with this id.
      final GameInfo game = GameManager.getInstance().getGameById(taskId);
    final List<GameInfo> list = new ArrayList<GameInfo>();
      list.add(game);
      activity.updateGameItemsStatus(list);
  }

  @Override
  public void onProgress(int taskId, int progress) {
    GameManagerActivity.log.debug("onTaskDeleted");
    // Each progress event only logs and calls recycleBlurBitmap; no row is redrawn here.
    activity.recycleBlurBitmap();
  }

  @Override
  public void onUnzipProgress(int gameId,int sourceType, long size, long uncompressedSize, String path) {
      
      GameManagerActivity.log.debug("onZipStatusChanged" + gameId);
      GameInfo info=GameManager.getInstance().getGameById(gameId);
      if(info==null){
        return;
      }
      // Percent unzipped, truncated; for example, 150 of 200 bytes gives 75. It is stored as the
      // game's order and triggers the re-sort once it reaches 100.
      int order=(int)(0.5+100L*uncompressedSize/size);
      info.setOrder(order);
    activity.updateGameItemStatus(info);
    if(order>=100){
      Collections.sort(activity.games, new TaskOrderComparator(activity));
      activity.adapter = new GameListAdapter(activity, activity, activity.games);
      activity.gameListView.setAdapter(activity.adapter);
    }
    
  }

  @Override
  public void onError(int gameId,int sourceType, String path) {
      
  }

  @Override
  public void onIdsChanged(List<Integer> ids) {
    GameManagerActivity.log.debug("onTaskStatusChanged");
    // A null or empty id list does nothing.
    if(ids==null||ids.isEmpty()){
        return;

    }
    GameManagerActivity.log.debug("onTaskStatusChanged" +ids.size()); 
    List<GameInfo> list=new ArrayList<GameInfo>();
    boolean needsort=false;
    for(Integer id:ids){
        Task task= GameManager.getInstance().getTaskByGameId(id.intValue());
        // Ids with no task are skipped. A task whose game is missing still adds null to the list.
        if(task!=null){
            GameInfo info=GameManager.getInstance().getGameById(task.getGameId());
            list.add(info);
            // Any task with status 3 leads to one re-sort after all ids are handled.
            if (task.getStatus() == 3) {
              needsort=true;
            }
        }
    }
    activity.updateGameItemsStatus(list);
    if(needsort){
      Collections.sort(activity.games, new TaskOrderComparator(activity));
      activity.adapter = new GameListAdapter(activity, activity, activity.games);
      activity.gameListView.setAdapter(activity.adapter);
    }
  }

  @Override
  public void onFinished(int taskId) {
    // The incoming id is looked up as a game id, and the task's own game id then fetches the game.
    final Task t = GameManager.getInstance().getTaskByGameId(taskId);
    GameInfo game = GameManager.getInstance().getGameById(t.getGameId());
    List<GameInfo> list=new ArrayList<GameInfo>();
    list.add(game);
    activity.updateGameItemsStatus(list);
  }
  
}
