package cn.elreza.ko.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Relays 2100 and 2101 from StorageEventThread to broadcastStorageListChanged. The manager is held
 * weakly, so once it has been collected, messages are ignored.
 */
class StorageEventHandler extends Handler {

    private WeakReference<GameManager> managerRef;

    public StorageEventHandler(GameManager gameManager) {
        managerRef = new WeakReference<GameManager>(gameManager);
    }

    @Override
    public void handleMessage(Message msg) {
        GameManager gameManager = managerRef.get();
        if (gameManager != null) {
            switch (msg.what) {
                // 存储已挂载
                case 2100:
                    gameManager.broadcastStorageListChanged(Intent.ACTION_MEDIA_MOUNTED);
                    break;
                // 存储已移除
                case 2101:
                    gameManager.broadcastStorageListChanged(Intent.ACTION_MEDIA_REMOVED);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
