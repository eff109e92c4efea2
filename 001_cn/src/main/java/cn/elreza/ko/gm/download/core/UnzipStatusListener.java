/*
 * Receives FileUnzipper callbacks for one ZipTask and turns them into game-status updates and
 * Bundle messages on the engine's callbackHandler. onPosition records the total length and sets
 * the game to status 3, and onDuration sends throttled progress. onResult and onError end the job
 * by removing the game from unzipPool; onResult also records the extracted file and destroys the
 * download task. totalSize and lastNotifyTime are kept on the ZipTask so that all callbacks for
 * one unzip share them.
 */
package cn.elreza.ko.gm.download.core;

import android.os.Bundle;
import android.os.Message;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.keys.CallbackKeys;
import cn.elreza.ko.util.DataCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 说明: 自定义的DataCallback
 *
 * @ClassName: UnzipStatusListener
 * @Package cn.elreza.ko.gm.download.core
 */
class UnzipStatusListener implements DataCallback {
    final ZipTask zipTask;

    UnzipStatusListener(ZipTask zipTask) {
        this.zipTask = zipTask;
    }

    @Override
    public void onPosition(long fileLength) {
        DownloadEngine.log.debug("PSPUnZipStatusListener.onstart " + fileLength);
        // Saved on the ZipTask because onDuration and onResult report the total but receive only
        // the processed count.
        zipTask.totalSize = fileLength;
        DownloadEngine instance = zipTask.engineRef.get();
        GameManager.getInstance().updateGameStatus(zipTask.task.getGameId(), 3);
        if (instance.callbackHandler != null) {
            Message roomMsg = instance.callbackHandler.obtainMessage(1106);
            Bundle bundle = roomMsg.getData();
            bundle.putInt(CallbackKeys.unzipGameIdKey, zipTask.task.getGameId());
            bundle.putLong(CallbackKeys.unzipTotalBytesKey, fileLength);
            roomMsg.sendToTarget();
        }
    }

    @Override
    public void onError(String errormsg) {
        DownloadEngine.log.debug("PSPUnZipStatusListener.onFail " + errormsg);
        DownloadEngine instance = zipTask.engineRef.get();
        // Drops the game's entry from unzipPool on failure, matching the cleanup in onResult and
        // in ZipTask's early exits.
        instance.unzipPool.remove(Integer.valueOf(zipTask.task.getGameId()));
        if (instance.callbackHandler != null) {
            Message roomMsg = instance.callbackHandler.obtainMessage(1109);
            Bundle bundle = roomMsg.getData();
            bundle.putInt(CallbackKeys.unzipGameIdKey, zipTask.task.getGameId());
            bundle.putString(CallbackKeys.unzipErrorMessageKey, errormsg);
            roomMsg.sendToTarget();
        }
    }

    @Override
    public void onResult(ArrayList<String> ulist) {
        DownloadEngine.log.debug("PSPUnZipStatusListener.onFinish " + ulist);
        DownloadEngine instance = zipTask.engineRef.get();

        // Only the first listed path that is an existing regular file is recorded as the game's
        // file and moves the game to status 4. The loop then breaks, so later paths are ignored.
        for (String path : ulist) {
            final File removeFile = new File(path);
            //make sure file is fit and exists
            if (removeFile.exists() && removeFile.isFile()) {
                GameManager.getInstance().updateGameFile(zipTask.task.getGameId(), removeFile.getParent(), removeFile.getName(), removeFile.length());
                GameManager.getInstance().updateGameStatus(zipTask.task.getGameId(), 4);
                break;
            }
        }

        // The task is fetched again from GameManager by game id rather than taken from
        // zipTask.task, and then destroyed through the engine.
        Task task = GameManager.getInstance().getTask(zipTask.task.getGameId());
        if (instance != null && task != null) {
            instance.destroytask(task.getTaskId(), true);
        }
        instance.unzipPool.remove(Integer.valueOf(zipTask.task.getGameId()));
        if (instance.callbackHandler != null) {
            Message roomMsg = instance.callbackHandler.obtainMessage(1108);
            Bundle bundle = roomMsg.getData();
            bundle.putInt(CallbackKeys.unzipGameIdKey, zipTask.task.getGameId());
            bundle.putLong(CallbackKeys.unzipTotalBytesKey, zipTask.totalSize);
            // Processed is set equal to total, so the final message reports the whole archive as
            // done.
            bundle.putLong(CallbackKeys.unzipProcessedBytesKey, zipTask.totalSize);
            roomMsg.sendToTarget();
        }
    }

    @Override
    public void onDuration(long processedLength) {
        DownloadEngine instance = zipTask.engineRef.get();
        final long time = System.currentTimeMillis();
        // lastNotifyTime holds the earliest time of the next report. A report at time t sets it to
        // t+1500, so calls before then send nothing, and the first call, with the field still 0,
        // always reports.
        if (time > zipTask.lastNotifyTime) {
            zipTask.lastNotifyTime = time + 1500L;
            if (instance.callbackHandler != null) {
                Message roomMsg = instance.callbackHandler.obtainMessage(1107);
                Bundle bundle = roomMsg.getData();
                bundle.putInt(CallbackKeys.unzipGameIdKey, zipTask.task.getGameId());
                bundle.putLong(CallbackKeys.unzipTotalBytesKey, zipTask.totalSize);
                bundle.putLong(CallbackKeys.unzipProcessedBytesKey, processedLength);
                roomMsg.sendToTarget();
            }
        }
    }
}
