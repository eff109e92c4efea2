package cn.elreza.ko.gm.download.core;

import java.util.concurrent.ThreadFactory;

/**
 * http下载线程工厂类，用于给下载任务封装Thread。
 */
class HttpThreadFactory implements ThreadFactory {

    final DownloadEngine engine;

    HttpThreadFactory(DownloadEngine outerInstance) {
        this.engine = outerInstance;
    }

    /**
     * Returns a new Thread object to execute a download thread.
     *
     * @return A new Thread object to execute a download task.
     */
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "HTTPDL-Thread");
    }
}
