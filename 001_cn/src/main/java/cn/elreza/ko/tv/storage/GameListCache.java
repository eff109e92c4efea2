/*
 * Keeps a process-wide list of storage devices and the listeners to notify when it changes. init
 * must run first: it stores the application context, fills the list and registers a
 * StorageReceiver with GameManager, which refreshes the list on media events and informs the
 * listeners. reload refills the list on request, and release empties it and unregisters the
 * receiver. getGames hands out the list itself, so callers see later refills in the same object.
 */
package cn.elreza.ko.tv.storage;

import android.content.Context;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表信息
 */
public class GameListCache {
    static final Logger LOG = Logger.getLogger(GameListCache.class);

    /**
     * Created lazily by addListener and null until then; StorageReceiver and GameManagerRelay
     * check for that before iterating.
     */
    List<GameListListener> listeners;

    /**
     * StorageReceiver also clears and refills this list in place through package access.
     */
    List<StorageDevice> games = new ArrayList<StorageDevice>();

    private static GameListCache instance;

    private static final Object LOCK = new Object();
    Context context;
    /**
     * A single receiver per cache, so release removes the same object that init registered.
     */
    private StorageReceiver storageReceiver = new StorageReceiver(this);

    private GameListCache() {
    }

    /**
     * 返回单例对象
     *
     * @return 单例
     */
    public static GameListCache getInstance() {
        // The lock ensures that only one instance is created when several threads make the first
        // call at once.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new GameListCache();
            }
        }
        return instance;
    }

    /**
     * 供外接初始化调用
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Stores the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        games.clear();
        games.addAll(FileUtil.getStorageDevices(this.context));
        GameManager.getInstance().addStorageListener(storageReceiver);
    }

    public void addListener(GameListListener gl) {
        // Duplicates are not filtered, so a listener added twice is called twice for each change.
        if (this.listeners == null) {
            this.listeners = new ArrayList<GameListListener>();
        }
        this.listeners.add(gl);
    }

    public List<StorageDevice> getGames() {
        return games;
    }

    public void removeListener(GameListListener gl) {
        if (this.listeners != null && !this.listeners.isEmpty() && this.listeners.contains(gl)) {
            this.listeners.remove(gl);
        }
    }

    public void reload() {
        // Uses the context saved by init, so init must have run before reload.
        synchronized (this) {
            games.clear();
            games.addAll(FileUtil.getStorageDevices(this.context));
        }
    }

    public void release() {
        // Listeners are kept; only the device list is emptied and the storage listener removed.
        games.clear();
        GameManager.getInstance().removeStorageListener(storageReceiver);
    }

}
