/*
 * Handles the server's answer about one local game file. On success, it replaces the stored game
 * entry for taskId with the server's game info plus this file's name, folder and size. With
 * actionType 6 it also removes tasks for taskId, and for a zip file it records a type 3 task that
 * is already fully downloaded. A failure with code 105 instead sets a per-file preference flag
 * keyed by noGameInfoKey plus fileName.
 */
package cn.elreza.ko.game;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.keys.CallbackKeys;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;

/**
 * 查询本地游戏文件信息的回调
 */
class LocalFileQueryCallback extends DefaultResponseCallback<GameResponse> {

    final GameManager gameManager;
    private final int taskId;
    private final int actionType;
    private final File file;
    private final Context context;
    private final String fileName;

    LocalFileQueryCallback(final GameManager gameManager, int taskId, int actionType, File file, Context context,
                           String fileName) {
        this.gameManager = gameManager;
        this.taskId = taskId;
        this.actionType = actionType;
        this.file = file;
        this.context = context;
        this.fileName = fileName;
    }


    @Override
    public void onSuccess(ApiResponse<GameResponse> response) {
        // Missing data or a game id of zero or less leaves storage untouched.
        if (response.data != null && response.data.getGameIdValue() > 0) {
            GameInfo gameInfo = response.data.toGameInfo();
            // Removes the stored entry for taskId before the fresh info is inserted below.
            gameManager.gameStore.deleteGame(taskId);
            boolean extract = actionType == 6;
            boolean isZip = "zip".equalsIgnoreCase(FileUtil.getExtension(file.getName()));
            if (extract) {
                gameManager.gameStore.deleteTaskByGameId(taskId);
            }
            int playType;
            // playType is 2 only when extracting a zip. For example, action 6 with game.zip gives
            // 2, while action 6 with game.gba, or any other action, gives 5.
            if (extract && isZip) {
                playType = 2;
            } else {
                playType = 5;
            }
            gameInfo.setPlayType(playType);
            gameInfo.setFileName(file.getName());
            // Strips the file name to leave its folder; for example, /sdcard/roms/a.zip gives
            // /sdcard/roms/.
            String filePath = file.getPath().replace(file.getName(), "");
            gameInfo.setFilePath(filePath);
            gameInfo.setDownloadSize(file.length());
            gameManager.gameStore.insertGame(gameInfo);
            if (extract && isZip) {
                Task task = new Task();
                task.setType(3);
                task.setFileName(file.getName());
                task.setFileSize(file.length());
                // Downloaded size equals file size, so the task is recorded as already complete.
                task.setDownloadedSize(file.length());
                task.setUrl(gameInfo.getFileUrl());
                task.setFilePath(filePath);
                task.setGameId(gameInfo.getGameId());
                gameManager.gameStore.insertTask(task);
            }
            GameManager.logger.info("Query local game info success! ");
        }
    }

    @Override
    public void onFailure(ApiResponse<GameResponse> response) {
        // Other failure codes leave no mark, so the file can be queried again.
        if (response.code == 105) {
            // 标记没有游戏信息
            PrefUtil.putBoolean(context, CallbackKeys.noGameInfoKey.concat(fileName), true);
        }
    }

}
