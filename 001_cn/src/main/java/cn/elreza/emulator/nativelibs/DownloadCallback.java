/*
 * Reacts to the libs zip download. On state 2 with a progress other than -1, it starts an
 * UnzipTask on the downloaded file in the download directory. On progress -1, it posts a failure
 * toast through the manager's handler.
 */
package cn.elreza.emulator.nativelibs;

import cn.elreza.ko.download.DownloadInfo;
import cn.elreza.ko.download.DownloadListener2;

/**
 * 下载监听行为
 */
class DownloadCallback implements DownloadListener2 {
    final NativeLibManager manager;

    DownloadCallback(NativeLibManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatusChanged(DownloadInfo downloadInfo) {
        NativeLibManager.logger.debug("NativeLibs zip is download? status: " + downloadInfo.state);
        if (downloadInfo.state == 2) {
            if (downloadInfo.progress != -1L) {
                String zipPath = downloadInfo.path + "/" + downloadInfo.fileName;
                new UnzipTask(manager).execute(zipPath);
            } else {// -1 download failed
                // The toast is posted only while the weak context still yields a context, since
                // showing it needs one.
                if (manager.contextRef != null && manager.contextRef.get() != null) {
                    manager.handler.post(new DownloadFailedToast(this));
                }
            }
        }
    }
}
