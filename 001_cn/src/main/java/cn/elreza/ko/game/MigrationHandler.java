/*
 * Receives the scan thread's messages on the handler's thread. Message 2000 carries a
 * DownloadStatus that is added through GameManager.addLocalGame2, and message 2001 tells the
 * listener the scan is over. The Context is held weakly; once it is gone, every message is
 * dropped, including the finish notice.
 */
package cn.elreza.ko.game;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.gm.model.DownloadStatus;

import java.lang.ref.WeakReference;

class MigrationHandler extends Handler {

    private WeakReference<Context> contextRef;
    private MigrationListener listener;

    public MigrationHandler(Context context, MigrationListener listener) {
        contextRef = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = contextRef.get();
        if (context != null) {
            switch (msg.what) {
                // 添加扫描到的游戏
                case 2000:
                    // Messages whose obj is not a DownloadStatus are ignored.
                    if (msg.obj instanceof DownloadStatus) {
                        DownloadStatus status = (DownloadStatus) msg.obj;
                        GameManager.getInstance().addLocalGame2(context, status);
                    }
                    break;
                // 迁移结束
                case 2001:
                    // A null listener is allowed; the finish message then does nothing.
                    if (listener != null) {
                        listener.onMigrationFinished();
                    }
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }

}
