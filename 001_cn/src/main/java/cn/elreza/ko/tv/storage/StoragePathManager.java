/*
 * Works out the game box directories. The chosen storage root comes from a saved preference
 * matched against GameListCache's device list, while the fixed system folders sit under FileUtil's
 * base path. setRootPath saves a new root and notifies the registered listeners, and
 * findRootStorage then picks the device whose path matches it, or else the first device. Both
 * per-platform path builders share a number-to-folder table. The singleton is built with the first
 * context passed in, which sets the fallback root.
 */
package cn.elreza.ko.tv.storage;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储路径管理
 */
public class StoragePathManager {

    /**
     * Storage path read from FileUtil at construction. It is the default for the saved preference
     * and the fallback in getGameDir when no device is found.
     */
    private String rootPath;

    private static StoragePathManager instance;
    private static final Object LOCK = new Object();
    private static final Logger LOG = Logger.getLogger(StoragePathManager.class);
    private List<RootPathListener> listeners;

    /**
     * The first device seen by the latest findRootStorage call with a non-empty list. It persists
     * across calls, so a later empty list can still return a device.
     */
    private StorageDevice defaultRoot;

    /**
     * 返回单例对象
     *
     * @param context 上下文
     * @return 管理器
     */
    public static StoragePathManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new StoragePathManager(context);
            }
        }
        return instance;
    }

    /**
     * Maps a platform number to a folder name with a leading slash, for example 6 to "/PSP"; -1
     * and any unknown number give "/NON_EMU".
     */
    private String getEmuFolderName(int platform) {
        switch (platform) {
            case -1:
                return "/NON_EMU";
            case 0:
                return "/MAME";
            case 1:
                return "/MAME4DROID";
            case 2:
                return "/FC";
            case 3:
                return "/SFC";
            case 4:
                return "/GBA";
            case 5:
                return "/FBA";
            case 6:
                return "/PSP";
            case 7:
                return "/APK";
            case 8:
                return "/OPK";
            default:
                return "/NON_EMU";
        }
    }

    /**
     * 返回模拟器游戏根目录路径
     *
     * @param context  上下文
     * @param platform 所属平台号
     * @return 路径
     */
    public String getGameDir(Context context, int platform) {
        // No separator is added before KOGameBox; for example, base path "/x/" and platform 2 give
        // "/x/KOGameBox/FC".
        return FileUtil.getBasePath(context).concat("KOGameBox").concat(getEmuFolderName(platform));
    }

    /**
     * 返回模拟器游戏路径
     *
     * @param context 上下文
     * @return 路径
     */
    public String getRomPath(Context context, int platform) {
        // Uses the chosen root device instead of the base path and returns null when no device is
        // found; for example, root "/mnt/usb" and platform 4 give "/mnt/usb/KOGameBox/GBA/roms".
        StorageDevice sd = findRootStorage(context);
        String result = null;
        if (sd != null) {
            StringBuilder path = new StringBuilder(sd.getPath());
            path.append(File.separator).append("KOGameBox").append(getEmuFolderName(platform)).append("/roms");
            result = path.toString();
        }
        return result;
    }

    private StoragePathManager(Context context) {
        // Taken from the first context passed to getInstance; later contexts do not change it.
        this.rootPath = FileUtil.getStoragePath(context);
    }

    /**
     * 添加监听器
     *
     * @param global 目标监听器
     */
    public void addListener(RootPathListener global) {
        // Listeners are never deduplicated, so one added twice is notified twice.
        if (listeners == null) {
            listeners = new ArrayList<RootPathListener>();
        }
        listeners.add(global);
    }

    /**
     * 重设存储根目录
     *
     * @param context 上下文
     * @param path 新路径
     * @return 结果
     */
    public boolean setRootPath(Context context, String path) {
        // A null context or an empty path returns false, and nothing is saved or announced.
        if (context != null && !TextUtils.isEmpty(path)) {
            // The path is saved before the listeners run, so a listener that calls findRootStorage
            // already sees the new root.
            PrefUtil.putString(context, "rootPath", path);
            LOG.debug(path);
            if (listeners != null && !listeners.isEmpty()) {
                for (RootPathListener listener : listeners) {
                    listener.onRootPathChanged(path);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 取回根目录
     *
     * @param context 上下文
     * @return 目录
     */
    public StorageDevice findRootStorage(Context context) {
        // The device list comes from GameListCache, so it is empty until that cache's init has
        // run.
        List<StorageDevice> list = GameListCache.getInstance().getGames();
        if (list != null && list.size() > 0){
            defaultRoot = list.get(0);
        }
        // A saved preference wins; the root read at construction is only the default when nothing
        // has been saved.
        String savedRoot = PrefUtil.getString(context, "rootPath", rootPath);
        StorageDevice found = null;
        for (StorageDevice sd : list) {
            if (sd == null) {
                continue;
            }
            String root = sd.getPath();
            if (!TextUtils.isEmpty(root)) {
                // Matching uses the exact path string, so "/mnt/usb/" does not match "/mnt/usb".
                if (savedRoot.equals(root)) {
                    found = sd;
                    break;
                }
            }
        }
        // If nothing matches, for example because the saved device was removed, the first device
        // in the list is used.
        if (found == null && list != null && !list.isEmpty()) {
            found = list.get(0);
        }

        // Reached only with an empty list. It returns the device remembered from an earlier call,
        // or null if none was ever seen.
        if (found == null && defaultRoot != null) {
            found = defaultRoot;
        }

        return found;
    }

    /**
     * 移除侦听器
     *
     * @param global 目标监听器
     */
    public void removeListener(RootPathListener global) {
        if (listeners != null && !listeners.isEmpty() && listeners.contains(global)) {
            listeners.remove(global);
        }
    }

    /**
     * 返回游戏存放根路径
     *
     * @param context 上下文
     * @return 路径
     */
    public String getGameDir(Context context) {
        StorageDevice sd = findRootStorage(context);
        // With no device found, this falls back to rootPath, and String.valueOf turns a null path
        // into "null".
        StringBuilder gamePath = new StringBuilder(String.valueOf(sd != null ? sd.getPath() : rootPath));
        gamePath.append("/").append("KOGameBox");
        return gamePath.toString();
    }

    /**
     * 确保目录存在并返回路径
     *
     * @param context 上下文
     * @return 路径
     */
    public String ensureGameDir(Context context) {
        // mkdirs also creates missing parent folders, and the path is returned whether or not
        // creation succeeded.
        File f = new File(getGameDir(context));
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getPath();
    }

    /**
     * 存储游戏中心系统文件路径
     *
     * @param context 上下文
     * @return 路径
     * @deprecated
     */
    @Deprecated
    public String getSystemDir(Context context) {
        // This and the fixed folders below hang off FileUtil's base path, not the chosen root, so
        // changing the root does not move them.
        return FileUtil.getBasePath(context).concat("KOGameBox").concat("/.System");
    }

    /**
     * 存储游戏中心系统文件路径
     *
     * @param context 上下文
     * @return 路径
     */
    public String getSystemV2Dir(Context context) {
        return FileUtil.getBasePath(context).concat("KOGameBox").concat("/.SystemV2");
    }

    /**
     * 存储游戏中心更新文件路径
     *
     * @param context 上下文
     * @return 路径
     */
    public String getUpdatesDir(Context context) {
        return FileUtil.getBasePath(context).concat("KOGameBox").concat("/.Updates");
    }

    /**
     * 存储数据库文件夹
     *
     * @param context 上下文
     * @return 路径
     */
    public String getDatabaseDir(Context context) {
        return FileUtil.getBasePath(context).concat("KOGameBox").concat("/.Database");
    }

    /**
     * 存储缓存文件夹
     *
     * @param context 上下文
     * @return 路径
     */
    public String getCacheDir(Context context) {
        return FileUtil.getBasePath(context).concat("KOGameBox").concat("/.cache");
    }

}
