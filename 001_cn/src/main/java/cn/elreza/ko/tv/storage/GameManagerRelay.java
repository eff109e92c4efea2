/*
 * Passes GameManager's migration-finished event on to the cache's game list listeners, which it
 * reaches through the StorageReceiver it was built with; nothing happens when none are registered.
 */
package cn.elreza.ko.tv.storage;

import cn.elreza.ko.game.MigrationListener;

/**
 * 转交客户端监听恢复事件
 */
class GameManagerRelay implements MigrationListener {

    final StorageReceiver receiver;

    GameManagerRelay(StorageReceiver sr) {
        this.receiver = sr;
    }

    @Override
    public void onMigrationFinished() {
        if (receiver.cache.listeners != null && !receiver.cache.listeners.isEmpty()) {
            for (GameListListener gl : receiver.cache.listeners) {
                gl.onGameListChanged();
            }
        }
    }

}
