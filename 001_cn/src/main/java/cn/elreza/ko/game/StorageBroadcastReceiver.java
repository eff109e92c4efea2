/*
 * Receives storage broadcasts, logs the action and path, and passes each one to a new
 * StorageEventThread so the game sync or cleanup runs off the receiver's thread.
 */
package cn.elreza.ko.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听存储挂载卸载
 *
 */
class StorageBroadcastReceiver extends BroadcastReceiver {
    final GameManager gameManager;

    StorageBroadcastReceiver(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String path = intent.getData().getPath();
        GameManager.logger.info("StorageBroadcastReceiver.receive " + action);
        GameManager.logger.info("StorageBroadcastReceiver.receive " + path);
        // A new thread starts for each broadcast with no queue, so two close events can run at the
        // same time.
        new StorageEventThread(this, action, path, context).start();
    }
}
