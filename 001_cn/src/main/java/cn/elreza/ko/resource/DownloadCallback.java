/*
 * Receives download status for the resource zip and forwards it to the LoadListener as stage 1
 * progress. When a status with state 2 arrives, a progress of -1 ends the load as failed. Any
 * other progress wipes and recreates the resource folder, then starts an UnzipTask, which finishes
 * the load.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.download.DownloadInfo;
import cn.elreza.ko.download.DownloadListener2;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;
import java.lang.ref.WeakReference;

class DownloadCallback implements DownloadListener2 {

    /**
     * Held weakly so a pending download does not keep the caller's Context alive.
     */
    private WeakReference<Context> contextRef;
    private LoadListener listener;

    public DownloadCallback(Context context,LoadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void onStatusChanged(DownloadInfo task) {
        ResourceLoader.logger.debug("Resource downloading: " + task.progress + ", status = " + task.state);
        if (this.listener != null) {
            listener.onProgress(1,(int)task.progress);
        }
        // Only state 2 ends the download step; other states just report progress.
        if (task.state == 2) {
            if (task.progress == -1) {
                // The flag is cleared so startLoad can retry. The failure result and onError
                // happen only when a listener was given.
                ResourceLoader.loadInProgress= false;
                if (this.listener != null) {
                    PrefUtil.putInt(contextRef.get(),"res_load_result",-1);
                    listener.onError("Download Fail");
                }
            } else {
                if (this.listener != null) {
                    listener.onProgress(1, 100);
                }
                // An empty folder means init has not set paths, so the load just stops without
                // unzipping or a callback.
                if (TextUtils.isEmpty(ResourceLoader.resourceFolder)) {
                    ResourceLoader.loadInProgress= false;
                } else {
                    File dir = new File(ResourceLoader.resourceFolder);
                    if (dir.exists()) {
                        // Old extracted files are removed so the new archive is unpacked into an
                        // empty folder.
                        FileUtil.delete(dir);
                    }
                    boolean dirReady = dir.mkdirs();
                    ResourceLoader.logger.debug("dirReady = " + dirReady);
                    // loadInProgress stays true here; the unzip callback clears it when extraction
                    // ends.
                    new UnzipTask(contextRef.get(),listener).execute();
                    ResourceLoader.logger.debug("Start to unzip resource.");
                }
            }
        }
    }
}
