/*
 * Singleton that chooses the source of the app's native libraries and fetches replacements.
 * initNativeLibs checks the built-in folder first, then checks the download directory against a
 * manifest cached for the current app version code. downloadNativeLibsWithListener requests a
 * manifest, and the response, download and unzip callbacks share this object's package-private
 * fields (remoteLibs, listener, contextRef, handler) to verify, download, unzip and save the
 * libraries. loadLib loads a library only once readiness is set.
 */
package cn.elreza.emulator.nativelibs;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import cn.elreza.emulator.model.DownloadManifest;
import cn.elreza.emulator.model.NativeLib;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.FileDigest;
import cn.elreza.ko.util.PrefUtil;

import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;

public class NativeLibManager {
    static final Logger logger = Logger.getLogger(NativeLibManager.class);

    /**
     * Base names checked by builtInLibsExist; for example "arc" must exist as libarc.so in the
     * built-in path.
     */
    public static final String[] libNames = {
            "arc"
    };

    private static NativeLibManager instance;
    /**
     * Latest server manifest, set by NativeLibsResponseCallback and read when checking, saving and
     * notifying.
     */
    DownloadManifest remoteLibs;
    private String downloadDir;
    private String builtInLibPath;
    /**
     * Static and written only by initNativeLibs; loadLib refuses to load anything while it is
     * false.
     */
    public static boolean librariesReady = false;
    LibLoadListener listener;
    // 0: 使用内置libs, 1: 使用下载的libs
    public int libSource = 0;
    /**
     * Null until a download request starts; the callbacks null it after saving the manifest, and
     * toasts are posted only while it still yields a context.
     */
    WeakReference<Context> contextRef;
    /**
     * Created in initPaths, so it posts to the looper of the thread that first initializes the
     * paths.
     */
    public Handler handler;

    private NativeLibManager() {
    }

    public static NativeLibManager getInstance() {
        if (instance == null) {
            instance = new NativeLibManager();
        }
        return instance;
    }

