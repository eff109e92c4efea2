package cn.elreza.ko.gm.download.core;

import java.util.concurrent.ThreadFactory;

/**
 * 解压线程工厂类，用于给解压任务封装Thread。
 */
class UnzipThreadFactory implements ThreadFactory {

    final DownloadEngine engine;

    UnzipThreadFactory(DownloadEngine outerInstance) {
        this.engine = outerInstance;
    }

    /**
     * Returns a new Thread object to execute an unzip task.
     *
     * @return A new Thread object to execute an unzip task.
     */
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Unzip-Thread");
    }
}
