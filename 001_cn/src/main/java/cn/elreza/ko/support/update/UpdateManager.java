/*
 * Singleton that checks for a newer app version, caches the reply for each product id in
 * preferences, downloads the new package through GameManager and reports each stage to registered
 * UpdateListeners. checkUpdate asks the server once the stored next-check time has passed, and
 * otherwise answers from the cache. UpdateCallback saves newer replies and pushes the next check
 * forward. checkAndDownload reads the cached reply, deletes an existing file of the same name and
 * queues an HTTP task with game id 999, whose events TaskListener turns back into the downloading
 * flag and broadcasts. Each public check or download call overwrites contextRef and pid, which
 * decide the cache entry the helpers read and write.
 */
package cn.elreza.ko.support.update;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 此单例提供版本检测、网络下载管理等功能。
 */
public class UpdateManager {
    /**
     * Package-private so TaskListener can log through the same logger.
     */
    static final Logger LOG = Logger.getLogger(UpdateManager.class);
    private static UpdateManager instance;
    /**
     * One requester is reused for every version check.
     */
    private ApiRequest2<VersionResponse> requester = new ApiRequest2<VersionResponse>();
    // 当前的产品
    private int pid;

    /**
     * Private, so instances come only from getInstance. The TaskListener created here is the one
     * added to and removed from GameManager.
     */
    private UpdateManager() {
        this.taskListener = new TaskListener(this);
        this.listeners = new ArrayList<UpdateListener>();
    }

    /**
     * 获取UpdateManager单例
     */
    public static UpdateManager getInstance() {
        // The static lock makes concurrent first calls build one instance. lock is declared
        // further down, but static fields are set when the class initializes, before getInstance
        // can run.
        synchronized (lock) {
            if (instance == null) {
                instance = new UpdateManager();
            }
        }
        return instance;
    }

    // 是否正在下载
    boolean downloading = false;
    private static final Object lock = new Object();
    /**
     * Every broadcast walks this list by index without taking a lock, while add and remove hold
     * the monitor on this.
     */
    private List<UpdateListener> listeners;
    /**
     * Weak, so the singleton does not keep a Context alive. The public check and download methods
     * replace it before the helpers read it.
     */
    WeakReference<Context> contextRef;
    DownloadListener2 taskListener = null;
    /**
     * Stays 0 until TaskListener.onFinished sees the update task. onIdsChanged and cancelDownload
     * look the task up by this id.
     */
    int taskId = 0;