    /**
     * Checks every manifest entry in the download directory, first by whether the file exists and
     * then by comparing FileDigest.hashFileHex with the entry's cid. Every failing entry is
     * reported, not just the first one. A null manifest or null list gives false, and an empty
     * list gives true.
     */
    boolean libsMatchRemote(DownloadManifest downloadManifest, LibLoadListener libLoadListener) {
        boolean ret = true;

        if (downloadManifest == null || downloadManifest.nativeLibs == null) {
            ret = false;
        } else {
            for (NativeLib nativeLib : downloadManifest.nativeLibs) {
                File file = new File(getDownloadDir() + "/" + nativeLib.name);
                // -1: 文件不存在, -2: 校验不一致, 0: 正常
                int status = -1;
                if (file.exists()) {
                    status = 0;
                    String md5 = FileDigest.hashFileHex(file);
                    if (!md5.equals(nativeLib.cid)) {
                        status = -2;
                    }
                }

                if (status != 0) {
                    if (libLoadListener != null) {
                        libLoadListener.onLibCheckFailed(status, nativeLib.name);
                    }
                    logger.warn("lib: " + nativeLib.name + " is not ready: " + status);
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * 初始化文件路径(内置，下载libs的目录)
     */
    private void initPaths(Context context) {
        if (context != null) {
            // Both the downloaded zip and the unzipped libraries go in this app-private folder.
            downloadDir = context.getFilesDir().getAbsolutePath() + "/kolibs";
            File file = new File(downloadDir);

            if (!file.exists()) {
                file.mkdir();
            }

            // System builds read libraries from /system/lib, others from the app's native library
            // folder.
            if (ChannelUtil.isSystemBuild(context)) {
                builtInLibPath = "/system/lib";
            } else {
                builtInLibPath = context.getApplicationInfo().nativeLibraryDir;
            }

            logger.info("NativeLibBuiltInPath: " + builtInLibPath);
            handler = new Handler();
        }
    }

    /**
     * Serializes the current remoteLibs under a key that contains the app version code, so a
     * manifest saved by one app version is never read by another; initNativeLibs reads the same
     * key.
     */
    final void saveLibsInfo(Context context) {
        Gson gson = new Gson();
        String libsJson = gson.toJson(remoteLibs);
        String prefKey = "libs_json_v" + ChannelUtil.getVersionCode(context);
        PrefUtil.putString(context, prefKey, libsJson);
        logger.debug("NativeLibDownloadInfo(Json): " + libsJson + " is saved to SharedPreference: " + prefKey);
    }

    /**
     * initPaths sets both paths together, so this stays false until a non-null context is passed.
     */
    private boolean hasPaths() {
        return !TextUtils.isEmpty(builtInLibPath) && !TextUtils.isEmpty(downloadDir);
    }

    /**
     * 内置的libs是否存在
     */
    private boolean builtInLibsExist() {
        boolean ret = true;

        String builtInPath = getBuiltInLibPath();
        for (String name : libNames) {
            String libName = "lib" + name + ".so";
            File file = new File(builtInPath + "/" + libName);
            if (!file.exists()) {
                logger.info(file.getName() + " does not exits in buit-in path.");
                ret = false;
                break;
            }
        }

        return ret;
    }

    /**
     * 向服务器检查native lib的更新信息
     *
     * @param packageId 请求时上传的pid
     */
    public void downloadNativeLibs(final Context context, final int packageId) {
        downloadNativeLibsWithListener(context, packageId, null);
    }

    /**
     * 下载依赖库，listener用于了解依赖库下载状态。
     *
     * @param packageId 请求时上传的pid
     */
    public void downloadNativeLibsWithListener(final Context context, final int packageId, LibLoadListener listener) {
        this.listener = listener;
        if (!hasPaths()) {
            initPaths(context);
        }
        ApiRequest request = new ApiRequest("https://downloads.example/libs/native_libs.json", false);
        request.put("pid", String.valueOf(packageId));
        request.put("channel", ChannelUtil.getChannel(context));
        request.put("version", String.valueOf(ChannelUtil.getVersionCode(context)));
        request.put("cpu_abi", Build.CPU_ABI);
        ApiRequest2<DownloadManifest> requester = new ApiRequest2<DownloadManifest>(0);

        logger.debug("Start to downloadNativeLibs...");
        // contextRef holds context for later use without keeping it alive.
        contextRef = new WeakReference<Context>(context);
        // NativeLibsResponseCallback continues the flow when the manifest arrives.
        requester.doRequest(context, request, DownloadManifest.class, 1, new NativeLibsResponseCallback(this));
    }

    /**
     * 手动加载lib库，下载目录中存在byServerFileName时用System.load加载，否则用System.loadLibrary加载。
     *
     * @param androidManagedFileName 设置为"xxx"
     * @param byServerFileName       服务器设置为"libxxx.so"
     */
    public void loadLib(Context context, String androidManagedFileName, String byServerFileName) {

        // Nothing is loaded unless initNativeLibs reported ready. A file named byServerFileName in
        // the download directory takes precedence over the system-managed library. Any load error
        // is caught and logged, not thrown.
        if (librariesReady) {
            if (!TextUtils.isEmpty(downloadDir)) {
                File file = new File(downloadDir + "/" + byServerFileName);
                if (file.exists()) {
                    try {
                        System.load(file.getPath());
                    } catch (Throwable e) {
                        e.printStackTrace();
                        logger.error("Failed to load lib:" + byServerFileName + ", detail:" + e.getMessage());
                    }
                } else {
                    try {
                        System.loadLibrary(androidManagedFileName);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        logger.error("Failed to load lib:" + androidManagedFileName + ", detail:" + e.getMessage());
                    }
                    logger.warn(byServerFileName + " does not exits.");
                }
            } else {
                logger.error("NativeLibDynamicLoadPath is empty.");
            }
        } else {
            logger.warn("Native Libs are not ready.");
        }
    }

    public void setListener(LibLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Returns readiness. If every built-in library exists, it returns true with libSource 0.
     * Otherwise libSource becomes 1 and readiness comes from checking the download directory
     * against the cached manifest, staying false when none is cached.
     */
    public boolean initNativeLibs(Context context) {
        if (!hasPaths()) {
            initPaths(context);
        }
        librariesReady = builtInLibsExist();
        if (!librariesReady) {
            // Set even when the cached check fails, so getActiveLibPath then returns the download
            // directory.
            libSource = 1;
            // 内置的lib不存在, 获取下载的依赖库信息看是否存在。
            String libsJson = PrefUtil.getString(context, "libs_json_v" + ChannelUtil.getVersionCode(context), "");
            if (!TextUtils.isEmpty(libsJson)) {
                Gson gson = new Gson();
                DownloadManifest downloadManifest = gson.fromJson(libsJson, DownloadManifest.class);
                librariesReady = libsMatchRemote(downloadManifest, null);
            }
        } else {
            libSource = 0;
        }

        return librariesReady;
    }

    public String getActiveLibPath() {
        if (libSource == 0) {
            return builtInLibPath;
        } else {
            return downloadDir;
        }
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getBuiltInLibPath() {
        return builtInLibPath;
    }
}
