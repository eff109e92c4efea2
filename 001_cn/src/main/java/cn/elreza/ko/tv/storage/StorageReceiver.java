/*
 * Reacts to storage events from GameManager by refilling the cache's device list in place. On
 * removal it notifies the cache's listeners at once. On mount it re-initializes the game manager
 * and leaves the notification to GameManagerRelay, which runs when the migration finishes.
 */
package cn.elreza.ko.tv.storage;

import android.content.Intent;

import cn.elreza.ko.gm.download.listener.FileReadyCallback;
import cn.elreza.ko.tv.misc.StartupLoader;
import cn.elreza.ko.util.FileUtil;

/**
 * 接收存储设备的相关事件
 */
class StorageReceiver implements FileReadyCallback {

    /**
     * GameManagerRelay also reaches the listeners through this field.
     */
    final GameListCache cache;

    StorageReceiver(GameListCache cache) {
        this.cache = cache;
    }

    @Override
    public void onFileReady(String action) {
        GameListCache.LOG.debug("onStorageListChanged " + action);
        if (Intent.ACTION_MEDIA_REMOVED.equals(action)) {
            GameListCache.LOG.debug("onStorageListChange ACTION_MEDIA_REMOVED");
            cache.games.clear();
            cache.games.addAll(FileUtil.getStorageDevices(cache.context));
            if (cache.listeners != null && !cache.listeners.isEmpty()) {
                for (GameListListener gl : cache.listeners) {
                    gl.onGameListChanged();
                }
            }
        }
        // A mount notifies no listeners here; they hear of it when the relay receives
        // onMigrationFinished. An action that is neither removal nor mount does nothing.
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            GameListCache.LOG.debug("onStorageListChange ACTION_MEDIA_MOUNTED");
            cache.games.clear();
            cache.games.addAll(FileUtil.getStorageDevices(cache.context));
            StartupLoader.initGameManager(cache.context, new GameManagerRelay(this));
        }
    }

}
