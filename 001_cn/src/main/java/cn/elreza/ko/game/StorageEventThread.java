/*
 * Does the work for one storage event on its own thread. A mount re-syncs game files, an eject
 * deletes tasks under the ejected path, and a removal recycles games. After a mount or removal,
 * message 2100 or 2101 goes to GameManager.actionHandler so the change is announced; an eject
 * sends no message.
 */
package cn.elreza.ko.game;

import android.content.Context;
import android.content.Intent;

class StorageEventThread extends Thread {
    final StorageBroadcastReceiver receiver;
    private final String action;
    private final String path;
    private final Context context;

    StorageEventThread(StorageBroadcastReceiver storageBroadcastReceiver, String action, String path, Context context) {
        this.receiver = storageBroadcastReceiver;
        this.action = action;
        this.path = path;
        this.context = context;
    }

    @Override
    public void run() {
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            GameManager.logger.info("Storage Mounted! restoreGames()");
            receiver.gameManager.syncGameFiles();
            // The change notice goes through actionHandler, so broadcastStorageListChanged runs on the
            // handler's thread after the sync has finished.
            receiver.gameManager.actionHandler.sendEmptyMessage(2100);
        } else if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
            GameManager.logger.info("Storage Eject! Delete task in this Storage");
            receiver.gameManager.deleteTasksOnStorageEjected(path);
        } else if (Intent.ACTION_MEDIA_REMOVED.equals(action)) {
            GameManager.logger.info("Storage Removed! recycleGames()");
            // Unlike eject, removal passes the Context rather than the path.
            receiver.gameManager.recycleGames(context);
            receiver.gameManager.actionHandler.sendEmptyMessage(2101);
        }
        super.run();
    }
}
