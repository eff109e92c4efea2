/*
 * GameManager keeps one shared instance that ties a game database, reached through GameTaskDao, to
 * a bound DownloadService that starts, pauses, resumes and removes tasks and deletes games. init2
 * must run first: it opens the database, optionally starts and binds the service, registers the
 * storage and engine receivers, and loads the extension table used to classify local files.
 * createLocalFileInfo and scanLocalFiles2 turn files into DownloadStatus items. addLocalGame2
 * stores those items as game records and asks the server about each file by its digest, with
 * replies handled by callback objects. Calls that need the service do nothing while serviceBound
 * is false or downloadService is null, and release unbinds and stops the service and unregisters
 * both receivers.
 */
package cn.elreza.ko.game;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.keys.CallbackKeys;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.listener.FileReadyCallback;
import cn.elreza.ko.gm.download.service.DownloadService;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.AppUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.FileDigest;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.PrefUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The methods that change games or tasks in bulk (syncGameFiles, onPackageAdded, addLocalGame2,
 * addHttpTask, recycleGames, addGameTask) synchronize on the instance, so they do not interleave
 * with each other.
 */
public class GameManager {

    // Const
    static final Logger logger = Logger.getLogger(GameManager.class);

    /**
     * 安装时不做处理的应用包名
     */
    private static final String[] gameBoxPackages = new String[]{"cn.elreza.tv.gamebox"};
    /**
     * Singleton
     */
    private static GameManager instance = null;
    /**
     * Guards only the creation step in getInstance.
     */
    private static final Object instanceLock = new Object();
    /**
     * release sets this to false, and every call into the service checks it together with
     * downloadService being non-null.
     */
    boolean serviceBound = false;
    /**
     * Receives task start, pause, resume and removal calls and game deletions; while it is null
     * those calls are skipped or only logged.
     */
    DownloadService downloadService;
    /**
     * The same object is passed to bindService in init2 and to unbindService in release, which
     * Android needs in order to match the binding.
     */
    private DownloadServiceConnection serviceConnection = new DownloadServiceConnection(this);
    /**
     * Maps lower-case extensions to a source-type code. It is filled by initExtensions during
     * init2, so before that createLocalFileInfo can match nothing by extension. An extension
     * listed in two arrays keeps the code of the array loaded last.
     */
    private Map<String, Integer> extensionTypes = new HashMap<String, Integer>();
    /**
     * The receiver fields are non-null only while registered; init2 and release test for null so
     * they never register twice or unregister a receiver that is not registered.
     */
    private StorageBroadcastReceiver storageReceiver;
    private EngineBroadcastReceiver engineReceiver;
    /**
     * Default endpoint settings. setApiConfig replaces the base URL, client type, cid method and
     * single-game method, but never apkNameApi.
     */
    private String apiBaseUrl = "http://api.gamecenter.example";
    private String clientType = "tv";
    private String gameCidApi = "game_getgamecid.fcg";
    private String singleGameApi = "game_single_game.fcg";
    private String apkNameApi = "apk_getfromname.fcg";
    /**
     * Set only by setCurrentGame and compared by id in isCurrentGame.
     */
    private GameInfo currentGame;
    /**
     * 侦测模块注册的回调接口
     */
    List<DownloadListener2> downloadListeners = new ArrayList<DownloadListener2>();
    /**
     * Called by broadcastStorageListChanged; addStorageListener ignores null and duplicates.
     */
    private List<FileReadyCallback> storageListeners = new ArrayList<FileReadyCallback>();
    StorageEventHandler actionHandler = new StorageEventHandler(this);

    // 以下三个方法判断文件（路径不含扩展名）是否为对应类型的 ROM，返回 1 表示是
    public static native int isRom4Fba(String filename);

    /**
     * Only createLocalFileInfo calls this, on zip files, before isRom4Fba and isRom4Reload, so a
     * name accepted by more than one check gets the code of the first.
     */
    public static native int isRom4All(String filename);

    public static native int isRom4Reload(String filename);

    /**
     * Set by init2. cleanDownloadDir does nothing while it is null or empty.
     */
    String downloadDir;

    /**
     * Instances
     */
    GameTaskDao gameStore;

