/*
 * Routes download, unzip and error events into the games screen. When the activity's categoryId is
 * non-zero, each event looks up the affected GameInfo through the GameManager singleton, puts it
 * in a list and passes that list to updateGameItemStatus. When categoryId is 0, only certain
 * completed events act, and they call applyBlurBackground instead.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载状态监听接口
 */
class DownloadStatusListener implements DownloadListener2 {

    final GamesShowActivity activity;

    DownloadStatusListener(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStatusChanged(int gameId) {
        if (activity.categoryId != 0) {
            GameInfo game = GameManager.getInstance().getGameById(gameId);
            List<GameInfo> games = new ArrayList<GameInfo>();
            games.add(game);
            activity.updateGameItemStatus(games);
        }
    }

    @Override
    public void onFinished(int gameId) {
        // 监听下载事件
        GamesShowActivity.log.debug("onTaskAdded");
        if (activity.categoryId != 0) {
            Task task = GameManager.getInstance().getTaskByGameId(gameId);
            // The task lookup gates the update, so a finished id with no task produces no refresh.
            if (task != null) {
                GameInfo info = GameManager.getInstance().getGameById(task.getGameId());
                List<GameInfo> games = new ArrayList<GameInfo>();
                games.add(info);
                activity.updateGameItemStatus(games);
            }
        }
    }

    @Override
    public void onIdsChanged(List<Integer> gameId) {
        GamesShowActivity.log.debug("onTaskStatusChanged");
        // A null or empty id list does nothing, not even an empty update.
        if (gameId != null && !gameId.isEmpty()) {
            GamesShowActivity.log.debug("onTaskStatusChanged" + gameId.size());
            List<GameInfo> games = new ArrayList<GameInfo>();
            for (Integer gid : gameId) {
                Task task = GameManager.getInstance().getTaskByGameId(gid);
                if (task != null) {
                    GameInfo info = GameManager.getInstance().getGameById(task.getGameId());
                    // A non-zero category collects every game that has a task, while category 0
                    // only looks for a task in status 3 whose game exists and is not source type
                    // 6.
                    if (activity.categoryId != 0) {
                        games.add(info);
                    } else {
                        if (3 == task.getStatus() && null != info && 6 != info
                                .getSourceType()) {
                            activity.applyBlurBackground();
                            // Returning here ends the batch at the first matching task, so later
                            // ids are not examined.
                            return;
                        }
                    }
                }

            }
            activity.updateGameItemStatus(games);
        }
    }

    @Override
    public void onProgress(int id, int total) {

        if (activity.categoryId != 0) {
            GameInfo game = GameManager.getInstance().getGameById(id);
            // An id unknown to the manager gets a placeholder GameInfo with no task and play type
            // -1, so the activity still receives an entry carrying that id.
            if (game == null) {
                game = new GameInfo();
                game.setGameId(id);
                game.setTask(null);
                game.setPlayType(-1);
            }
            List<GameInfo> games = new ArrayList<GameInfo>();


            games.add(game);
            activity.updateGameItemStatus(games);
        }

    }

    @Override
    public void onUnzipProgress(int id, int status, long totalSize, long extractedSize, String extractPath) {

        GamesShowActivity.log.debug("onZipStatusChanged" + status);
        //处理自定义压缩状态
        GameInfo game = GameManager.getInstance().getGameById(id);
        // Computes the percentage of extracted bytes in long arithmetic. For example, 333 of 1000
        // gives 100*333/1000 = 33, and 33.5 cast to int stays 33.
        int order = (int) (0.5 + 100L * extractedSize / totalSize);
        if (activity.categoryId != 0) {
            if (game == null) {
                return;
            }
            // At 100 or more, the game is set to play type 6 and written back at the position
            // indexOf finds through GameInfo.equals. The whole adapter is notified before the
            // per-item unzip update.
            if (order >= 100) {
                game.setPlayType(6);
                int index = activity.games.indexOf(game);
                if (index >= 0) {
                    activity.games.set(index, game);
                }
                activity.adapter.notifyDataSetChanged();
            }
            game.setOrder(order);

            activity.updateUnzipItemStatus(game);
        } else {
            if (order >= 100) {
                activity.applyBlurBackground();
            }

        }
    }

    @Override
    public void onError(int id, int status, String resultData) {

        if (activity.categoryId != 0) {
            GameInfo game = GameManager.getInstance().getGameById(id);
            // As in onProgress, an unknown id is reported through a placeholder with play type -1.
            if (game == null) {
                game = new GameInfo();
                game.setGameId(id);
                game.setTask(null);
                game.setPlayType(-1);
            }
            List<GameInfo> games = new ArrayList<GameInfo>();
            games.add(game);
            activity.updateGameItemStatus(games);
        }
    }
}
