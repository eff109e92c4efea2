/*
 * Runs the unzip step for one downloaded task. It looks up the task's game and extracts the
 * archive into the task's folder only when the play type is 6, with an UnzipStatusListener built
 * on this task receiving progress. Play type 7 returns at once, and any other type marks the game
 * status 4 without extracting. Failures before or at the start of extraction remove the game from
 * unzipPool here, and later outcomes are handled by the listener through the shared totalSize and
 * lastNotifyTime.
 */
package cn.elreza.ko.gm.download.core;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.util.FileUnzipper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 说明: 解压线程
 *
 * @ClassName: ZipTask
 * @Package cn.elreza.ko.gm.download.core
 */
class ZipTask implements Runnable {

    Task task;
    final DownloadEngine engine;
    /**
     * The engine is reached through this weak reference both here and in UnzipStatusListener.
     */
    WeakReference<DownloadEngine> engineRef;

    public ZipTask(DownloadEngine outerInstance,
                   DownloadEngine instance, Task task) {
        this.engine = outerInstance;
        this.task = task;
        engineRef = new WeakReference<DownloadEngine>(instance);
    }

    @Override
    public void run() {
        // A null task or a game id of 0 or less ends the run before any lookup.
        if (task == null || task.getGameId() <= 0) {
            return;
        }
        GameInfo game = GameManager.getInstance().getGameById(task.getGameId());

        if (game == null) {
            return;
        } else if (game.getPlayType() == 7) {
            DownloadEngine.log.debug("name :" + game.getEnglishName() + "is downloaded");
            return;
        } else if (game.getPlayType() != 6) {
            GameManager.getInstance().updateGameStatus(game.getGameId(), 4);
            return;
        }
        DownloadEngine instance = engineRef.get();
        final File downloadFile = new File(task.getFilePath(), task.getFileName());
        DownloadEngine.log.debug("ZipThread.filepath " + task.getFilePath());
        DownloadEngine.log.debug("ZipThread.filename " + task.getFileName());
        DownloadEngine.log.debug("ZipThread.downloadFile " + downloadFile.getPath());
        // A missing, non-regular or unreadable archive skips extraction but still frees its
        // unzipPool entry.
        if (!downloadFile.exists() || !downloadFile.isFile() || !downloadFile.canRead()) {
            DownloadEngine.log.debug("ZipThread.Start skip unzip exists(" + downloadFile.exists() + ") isFile(" + downloadFile.isFile() + ") canRead(" + downloadFile.canRead() + ")");
            instance.unzipPool.remove(Integer.valueOf(task.getGameId()));
            return;
        }
        DownloadEngine.log.debug("ZipThread.Start Unziping ");
        // Extracts into the same directory that holds the archive. A false result means extraction
        // did not start, so the pool entry is freed here.
        if (!FileUnzipper.unzip(downloadFile.getPath(), task.getFilePath(),
                new UnzipStatusListener(this))) {
            DownloadEngine.log.debug("ZipThread.Start Unziping return false");
            instance.unzipPool.remove(Integer.valueOf(task.getGameId()));
        }
    }


    /**
     * Unzip status and callback handle
     */
    long totalSize;
    /**
     * Starts at 0, so the first onDuration call always sends a progress message.
     */
    long lastNotifyTime;
}
