/*
 * Filters download events down to this fragment's game. Errors trigger onRefresh, changed task ids
 * trigger onGameTaskUpdate, and a finished task triggers onGameTaskChanged. The start, status,
 * progress and unzip callbacks ignore their events.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.download.listener.DownloadListener2;

import java.util.List;

class GameDownloadListener implements DownloadListener2 {
    final BattleHallBaseFragment fragment;

    GameDownloadListener(BattleHallBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onProgress(int taskId, int progress) {
    }

    @Override
    public void onUnzipProgress(int taskId, int unzipStatus, long size, long totalSize, String extra) {
    }

    @Override
    public void onError(int taskId, int status, String errMsg) {
        // Here the task id is compared directly with the fragment's game id.
        if (taskId == fragment.gameId) {
            fragment.onRefresh();
        }
    }

    @Override
    public void onIdsChanged(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) return;
        Task dt;
        int gameId;
        for (int id : ids) {
            // Each id is looked up as a game id. Only the task whose game id matches this fragment
            // produces an update.
            dt = GameManager.getInstance().getTaskByGameId(id);
            if (dt.getGameId() == fragment.gameId) {
                gameId = dt.getGameId();
                fragment.onGameTaskUpdate(GameManager.getInstance().getGameById(gameId));
            }
        }
    }

    @Override
    public void onFinished(int taskId) {
        // The finished task id is passed to getTaskByGameId, and the hook fires only when the
        // resulting game id matches the fragment.
        Task dt = GameManager.getInstance().getTaskByGameId(taskId);
        int gameId = dt.getGameId();
        if (gameId == fragment.gameId) {
            fragment.onGameTaskChanged(taskId, GameManager.getInstance().getGameById(gameId));
        }
    }
}
