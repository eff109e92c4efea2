/*
 * Handles the server's library manifest by storing it on the manager. If the download directory
 * does not already match it, a download of the archive into that directory starts, with a
 * DownloadCallback as listener. If everything already matches, the manifest is saved and the
 * context reference is cleared and dropped. Responses with null data are ignored.
 */
package cn.elreza.emulator.nativelibs;

import cn.elreza.emulator.model.DownloadManifest;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.download.DownloadInfo;
import cn.elreza.ko.download.DownloadManager;

class NativeLibsResponseCallback extends DefaultResponseCallback<DownloadManifest> {
    final NativeLibManager manager;

    NativeLibsResponseCallback(NativeLibManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ApiResponse<DownloadManifest> response) {
        if (response.data != null) {
            NativeLibManager.logger.debug("RequestNativeLibsCallback.onResponseSucceed: " + response.rawData);
            manager.remoteLibs = response.data;
            // No listener is passed, so mismatches are only logged here; the listener hears
            // per-file check results after unzipping.
            if (!manager.libsMatchRemote(manager.remoteLibs, null)) {
                DownloadCallback downloadCallback = new DownloadCallback(manager);
                DownloadInfo downloadInfo = new DownloadInfo();
                // DownloadCallback rebuilds the zip location as path plus "/" plus this fixed
                // name.
                downloadInfo.fileName = "libs.zip";
                downloadInfo.path = manager.getDownloadDir();
                downloadInfo.url = manager.remoteLibs.downloadUrl;
                DownloadManager.getInstance().setListener(downloadCallback);
                DownloadManager.getInstance().download(1, downloadInfo);
            } else {
                NativeLibManager.logger.info("There is no change between local so and remote.");
                if (manager.contextRef != null && manager.contextRef.get() != null) {
                    manager.saveLibsInfo(manager.contextRef.get());
                    manager.contextRef.clear();
                    manager.contextRef = null;
                }
            }
        }
    }
}
