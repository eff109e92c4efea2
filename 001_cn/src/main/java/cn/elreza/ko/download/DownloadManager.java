/*
 * Runs file downloads on a shared pool: download(1, info) records info in tasks and queues a
 * DownloadTask. The task's messages come back through handler to DownloadCallback, which informs
 * listener and drops finished infos from tasks, which is why both fields are package-visible.
 */
package cn.elreza.ko.download;

import android.os.Handler;

import cn.elreza.ko.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理器
 * 
 */
public class DownloadManager {
    final static Logger LOG = Logger.getLogger(DownloadManager.class);
    /** 下载管理器实例 */
    private static DownloadManager instance;
    /** 线程池 */
    private ThreadPoolExecutor executor;
    /** 下载监听器 */
    DownloadListener2 listener;
    /** 队列 */
    List<DownloadInfo> tasks = new ArrayList<DownloadInfo>();
    /** 消息处理器 */
    Handler handler;
    
    private DownloadManager() {
        // A Handler built without a Looper binds to the Looper of the thread that first calls
        // getInstance, so callbacks and the listener run on that thread.
        handler = new Handler(new DownloadCallback(this));
        // Ten threads at most, each ending after 120 idle seconds since core timeout is allowed;
        // with ten running and 2000 queued, execute throws RejectedExecutionException under the
        // default abort policy.
        executor = new ThreadPoolExecutor(10, 
                                    10, 
                                    120L, 
                                    TimeUnit.SECONDS, 
                                    new ArrayBlockingQueue<Runnable>(2000),
                                    new DownloadThreadFactory(this));
        executor.allowCoreThreadTimeOut(true);
    }
    
    /**
     * 获得实例
     * 
     * @return 实例
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        
        return instance;
    }

    /**
     * 下载
     * 
     * @param flag 标示
     * @param info 下载信息
     */
    public void download(int flag, DownloadInfo info) {
        switch (flag) {
        case 1:
            // 立即开始下载
            if (!tasks.contains(info)) {
                DownloadTask task = new DownloadTask(this, info);
                tasks.add(info);
                executor.execute(task);
            }
            break;
        case 2:
        // Modes 2 and 3 are accepted but start nothing.
        case 3:
            break;
        default:
            LOG.error("Unknown download mode");
            break;
        }
    }

    /**
     * 设置下载监听器
     * 
     * @param listener 监听器
     */
    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }
}
