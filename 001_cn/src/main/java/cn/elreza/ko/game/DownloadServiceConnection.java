/*
 * Binds the download service into GameManager. On connect it stores the service, marks it bound,
 * hands over any listeners queued while unbound, then starts the engine on GameManager's download
 * directory. On disconnect it only clears the bound flag.
 */
package cn.elreza.ko.game;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.service.ServiceBinder;

/**
 * Service对象的链接
 *
 */
class DownloadServiceConnection implements ServiceConnection {
    final GameManager gameManager;

    DownloadServiceConnection(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        GameManager.logger.info("Download Service Connected!");
        // The cast works only for the download service's own ServiceBinder; any other IBinder
        // throws ClassCastException here.
        ServiceBinder mBinder = (ServiceBinder) binder;
        gameManager.downloadService = mBinder.getService();
        gameManager.serviceBound = true;

        if (gameManager.downloadListeners.size() > 0) {
            for (DownloadListener2 downloadListener : gameManager.downloadListeners) {
                gameManager.downloadService.addDownloadListener(downloadListener);
            }
            // Clearing after the hand-off keeps the same queued listeners from being added again
            // on a later reconnect.
            gameManager.downloadListeners.clear();
        }
        // Runs after the listeners are attached, so they are registered before the engine starts
        // on downloadDir.
        gameManager.downloadService.initEngine3(gameManager.downloadDir);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        GameManager.logger.info("Download Service Disconnected!");
        gameManager.serviceBound = false;
    }
}