    /**
     * 广播下载失败
     */
    void broadcastDownloadFail(int errCode, String error) {
        // Each listener call is wrapped, so one listener that throws is logged and the rest are
        // still notified. The size is read once, so the loop expects the list not to change during
        // a broadcast.
        if (this.listeners.size() > 0) {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    this.listeners.get(i).onDownloadFail(errCode, error);
                } catch (Exception e) {
                    LOG.warn("broadcastDownloadFail.error " + e.toString());
                }
            }
        }
    }

    /**
     * 广播下载进度
     */
    void broadcastDownloading(long pCurrent, long pTotal) {
        // Byte counts pass through unchanged, and listeners work out any percentage themselves.
        if (this.listeners.size() > 0) {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    this.listeners.get(i).onDownloading2(pCurrent, pTotal);
                } catch (Exception e) {
                    LOG.warn("broadcastDownloading.error " + e.toString());
                }
            }
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(Context pContext, VersionResponse pData, String pPath, String pFileName) {
        // Every early return clears downloading, which checkAndDownload has just set, so a skipped
        // download does not block later attempts.
        if (pContext == null || pData == null) {
            this.downloading = false;
            return;
        }
        // The version is checked again here. A cached version no newer than the installed one, for
        // example 12 against 12, is not downloaded.
        if (pData.getLatestVerCode() <= ChannelUtil.getVersionCode(pContext)) {
            this.downloading = false;
            return;
        }
        if (TextUtils.isEmpty(pData.getLatestUrl())) {
            this.downloading = false;
            return;
        }

        GameManager gm = GameManager.getInstance();
        // The listener is registered before addHttpTask, so events raised while the task is added
        // can reach TaskListener.
        gm.addDownloadListener(this.taskListener);
        final Task task = new Task();
        task.setStatus(0);
        task.setFileName(pFileName);
        task.setDownloadedSize(0L);
        task.setFilePath(pPath);
        task.setUrl(pData.getLatestUrl());
        // Game id 999 is how TaskListener and cancelDownload pick out this task among other
        // downloads.
        task.setGameId(999);

        // The task starts with status 0 and nothing downloaded. The response's cid is passed along
        // with it.
        gm.addHttpTask(task, pData.getCid());
    }

    /**
     * 处理缓存数据
     */
    void saveVersionResponse(VersionResponse pData, boolean pSaveCid) {
        // The whole response is stored under LAST_UPDATE_RESPONSE plus pid, so each product keeps
        // its own cache entry. Null data or a cleared context skips every write.
        Context context = this.contextRef.get();
        if (pData == null || context == null) {
            return;
        }
        LOG.debug("saveVersionResponse (" + this.pid + ")");

        // 保存缓存
        PrefUtil.put(
                context,
                PreferenceKeys.LAST_UPDATE_RESPONSE.concat(String.valueOf(this.pid)),
                pData);
        // 保存时间
        if (pSaveCid) {
            // Next check time is the later of the stored value and now, plus the response delay.
            // A network check only runs once the stored time has passed, so the base is then
            // now. Example: base 1,000,000 ms and delay_day 2
            // give 1,000,000 + 172,800,000 = 173,800,000. With pSaveCid false the schedule is left
            // as it is.
            long checkTime = PrefUtil.getLong(
                    context,
                    PreferenceKeys.LAST_CHECK_UPDATE_TIME.concat(String.valueOf(this.pid)),
                    System.currentTimeMillis());
            PrefUtil.putLong(
                    context,
                    PreferenceKeys.LAST_CHECK_UPDATE_TIME.concat(String.valueOf(this.pid)),
                    Math.max(checkTime, System.currentTimeMillis()) + pData.getDelayMillis());
        }
    }

    /**
     * 广播失败
     */
    void broadcastCheckFail(String error) {
        if (this.listeners.size() > 0) {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    this.listeners.get(i).onCheckFail(error);
                } catch (Exception e) {
                    LOG.warn("broadcastCheckFail.error " + e.toString());
                }
            }
        }
    }

    /**
     * 广播成功
     */
    void broadcastCheckSuccess(boolean existsNewVersion, VersionResponse pData) {
        if (this.listeners.size() > 0) {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    this.listeners.get(i).onCheckSuccess(existsNewVersion, pData);
                } catch (Exception e) {
                    LOG.warn("broadcastCheckSuccess.error " + e.toString());
                }
            }
        }
    }

    /**
     * 广播完成
     */
    void broadcastDownloadFinish(String pFile) {
        if (this.listeners.size() > 0) {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    this.listeners.get(i).onDownloadFinish(pFile);
                } catch (Exception e) {
                    LOG.warn("broadcastDownloadFinish.error " + e.toString());
                }
            }
        }
    }

    /**
     * 获取版本信息，如果没有则返回null
     */
    final VersionResponse getSavedResponse() {
        // Reads the cache entry for the current pid. A missing entry, a value that is not a
        // VersionResponse, or a cleared context gives null.
        Context context = this.contextRef.get();
        if (context != null) {
            Object data = PrefUtil.get(
                    context,
                    PreferenceKeys.LAST_UPDATE_RESPONSE.concat(String.valueOf(this.pid)));
            if (data != null && data instanceof VersionResponse) {
                return (VersionResponse) data;
            }
        }
        return null;
    }

    /**
     * 广播取消
     */
    final void broadcastDownloadCancel() {
        if (this.listeners.size() > 0) {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    this.listeners.get(i).onDownloadCancel();
                } catch (Exception e) {
                    LOG.warn("broadcastDownloadCancel.error " + e.toString());
                }
            }
        }
    }

    /**
     * 获取当前已缓存到数据，如果没有则返回null
     */
    public VersionResponse getCachedResponse(Context pContext, int pPid) {
        // Rebinds context and pid before reading, so calling this with another pid also changes
        // the entry the other helpers use.
        this.contextRef = new WeakReference<Context>(pContext);
        this.pid = pPid;
        return getSavedResponse();
    }

    /**
     * 下载缓存的版本信息中的最新版本<br/>
     * pContext 上下文<br/>
     * pPid 当前要下载的产品ID<br/>
     * pPath 下载文件保存的目标目录
     */
    public void checkAndDownload(Context pContext, int pPid, String pPath) {
        synchronized (this) {
            this.contextRef = new WeakReference<Context>(pContext);
            this.pid = pPid;
            // A running download or a pid outside 1 to 12 returns without any broadcast.
            // contextRef and pid have already been updated by then.
            if (this.downloading || (pPid <= 0 || pPid > 12)) {
                return;
            }
            // If there is no cached response or its URL is empty, the method ends without a
            // broadcast. A newer version must therefore have been cached by checkUpdate first.
            VersionResponse data = getSavedResponse();
            if (data != null && !TextUtils.isEmpty(data.getLatestUrl())) {
                String filePath = data.getLatestUrl();
                // The file name is the text after the last slash, so a URL ending in /pkg/app.apk
                // gives app.apk. With no slash, lastIndexOf returns -1 and the whole URL is used.
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                File file = new File(pPath, fileName);
                // An existing file with that name is deleted first. If deletion fails, listeners
                // get error 102416 and no download starts.
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (!deleted) {
                        // 文件删不掉的话只能提示了
                        broadcastDownloadFail(102416, DownloadErrors.getErrorMessage(pContext, 102416));
                        return;
                    }
                }
                this.downloading = true;
                startDownload(pContext, data, pPath, fileName);
            }
        }
    }

    /**
     * 检测软件版本更新<br/>
     * pContext 上下文<br/>
     * pPid 当前要检测的产品ID<br/>
     * pHost 为获取更新接口地址不同顺序依次获取pHost，pPath，pMethod字段拼接在一起<br/>
     * pPath 为获取更新接口地址不同顺序依次获取pHost，pPath，pMethod字段拼接在一起<br/>
     * pMethod 为获取更新接口地址不同顺序依次获取pHost，pPath，pMethod字段拼接在一起<br/>
     */
    public void checkUpdate(Context pContext, int pPid, String pHost, String pPath, String pMethod) {
        synchronized (this) {
            this.contextRef = new WeakReference<Context>(pContext);
            this.pid = pPid;
            // A pid outside 1 to 12 is ignored without any broadcast.
            if (pPid <= 0 || pPid > 12) {
                return;
            }
            // A missing stored time defaults to 0, so the first check for a pid always goes to the
            // network.
            long checkTime = PrefUtil.getLong(
                    pContext,
                    PreferenceKeys.LAST_CHECK_UPDATE_TIME.concat(String.valueOf(pPid)),
                    0L);
            LOG.debug("checkTime " + checkTime + ", current " + System.currentTimeMillis());
            if (System.currentTimeMillis() >= checkTime) {

                // The query carries pid, installed version code, SDK level, channel and device
                // type, and a new UpdateCallback receives the reply.
                ApiRequest request = new ApiRequest(pHost, pPath, pMethod);
                request.put("pid", String.valueOf(pPid));
                request.put("appver", String.valueOf(ChannelUtil.getVersionCode(pContext)));
                request.put("sysver", String.valueOf(Build.VERSION.SDK_INT));
                request.put("channel", ChannelUtil.getChannel(pContext));
                request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(pContext)));
                requester.request(pContext, request, VersionResponse.class, new UpdateCallback(this));

            } else {
                // 使用缓存的版本信息
                VersionResponse saved = getSavedResponse();
                // A cached newer version is reported again. With no cache entry, no listener is
                // called at all.
                if (saved != null) {
                    // 判断是否需要更新
                    if (saved.getLatestVerCode() > ChannelUtil.getVersionCode(pContext)) {
                        broadcastCheckSuccess(true, saved);
                    } else {
                        broadcastCheckSuccess(false, null);
                    }
                }
            }
        }
    }

    /**
     * 添加新的升级监听器
     */
    public void addListener(UpdateListener pListener) {
        synchronized (this) {
            // Null and duplicate listeners are ignored; duplicates are detected by contains, so
            // each listener appears once in the list.
            if (pListener == null || this.listeners.contains(pListener)) {
                return;
            }
            LOG.debug("Register UpdateListener " + pListener);
            this.listeners.add(pListener);
        }
    }

    /**
     * 移除升级监听器
     */
    public void removeListener(UpdateListener pListener) {
        synchronized (this) {
            if (this.listeners.contains(pListener)) {
                LOG.debug("Unregister UpdateListener " + pListener);
                this.listeners.remove(pListener);
            }
        }
    }

    /**
     * 是否正在下载安装包
     */
    public boolean isDownloading() {
        // Read without the monitor, so a value set in another thread may not be seen at once.
        return this.downloading;
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        synchronized (this) {
            // When no download is running, there is nothing to cancel.
            if (!this.downloading) {
                return;
            }
            GameManager gm = GameManager.getInstance();
            // 获取当前任务
            Task task = gm.getTaskByGameId(this.taskId);
            // Falls back to getTask(999) when no task matches the remembered id, for example while
            // taskId is still 0 because onFinished has not run yet.
            if (task == null) {
                // 可能在下载队列中
                task = gm.getTask(999);
            }
            if (task != null) {
                gm.cancelTask(task);
            }
            // downloading is cleared even when no task was found. No listener is told here; a
            // cancel notice comes only through TaskListener.
            this.downloading = false;
        }
    }
}
