/*
 * Receives DownloadTask messages on the handler's thread and passes each one to the manager's
 * listener; what 1 carries start, finish or failure, what 2 carries progress, and any other what
 * is ignored.
 */
package cn.elreza.ko.download;

import android.os.Handler;
import android.os.Message;

/**
 * 下载任务回调
 * 
 */
class DownloadCallback implements Handler.Callback {

    final DownloadManager manager;

    DownloadCallback(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DownloadInfo info = (DownloadInfo) msg.obj;
        switch (msg.what) {
        case 1: // 状态变更（开始、完成或失败）
            if (manager.listener != null) {
                manager.listener.onStatusChanged(info);
            }
            // A finished download (state 2) frees its url for the next download call.
            if (info.state == 2) {
                manager.tasks.remove(info);
            }
            break;
        case 2: // 下载进度
            if (manager.listener != null) {
                manager.listener.onStatusChanged(info);
            }
            break;
            
        default:
            break;
        }
        // Returning true tells the Handler the message is consumed, so its own handleMessage is
        // not called.
        return true;
    }
}
