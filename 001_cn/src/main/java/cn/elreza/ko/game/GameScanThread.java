/*
 * Runs a background scan that finds local games and posts them to a MigrationHandler. Each storage
 * device is searched in two ways. Under each romDirs path, only folders named roms (in any case)
 * are read for files; under each otherDirs path, every folder is read. Each active DownloadStatus
 * found is posted as message 2000, so GameManager.addLocalGame2 runs on the handler's thread.
 * Non-system installed apps are then offered to GameManager, and message 2001 is posted at the end
 * in every case.
 */
package cn.elreza.ko.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

class GameScanThread extends Thread {
    private MigrationHandler handler;
    /**
     * Held weakly so a long scan does not keep the Context alive; if it is gone, run() skips all
     * scanning but still signals the end.
     */
    private WeakReference<Context> contextRef;
    private String[] romDirs;
    private String[] otherDirs;

    public GameScanThread(Context context, String[] romDirs, String[] otherDirs, MigrationHandler handler) {
        contextRef = new WeakReference<Context>(context);
        this.handler = handler;
        this.romDirs = romDirs;
        this.otherDirs = otherDirs;
    }

    /**
     * 未记录的已安装应用交给 GameManager 处理
     * @return 始终返回 0
     */
    private int addInstalledApp(Context context, ApplicationInfo info) {
        // Only packages GameManager does not already know are added, so a rescan does not add an
        // app twice.
        if (GameManager.getInstance().findGameByPackage(info.packageName) == null) {
            GameManager.getInstance().onPackageAdded(context, info);
        }
        return 0;
    }

    /**
     * 递归查找名为 roms 的目录，添加其中的文件游戏
     * @param dir 要扫描的目录
     * @return 添加游戏数量
     */
    private int scanRomsDirectory(Context context, File dir) {
        // A missing, unreadable or non-directory path counts as zero games and ends that branch of
        // the walk.
        if (dir.exists() && dir.canRead() && dir.isDirectory()) {
            // Once a roms folder is found, this method does not descend into its subfolders; only
            // this path is handed to scanLocalFiles2.
            if ("roms".equalsIgnoreCase(dir.getName())) {
                int count = 0;
                List<DownloadStatus> list = GameManager.getInstance().scanLocalFiles2(dir.getPath());
                Iterator<DownloadStatus> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DownloadStatus status = iterator.next();
                    // Inactive entries are neither posted nor counted.
                    if (status.isActive()) {
                        GameManager.logger.info("FIND GAME : " + status.getFilePath());
                        // Posting hands the status over to the handler's thread; this thread only
                        // counts it.
                        handler.obtainMessage(2000, status).sendToTarget();
                        count++;
                    }
                }
                return count;
            } else {
                // Folders not named roms are only walked. For example, games/a/roms goes games to
                // a to roms, and only roms is scanned for files.
                int count = 0;
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            count += scanRomsDirectory(context, file);
                        }
                    }
                }
                return count;
            }
        }
        return 0;
    }

    /**
     * 递归扫描目录及其子目录，添加文件游戏
     * @param dir 要扫描的目录
     * @return 添加游戏数量
     */
    private int scanGameDirectory(Context context, File dir) {
        if (dir.exists() && dir.canRead() && dir.isDirectory()) {
            int count = 0;
            // Unlike scanRomsDirectory, files are read at every level before recursing. For
            // example, dir with dir/x/y yields the files of dir, x and y.
            List<DownloadStatus> list = GameManager.getInstance().scanLocalFiles2(dir.getPath());
            Iterator<DownloadStatus> iterator = list.iterator();
            while (iterator.hasNext()) {
                DownloadStatus status = iterator.next();
                if (status.isActive()) {
                    GameManager.logger.info("FIND GAME : " + status.getFilePath());
                    handler.obtainMessage(2000, status).sendToTarget();
                    count++;
                }
            }

            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        count += scanGameDirectory(context, file);
                    }
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    public void run() {
        Context context = contextRef.get();
        if (context != null) {
            GameManager.logger.info("Start data migration！");

            // The device list is fetched once and reused by both passes, so each configured dir is
            // tried under every device path.
            List<StorageDevice> list = FileUtil.getStorageDevices(context);

            int gameCountM0 = 0;
            // A null or empty array skips that pass entirely.
            if (romDirs != null && romDirs.length > 0) {
                for (StorageDevice storageDevice : list) {
                    for (String dir : romDirs) {
                        gameCountM0 += scanRomsDirectory(context, new File(storageDevice.getPath(), dir));
                    }
                }
            }

            if (otherDirs != null && otherDirs.length > 0) {
                for (StorageDevice storageDevice : list) {
                    for (String dir : otherDirs) {
                        gameCountM0 += scanGameDirectory(context, new File(storageDevice.getPath(), dir));
                    }
                }
            }

            // 非系统应用
            int gameCountM1 = 0;
            // No extra flags are requested; system apps are then dropped by testing the
            // FLAG_SYSTEM bit.
            for (ApplicationInfo applicationInfo : context.getPackageManager().getInstalledApplications(0)) {
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    gameCountM1 += addInstalledApp(context, applicationInfo);
                }
            }

            GameManager.logger.info("Data migration finished！Find " + (gameCountM0 + gameCountM1) + " games");
        }
        // Sent outside the context check, so the handler always gets the end-of-scan message, even
        // when nothing was scanned.
        handler.obtainMessage(2001).sendToTarget();
        super.run();
    }
}