    /**
     * Static Getter
     *
     * @return
     */
    public static GameManager getInstance() {
        // The null check and the construction both happen under instanceLock, so two threads
        // cannot each build an instance.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new GameManager();
            }
        }
        return instance;
    }

    /**
     * Constructor
     */
    private GameManager() {
        // Only fetches the DAO; the database is opened later in init2.
        gameStore = GameTaskDao.getInstance();
    }

    static {
        // Runs when the class is first used. A missing library is only logged, so the class still
        // loads, but calling isRom4All, isRom4Fba or isRom4Reload then throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("commonutil");
        } catch (UnsatisfiedLinkError e) {
            logger.warn("loadLibrary(\"commonutil\").error " + e.toString());
        }
    }

    /**
     * 初始化扩展名白名单，每种游戏的扩展名将用于对本地游戏文件的扫描，确定其符合白名单
     *
     * @param resId
     * @param type
     */
    private void putExtensions(Context context, int resId, int type) {
        // A missing resource array is logged and skipped, and the other types still load.
        try {
            String[] extensions = context.getResources().getStringArray(resId);
            if (null != extensions && extensions.length > 0) {
                for (String ext : extensions) {
                    // Keys are lower-cased with the default locale, as createLocalFileInfo does
                    // when it looks them up, so the upper-case and lower-case forms of an
                    // extension map to the same type.
                    extensionTypes.put(ext.toLowerCase(Locale.getDefault()), type);
                }
            }
        } catch (Resources.NotFoundException e) {
            logger.warn("putExtentions.error " + e.toString());
        }
    }

    /**
     * 分发外设列表变化的事件
     *
     * @param action
     */
    void broadcastStorageListChanged(String action) {
        // Listeners are called in registration order. An exception from one is logged and the rest
        // still run.
        if (storageListeners.size() > 0) {
            final int size = storageListeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    storageListeners.get(i).onFileReady(action);
                } catch (Exception e) {
                    logger.warn("broadcastStorageListChanged.error " + e.toString());
                }
            }
        }
    }

    /**
     * 拔出磁盘时，处理位于该磁盘路径下的游戏及其下载任务
     *
     * @param diskpath 磁盘路径
     */
    void deleteTasksOnStorageEjected(String diskpath) {
        // Does nothing when there is no DAO or the path is empty. The separator is added so
        // "/mnt/usb1" becomes "/mnt/usb1/", and a game at "/mnt/usb10/x" (tested as
        // "/mnt/usb10/x/") does not match.
        if (gameStore != null && !TextUtils.isEmpty(diskpath)) {
            String diskpath2 = diskpath.endsWith(File.separator) ? diskpath : diskpath + File.separator;

            // Asks for status values 1 and 0. The loop below then branches on play type 0 versus
            // any other play type.
            Integer[] status = new Integer[2];
            status[0] = 1;
            status[1] = 0;

            List<GameInfo> games = getGamesByStatus(status);
            for (GameInfo game : games) {
                // A record counts as being on the ejected disk when its path is the disk path or
                // lies below it.
                if (game.getFilePath() != null && (game.getFilePath() + File.separator).startsWith(diskpath2)) {
                    logger.debug("deleteTaskOnStorageEjected " + game.getLocalName() + " " + game.getFilePath());
                    // deleteGame goes through the download service, so without a bound service a
                    // play type 0 record stays. The other branch writes to the store directly.
                    if (game.getPlayType() == 0) {
                        // 游戏将被删除
                        deleteGame(game);
                        logger.debug("deleteTaskOnStorageEjected " + game.getLocalName() + " waiting, deleted!");
                    } else {
                        // 回收游戏并删除其下载任务
                        gameStore.recycleGame(game.getGameId());
                        logger.debug("deleteTaskOnStorageEjected " + game.getLocalName() + " downloading, recycled!");
                        Task task = game.getTask();
                        // A task whose id is 0 or below is not sent to the service for removal.
                        if (task != null && task.getTaskId() > 0) {
                            deleteTask(task);
                        }
                        logger.debug("deleteTaskOnStorageEjected " + game.getLocalName() + " downloading, task destoried!");
                    }
                }
            }
        }
    }

    /**
     * Codes are SFC 3, FC 2, GBA 4 and PSP 6. createLocalFileInfo adds 0, 5 and 1 for zips
     * accepted by the native checks, and addLocalGame2 gives a zip with code 6 an unzip task.
     */
    private void initExtensions(Context context) {
        // SFC
        putExtensions(context, R.array.ko_sfc_extentions, 3);
        // FC
        putExtensions(context, R.array.ko_fc_extentions, 2);
        // GBA
        putExtensions(context, R.array.ko_gba_extentions, 4);
        // PSP
        putExtensions(context, R.array.ko_psp_extentions, 6);
    }

    /**
     * 同步本地文件（未删除）的状态
     */
    final void syncGameFiles() {
        // Queries with false and no status filter, where getAllGames passes true.
        synchronized (this) {
            if (gameStore != null) {
                List<GameInfo> remoteNoWiFi2Games = null;
                remoteNoWiFi2Games = gameStore.queryGamesByStatus(false, null);
                if (remoteNoWiFi2Games != null && remoteNoWiFi2Games.size() > 0) {
                    for (GameInfo game : remoteNoWiFi2Games) {
                        // 只处理本地存在的文件
                        File existed = new File(game.getFilePath(), game.getFileName());
                        // Only records whose file exists and is readable are touched. Play type 1
                        // records are deleted through the service, and all others are restored in
                        // the store.
                        if (existed.exists() && existed.canRead()) {
                            if (game.getPlayType() == 1) {
                                deleteGame(game);
                            } else {
                                gameStore.restoreGame(game.getGameId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 依据文件名查询数据库
     *
     * @param status
     * @return
     */
    public GameInfo findGame(DownloadStatus status) {
        // Looks first among records selected with true, then with false. A hit from the second
        // lookup is marked paused on the returned object only, and addLocalGame2 reads that flag
        // to replace the record.
        GameInfo other = null;
        if (gameStore != null) {
            other = gameStore.queryGameByFileName(status, true);
            if (other == null) {
                other = gameStore.queryGameByFileName(status, false);
                if (other != null) {
                    other.setPaused(true);
                }
            }
        }
        return other;
    }

    /**
     * 依据游戏的包名查询数据库
     *
     * @param packageName
     * @return
     */
    public GameInfo findGameByPackage(String packageName) {
        // Same two-step lookup as findGame, keyed by package name. onPackageAdded uses its result
        // to decide between a status update and a server query.
        GameInfo other = null;
        if (gameStore != null) {
            other = gameStore.queryGameByPackageName(packageName, true);
            if (other == null) {
                other = gameStore.queryGameByPackageName(packageName, false);
                if (other != null) {
                    other.setPaused(true);
                }
            }
        }
        return other;
    }

    /**
     * 合成临时的下载项
     *
     * @param file
     * @return
     */
    public DownloadStatus createLocalFileInfo(File file) {
        // Returns null for a missing or unreadable file, a hidden or empty directory, and a file
        // with no recognised type. The status stores the file name in the ticket field and the
        // parent directory in the checksum field, and addLocalGame2 reads them back that way.
        DownloadStatus other = null;
        if (file != null && file.exists() && file.canRead()) {
            other = new DownloadStatus();
            if (file.isDirectory()) {
                // 忽略隐藏文件夹
                if (file.getName().startsWith(".")) {
                    other = null;
                } else {
                    String[] children = file.list();
                    if (children != null && children.length > 0) {
                        other.setFilePath(file.getPath());
                        other.setTicket(file.getName());
                        other.setChecksum(file.getParent());
                        other.setDownloadedBytes(file.length());
                        // Marking directories inactive makes addLocalGame2 ignore them.
                        other.setActive(false);
                    } else {
                        // 忽略空文件夹
                        other = null;
                    }
                }
            } else {
                // Files start out active but are still dropped below if no type code is found.
                other.setActive(true);
                String extention = FileUtil.getExtension(file.getPath());
                int errorCode = -1;
                String lowerCase = extention.toLowerCase(Locale.getDefault());
                // A known extension sets the type directly, and the native and archive checks do
                // not run.
                if (extensionTypes.containsKey(lowerCase)) {
                    errorCode = extensionTypes.get(lowerCase);
                } else {
                    // replace removes every occurrence of "." plus the extension, in the file's
                    // own case. For example, "kof97.zip" gives "kof97"; the native checks get the
                    // file's path without it.
                    String fileName = file.getName().replace("." + extention, "");
                    String romPath = new File(file.getParent(), fileName).getPath();
                    // When the extension is unknown, the base names neogeo and pgm keep -1 and are
                    // dropped before any native check runs.
                    if ("neogeo".equals(fileName) || "pgm".equals(fileName)) {
                        errorCode = -1;
                    } else if ("zip".equalsIgnoreCase(extention) && isRom4All(romPath) == 1) {
                        errorCode = 0;
                    } else if ("zip".equalsIgnoreCase(extention) && isRom4Fba(romPath) == 1) {
                        errorCode = 5;
                    } else if ("zip".equalsIgnoreCase(extention) && isRom4Reload(romPath) == 1) {
                        errorCode = 1;
                    } else if ("zip".equalsIgnoreCase(extention)) {
                        // 压缩文件判断是否有特定类型的文件，只检查第一个非目录条目
                        FileInputStream is = null;
                        ZipInputStream zis = null;
                        // An archive with no entries, or only directory entries, leaves the loop
                        // with the initial -1 and is dropped.
                        try {
                            is = new FileInputStream(file);
                            zis = new ZipInputStream(is);
                            ZipEntry ze;
                            while ((ze = zis.getNextEntry()) != null) {
                                if (ze.isDirectory()) {
                                    continue;
                                }
                                String zipCompressedFileName = ze.getName();
                                lowerCase = FileUtil.getExtension(zipCompressedFileName).toLowerCase(Locale.getDefault());
                                if (extensionTypes.containsKey(lowerCase)) {
                                    errorCode = extensionTypes.get(lowerCase);
                                    break;
                                }
                                errorCode = -1;
                                break;
                            }
                        } catch (Exception e) {
                            // A read failure, such as a damaged archive, drops only this file, and
                            // the scan goes on.
                            errorCode = -1;
                            logger.warn("createKOFile.error " + e.toString());
                        } finally {
                            // Both streams are passed for closing whether or not reading
                            // succeeded.
                            FileUtil.closeQuietly(is);
                            FileUtil.closeQuietly(zis);
                        }
                    }
                }
                // The extension goes in the error message and the type in the error code.
                // addLocalGame2 later stores the code as the source type and checks the message
                // for zip.
                if (errorCode != -1) {
                    other.setErrorMessage(extention);
                    other.setFilePath(file.getPath());
                    other.setErrorCode(errorCode);
                    other.setTicket(file.getName());
                    other.setChecksum(file.getParent());
                    other.setDownloadedBytes(file.length());
                } else {
                    // Skip
                    other = null;
                }
            }
        }
        return other;
    }

    /**
     * Passes 0 for excludes, but queryGames forwards only includes, with the flag true.
     */
    public List<GameInfo> getGamesByStatus(Integer[] status) {
        return queryGames(status, 0);
    }

    /**
     * Returns a new empty list when there is no DAO; otherwise it returns whatever the DAO
     * returns.
     */
    public List<GameInfo> queryGames(Integer[] includes, int excludes) {
        if (gameStore != null) {
            return gameStore.queryGamesByStatus(true, includes);
        }
        return new ArrayList<GameInfo>();
    }

    public void resumeGameDownload(int gameId) {
        // Acts only with a bound service, a positive id, and a game of play type 2 or 3 that has a
        // task; any other case returns with no log.
        if (serviceBound && downloadService != null && gameId > 0) {
            GameInfo game = getGameById(gameId);
            if (game != null) {
                if ((game.getPlayType() == 2 || game.getPlayType() == 3) && game.getTask() != null) {
                    downloadService.resumeTask(game.getTask());
                }
            }
        }
    }

    /**
     * 更新游戏的状态
     *
     * @param gameId
     * @param status
     */
    public void updateGameStatus(int gameId, int status) {
        if (gameStore != null) {
            gameStore.updateGameStatus(gameId, status);
        }
    }

    /**
     * 更新游戏的大小
     *
     * @param gameId
     * @param size
     */
    public void updateGameSize(int gameId, long size) {
        if (gameStore != null) {
            gameStore.updateGameLastPlayTime(gameId, size);
        }
    }

    /**
     * 更新游戏的文件信息
     *
     * @param gameId
     * @param newName
     * @param newPath
     * @param newSize
     */
    public void updateGameFile(int gameId, String newName, String newPath, long newSize) {
        if (gameStore != null) {
            gameStore.updateGameFileInfo(gameId, newName, newPath, newSize);
        }
    }

    /**
     * 关闭程序时执行释放资源
     *
     * @param context
     */
    public void release(Context context) {
        // serviceBound is cleared first, so calls made afterward stop using the service. The
        // service is unbound and then stopped, because init2 both started and bound it.
        if (serviceBound) {
            serviceBound = false;
            Intent intent = new Intent(context, DownloadService.class);
            context.unbindService(serviceConnection);
            context.stopService(intent);
        }

        if (storageReceiver != null) {
            // init2 registered the receivers on the application context, and unregistering through
            // a different context would fail.
            context.getApplicationContext().unregisterReceiver(storageReceiver);
            storageReceiver = null;
        }

        if (engineReceiver != null) {
            context.getApplicationContext().unregisterReceiver(engineReceiver);
            engineReceiver = null;
        }
    }

    /**
     * 应用安装后更新对应游戏的状态，数据库中没有时向服务器查询该包名对应的游戏
     *
     * @param context
     * @param packageInfo
     */
    public void onPackageAdded(Context context, ApplicationInfo packageInfo) {
        // Packages listed in gameBoxPackages are ignored. A known package gets status 4; an
        // unknown one triggers an apk lookup by package name, and LocalGameQueryCallback handles
        // the reply.
        synchronized (this) {
            for (int i = 0; i < gameBoxPackages.length; i++) {
                if (packageInfo.packageName.equals(gameBoxPackages[i])) {
                    return;
                }
            }
            if (packageInfo != null) {
                GameInfo game = findGameByPackage(packageInfo.packageName);
                if (game != null) {
                    // Play types 4 and 5 are left as they are, so a repeated install event writes
                    // nothing.
                    if (game.getPlayType() != 5 && game.getPlayType() != 4) {
                        updateGameStatus(game.getGameId(), 4);
                    }
                } else {
                    ApiRequest request = new ApiRequest(apiBaseUrl, clientType, apkNameApi);
                    request.put("file", packageInfo.packageName);
                    // stype is the device type from DeviceTypeUtil, as in each request built in
                    // this class.
                    request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
                    ApiRequest2<GameResponse> apiRequest = new ApiRequest2<GameResponse>();
                    apiRequest.request(context, request, GameResponse.class, new LocalGameQueryCallback(this));
                }
            }
        }
    }

    /**
     * 将本地游戏文件加入数据库
     *
     * @param status
     */
    public void addLocalGame2(Context context, DownloadStatus status) {
        // Takes only active statuses whose path still exists. An existing record decides the
        // outcome: a paused one is removed and replaced, play types 2 to 5 with an equal size stop
        // early, and play types 0 or 1 stop when their stored file is the same path. Everything
        // else falls through to insert a new record.
        synchronized (this) {
            // Check valid
            if (status == null || !status.isActive()) {
                return;
            }
            File newFile = new File(status.getFilePath());
            GameInfo game = findGame(status);
            if (!newFile.exists()) {
                // 文件不存在
                return;
            }
            if (game != null) {
                if (game.isPaused()) {
                    // A paused record is removed from the store directly rather than through the
                    // service, and its task goes to deleteTask before a fresh record is inserted
                    // below.
                    gameStore.deleteGame(game.getGameId());
                    if (game.getTask() != null) {
                        deleteTask(game.getTask());
                    }
                } else if (game.getPlayType() == 2 || //
                        game.getPlayType() == 4 || //
                        game.getPlayType() == 5 || //
                        game.getPlayType() == 3) {
                    // 大小相等则不需要执行
                    if (game.getDownloadSize() == status.getDownloadedBytes()) {
                        // ID 不小于 900000 的游戏再次查询
                        if (game.getGameId() >= 900000) {
                            // Records with ids of 900000 or more are queried by digest again when
                            // a network is available; refreshGameInfos skips that id range.
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                requestGameCid(context, newFile, status.getErrorCode(), //
                                        game.getGameId());
                            }
                        }
                        return;
                    }
                } else if (game.getPlayType() == 0 || //
                        game.getPlayType() == 1) {
                    // 旧文件
                    File oldFile = new File(game.getFilePath(), game.getFileName());
                    // The stored file is rebuilt from its path and name and compared with the new
                    // file's path. A different path falls through and adds a second record.
                    if (oldFile.getPath() != null && oldFile.getPath().equals(newFile.getPath())) {
                        return;
                    }
                }
            }
            logger.debug("addLocalGame() start");
            // Returns early when the DAO's isGameUnzipping check is true for this status.
            if (gameStore.isGameUnzipping(status)) {
                return;
            }
            // 新游戏
            int gameId = gameStore.getNextGameId();
            GameInfo other = new GameInfo();
            // Example: a zip whose first entry has a PSP extension has code 6 and the extension
            // zip, so it gets play type 2 and a type 3 task. Every other file gets play type 5 and
            // no task.
            boolean isUnzipFile = status.getErrorCode() == 6;
            boolean isZip = "zip".equalsIgnoreCase(status.getErrorMessage());
            other.setGameId(gameId);
            other.setSourceType(status.getErrorCode());
            int playType = isUnzipFile && isZip ? 2 : 5;
            other.setPlayType(playType);

            // Local name, English name and file name all start as the file name, and the path is
            // the parent directory from the checksum field.
            other.setLocalName(status.getTicket());
            other.setEnglishName(status.getTicket());
            other.setFileName(status.getTicket());
            other.setFilePath(status.getChecksum());
            other.setDownloadSize(status.getDownloadedBytes());
            gameStore.insertGame(other);
            if (isUnzipFile && isZip) {
                // 加入解压任务
                Task task = new Task();
                // The task has type 3 and an empty URL, carries the archive's size and directory,
                // and is tied to the record by gameId.
                task.setType(3);
                task.setFileName(status.getTicket());
                task.setFileSize(status.getDownloadedBytes());
                task.setUrl("");
                task.setFilePath(status.getChecksum());
                task.setGameId(gameId);
                gameStore.insertTask(task);
            }
            // 看有没有同名的 .json 配置文件
            String mFPrefix = status.getTicket();
            // Cuts at the last dot, so "kof97.zip" gives "kof97" and the sidecar looked up is
            // "kof97.json" in the same directory.
            mFPrefix = mFPrefix.substring(0, mFPrefix.lastIndexOf("."));
            String mJsonName = mFPrefix + ".json";
            File mJsonFile = new File(status.getChecksum() + File.separator + mJsonName);
            logger.debug("game config - > " + mJsonFile.getAbsolutePath());
            if (mJsonFile.exists()) {
                String json = FileUtil.readFile(mJsonFile);
                logger.debug("mJsonFile.exists()   => " + json);
                try {
                    Gson gson = new Gson();
                    // Gson fills the whole GameInfo from the sidecar. A null result returns early
                    // and keeps the placeholder record inserted above.
                    GameInfo localGame = gson.fromJson(json, GameInfo.class);
                    if (localGame == null) {
                        return;
                    }

                    // The placeholder is deleted by the generated id and the parsed record is
                    // inserted in its place, so the stored id is whatever the JSON holds, while
                    // the digest query below still passes the generated id.
                    gameStore.deleteGame(gameId);
                    localGame.setPlayType(5);
                    localGame.setFileName(status.getTicket());
                    localGame.setFilePath(status.getChecksum().replace(status.getTicket(), ""));
                    // The size is read again from the file on disk instead of being taken from the
                    // status.
                    localGame.setDownloadSize(new File(status.getFilePath()).length());
                    gameStore.insertGame(localGame);
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        requestGameCid(context, newFile, status.getErrorCode(), gameId);
                    }
                } catch (Exception e) {
                    // Gson throws while parsing, before the placeholder is deleted, so a malformed
                    // sidecar leaves the placeholder in place.
                    logger.warn(e.getMessage() + "");
                }
            } else {
                // Without a sidecar the digest query runs with no network check; with a sidecar it
                // runs only when a network is available.
                requestGameCid(context, newFile, status.getErrorCode(), gameId);
            }
        }
    }

    /**
     * 发送访问游戏详情接口的请求，如果之前没有查询到无结果的记录。
     *
     * @param context
     * @param gameFile
     * @param source
     * @param gameId
     */
    public void requestGameCid(Context context, File gameFile, int source, int gameId) {
        // The file's digest from FileDigest is the cid sent to the server; an empty digest sends
        // nothing.
        String cid = FileDigest.hashFileHex(gameFile);
        logger.debug(gameFile.getName() + ".cid " + cid);
        if (!TextUtils.isEmpty(cid)) {
            // 是否曾经查询过本地文件是接口没有的结果
            boolean isInvalidCid = PrefUtil.getBoolean(context, CallbackKeys.noGameInfoKey + cid, false);
            // The flag is read under noGameInfoKey followed by the digest, and a flagged digest is
            // not queried again.
            if (!isInvalidCid) {
                ApiRequest request = new ApiRequest(apiBaseUrl, clientType, gameCidApi);
                request.put("cid", cid);
                request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
                ApiRequest2<GameResponse> apiRequest = new ApiRequest2<GameResponse>();
                // The callback gets the id, source type, file, context and digest so it can match
                // the reply to this record.
                apiRequest.request(context, request, GameResponse.class, //
                        new LocalFileQueryCallback(this, gameId, source, gameFile, context, cid));
            }
        }
    }

    /**
     * 执行数据库、文件的初始化操作，同时开启后台的下载服务
     *
     * @param context
     * @param dbPath
     * @param downloadDir
     */
    public void init2(Context context, String downloadDir, String dbPath, boolean binDownloadService) {
        // The database is opened first so later queries can work. The service and both receivers
        // are set up only when binDownloadService is true, and the extension table is loaded
        // either way.
        logger.debug("init()");
        this.downloadDir = downloadDir;
        // 初始化数据库
        gameStore.openDatabase(context, dbPath, downloadDir);
        if (!serviceBound && binDownloadService) {
            logger.debug("init() try to bound Download Service");
            Intent intent = new Intent(context, DownloadService.class);
            // The service is started before binding, so it keeps running after an unbind until
            // release calls stopService.
            context.startService(intent);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // 注册磁盘插拔事件
        if (storageReceiver == null && binDownloadService) {
            logger.debug("init() register storage receiver");
            storageReceiver = new StorageBroadcastReceiver(this);
            IntentFilter filter = null;

            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            // Media intents carry the mount point as a file URI, and a filter with no data scheme
            // would match none of them.
            filter.addDataScheme("file");
            context.getApplicationContext().registerReceiver(storageReceiver, filter);
        }
        // 注册cn.elreza.ko.permission.PAUSE_ENGINE事件
        if (engineReceiver == null && binDownloadService) {
            logger.debug("init() register engine receiver");
            engineReceiver = new EngineBroadcastReceiver(this);
            IntentFilter filter = null;
            filter = new IntentFilter();
            // These are the two actions that sendPauseEngineBroadcast and
            // sendResumeEngineBroadcast send.
            filter.addAction("cn.elreza.ko.permission.PAUSE_ENGINE");
            filter.addAction("cn.elreza.ko.permission.RESUME_ENGINE");
            context.getApplicationContext().registerReceiver(engineReceiver, filter);
        }
        // Repeated init2 calls only put the same keys again.
        initExtensions(context);
    }

    /**
     * Migration
     *
     * @param context
     * @param netDirs
     * @param localDirs
     * @param listener
     */
    public void scanGameFiles(Context context, String[] netDirs, String[] localDirs, MigrationListener listener) {
        // 开启扫描用线程
        GameScanThread scanThread = new GameScanThread(context, netDirs, localDirs, new MigrationHandler
                (context, listener));
        // Each call starts a new thread. Results reach the listener through a MigrationHandler
        // built with the caller's context.
        scanThread.start();
    }

    /**
     * Hands a downloaded app game's APK to the system installer; AppStatusReceiver marks the game
     * installed once the package is added.
     */
    public void installGame(Context context, File file, String packageName, int gameId) {
        // packageName and gameId are only logged here.
        logger.debug("installGame " + gameId + " " + packageName + " " + file.getPath());
        AppUtil.installApk(context, file.getPath());
    }

    public void setCurrentGame(GameInfo game) {
        currentGame = game;
    }

    /**
     * With a bound service the listener goes straight to the service. Otherwise it is kept once in
     * the package-visible downloadListeners list, and this class does not pass that list on
     * itself.
     */
    public void addDownloadListener(DownloadListener2 listener) {
        if (serviceBound && downloadService != null) {
            downloadService.addDownloadListener(listener);
        } else {
            if (!downloadListeners.contains(listener)) {
                logger.debug("Register DownloadListener (Queue) " + listener);
                downloadListeners.add(listener);
            }
        }
    }

    public void addStorageListener(FileReadyCallback listener) {
        if (listener != null && !storageListeners.contains(listener)) {
            logger.debug("Register StorageStatusListener " + listener);
            storageListeners.add(listener);
        }
    }

    /**
     * Without a bound service the removal is only logged, and the task stays.
     */
    public void deleteTask(Task task) {
        if (task != null) {
            logger.debug("deleteTask id : " + task.getTaskId());
            if (serviceBound && downloadService != null) {
                downloadService.removeTask(task);
            } else {
                logger.debug("deleteTask fail : mIsServiceBound " + serviceBound //
                        + ", mDownloadService " + //
                        (downloadService == null ? "null" : "not null"));
            }
        }
    }

    /**
     * 新建下载任务
     *
     * @param task
     */
    public void addHttpTask(Task task, String newName) {
        // newName goes to the service with the task. Nothing happens with a null task or an
        // unbound service.
        synchronized (this) {
            if (serviceBound && downloadService != null && task != null) {
                logger.debug("addHttpTask " + task.getFileName());
                downloadService.startTask(task, newName);
            }
        }
    }

    /**
     * 更新游戏的状态，根据游戏的包名
     *
     * @param packageName
     * @param status
     */
    public void updateGameStatusByPath(String packageName, int status) {
        if (gameStore != null) {
            gameStore.updateGameStatusByPackageName(packageName, status);
        }
    }

    /**
     * Set API
     *
     * @param baseUrl
     * @param type
     * @param cidMethod
     * @param singleMethod
     */
    public void setApiConfig(String baseUrl, String type, String cidMethod, String singleMethod) {
        // Affects only requests built after this call.
        apiBaseUrl = baseUrl;
        clientType = type;
        gameCidApi = cidMethod;
        singleGameApi = singleMethod;
    }

    public GameInfo getGameById(int gameId) {
        if (gameStore != null) {
            // Uses only the lookup with true, without findGame's fallback to false and its paused
            // flag.
            return gameStore.queryGameById(gameId, true);
        }
        return null;
    }

    /**
     * Scans one level only: each direct child goes through createLocalFileInfo, and subfolders
     * become directory entries rather than being walked. Returns an empty list for an empty,
     * missing or non-directory path.
     */
    public List<DownloadStatus> scanLocalFiles2(String dir) {
        long tic = System.currentTimeMillis();
        List<DownloadStatus> localStatus = new ArrayList<DownloadStatus>();
        if (!TextUtils.isEmpty(dir)) {
            File localDir = new File(dir);
            if (localDir != null && localDir.exists() && localDir.isDirectory()) {
                File[] children = localDir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        DownloadStatus status = createLocalFileInfo(child);
                        if (status != null) {
                            localStatus.add(status);
                        }
                    }
                }
            }
        }
        long toc = System.currentTimeMillis();
        logger.debug("scanLocalFiles(" + dir + ") cost " + String.format("%.3f", (toc - tic) / 1000f));
        return localStatus;
    }

    /**
     * Only when the download directory exists: it is deleted, and FileUtil is asked to delete .td
     * and .td.cfg files in its parent.
     */
    public void cleanDownloadDir() {
        if (!TextUtils.isEmpty(downloadDir)) {
            File nomediaDir = new File(downloadDir);
            File fileParent = nomediaDir.getParentFile();
            if (nomediaDir.exists()) {
                FileUtil.delete(nomediaDir);
                FileUtil.deleteFiles(fileParent, ".td");
                FileUtil.deleteFiles(fileParent, ".td.cfg");
            }
        }
    }

    /**
     * 所有的游戏均进行检测，文件不存在的游戏被回收或删除，未安装的应用类游戏被删除
     */
    public void recycleGames(Context context) {
        // Checks records of statuses 5, 4, 2, 1, 0, 3 and 6. Source types 7 and 8 are judged by
        // install state; all others by whether their expected file or folder exists.
        synchronized (this) {
            if (gameStore != null) {
                Integer[] states = new Integer[]{5, 4, 2, 1, 0, 3, 6};
                List<GameInfo> localGames = getGamesByStatus(states);
                if (localGames != null && localGames.size() > 0) {
                    for (GameInfo game : localGames) {
                        Task task = game.getTask();
                        if (game.getSourceType() == 7 || game.getSourceType() == 8) {
                            // Example: an app game of play type 4 whose package is no longer
                            // installed reaches deleteGame, while one of play type 2 is kept
                            // whatever its install state.
                            if (AppUtil.isInstalled(context, game.getPackageName()) || (game.getPlayType() != 4 && game.getPlayType() != 5)) {
                                continue;
                            }
                            deleteGame(game);
                        } else {
                            File root = null;
                            // Play type 0 records are checked by their folder alone; other play
                            // types add the file name, except the case handled below.
                            if (game.getPlayType() == 0) {
                                root = new File(game.getFilePath());
                            } else if (1 == game.getPlayType()) {
                                // 解压之前，原文件夹是存在的
                                if (task != null && task.getDownloadedSize() == 0) {
                                    root = new File(game.getFilePath());
                                } else {
                                    root = new File(game.getFilePath(), game.getFileName());
                                }
                            } else {
                                root = new File(game.getFilePath(), game.getFileName());
                            }
                            logger.debug("recycleGames : " + game.getLocalName() + " File : " + root.getPath());

                            // When the location is missing, a task with a positive id is removed.
                            // Play type 0 records are then deleted, and the rest are recycled,
                            // with play type 3 first set to status 2.
                            if (!root.exists()) {
                                logger.debug("recycleGames : " + game.getLocalName() + " not exists");
                                if (task != null && task.getTaskId() > 0) {
                                    deleteTask(task);
                                }
                                if (game.getPlayType() == 0) {
                                    deleteGame(game);
                                } else {
                                    if (game.getPlayType() == 3) {
                                        gameStore.updateGameStatus(game.getGameId(), 2);
                                    }
                                    gameStore.recycleGame(game.getGameId());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reaches only the service; a listener held in downloadListeners stays there.
     */
    public void removeDownloadListener(DownloadListener2 listener) {
        if (serviceBound && downloadService != null) {
            downloadService.removeDownloadListener(listener);
        }
    }

    public void removeStorageListener(FileReadyCallback listener) {
        if (storageListeners.contains(listener)) {
            logger.debug("Unregister StorageStatusListener " + listener);
            storageListeners.remove(listener);
        }
    }

    /**
     * Pauses the task in the service rather than removing it; deleteTask is the removal call.
     */
    public void cancelTask(Task task) {
        if (serviceBound && downloadService != null) {
            downloadService.pauseTask(task);
        }
    }

    /**
     * Compares ids only, so a different GameInfo object for the same game counts as current.
     */
    public boolean isCurrentGame(GameInfo other) {
        return other != null && currentGame != null && //
                other.getGameId() == currentGame.getGameId();
    }

    public boolean hasGame(DownloadStatus status) {
        return status != null && findGame(status) != null;
    }

    /**
     * Looks up by game id, unlike getTaskByGameId below.
     */
    public Task getTask(int gameId) {
        if (gameStore != null) {
            return gameStore.queryTaskByGameId(gameId);
        }
        return null;
    }

    public void resumeDownloads() {
        if (serviceBound && downloadService != null) {
            downloadService.resumeAll();
        }
    }

    /**
     * 向服务器刷新游戏信息，每次执行的间隔为1分钟。
     * <p/>
     * <ul>
     * <li>遇到非法游戏时取消掉后续的操作</li>
     * </ul>
     *
     * @param context
     */
    public void refreshGameInfos(Context context) {
        // 每次间隔1分钟
        long lastTime = PrefUtil.getLong(context, CallbackKeys.updateGameInfoKey, 0L);
        // Runs only when more than 60000 ms have passed since the stored time. The default is 0,
        // so the first call runs. Example: last run at t, a call at t+45 s does nothing, and one
        // at t+61 s goes ahead.
        if (System.currentTimeMillis() - lastTime > 60 * 1000) {
            List<GameInfo> localGames = getAllGames();
            String sType = String.valueOf(DeviceTypeUtil.getDeviceType(context));
            if (localGames != null && localGames.size() > 0) {
                for (GameInfo game : localGames) {
                    // Ids of 0 or less and of 900000 or more are skipped.
                    if (game.getGameId() <= 0 || game.getGameId() >= 900000) {
                        continue;
                    }
                    // An uninstalled app (source type 7 with a package name) or a missing file
                    // ends the whole pass. Later games are not refreshed and no timestamp is
                    // saved, so the next call can run at once.
                    if (game.getSourceType() == 7) {
                        if (!TextUtils.isEmpty(game.getPackageName()) && !AppUtil.isInstalled(context, game.getPackageName())) {
                            return;
                        }
                    } else if (!FileUtil.exists(game.getFilePath() + "/" + game.getFileName())) {
                        return;
                    }

                    ApiRequest request = new ApiRequest(apiBaseUrl, clientType, singleGameApi);
                    request.put("id", String.valueOf(game.getGameId()));
                    request.put("stype", sType);
                    ApiRequest2<GameResponse> apiRequest = new ApiRequest2<GameResponse>();
                    // One request per game, each answered to a GameListRequestCallback tagged with
                    // that game's id.
                    apiRequest.request(context, request, GameResponse.class, new GameListRequestCallback(this, game.getGameId()));
                }
            }
            // Saved even when no request was sent, as long as no game ended the pass early.
            PrefUtil.putLong(context, CallbackKeys.updateGameInfoKey, System.currentTimeMillis());
        }
    }

    public void addGameTask(GameInfo game) {
        synchronized (this) {
            // Hands the whole record to the service; nothing happens without a bound service.
            if (serviceBound && downloadService != null && game != null) {
                logger.debug("addGameTask " + game.getLocalName());
                if (game != null) {
                    downloadService.addGame(game);
                }
            }
        }
    }

    /**
     * 依据ID查询下载任务
     *
     * @param taskId
     * @return
     */
    public Task getTaskByGameId(int taskId) {
        // The argument goes to queryTaskById, so it is a task id.
        if (gameStore != null) {
            return gameStore.queryTaskById(taskId);
        }
        return null;
    }

    public void pauseDownloads() {
        if (serviceBound && downloadService != null) {
            downloadService.pauseAll();
        }
    }

    public void sendPauseEngineBroadcast(Context context) {
        logger.debug("Send EngineBroadcast : pause");

        Intent intent = new Intent();
        intent.setAction("cn.elreza.ko.permission.PAUSE_ENGINE");
        // Only receivers holding the pause permission get this broadcast.
        context.sendBroadcast(intent, "cn.elreza.ko.permission.PAUSE_ENGINE");
    }

    public void sendResumeEngineBroadcast(Context context) {
        logger.debug("Send EngineBroadcast : resume");

        Intent intent = new Intent();
        intent.setAction("cn.elreza.ko.permission.RESUME_ENGINE");
        // The manifest declares only the pause permission, which guards both engine broadcasts.
        context.sendBroadcast(intent, "cn.elreza.ko.permission.PAUSE_ENGINE");
    }

    /**
     * The whole deletion is left to the service; without one only the log line runs.
     */
    public void deleteGame(GameInfo game) {
        logger.debug("deleteGame " + (game == null ? "null" : game.getLocalName()));
        // 交由下载服务删除
        if (serviceBound && downloadService != null) {
            downloadService.deleteGame(game);
        }
    }

    /**
     * Passes a null status filter with true; syncGameFiles makes the same query with false.
     */
    public List<GameInfo> getAllGames() {
        if (gameStore != null) {
            return gameStore.queryGamesByStatus(true, null);
        }
        return new ArrayList<GameInfo>();
    }

    public void updateGame(GameInfo gameInfo) {
        if (gameStore != null) {
            gameStore.updateGameInfo(gameInfo);
        }
    }

}
