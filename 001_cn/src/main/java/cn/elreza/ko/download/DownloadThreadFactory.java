/*
 * Gives every pool thread the same name, Download-Thread, with Thread's default settings
 * otherwise.
 */
package cn.elreza.ko.download;

import java.util.concurrent.ThreadFactory;

/**
 * 线程工厂类
 * 
 */
public class DownloadThreadFactory implements ThreadFactory {

    final DownloadManager manager;

    public DownloadThreadFactory(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Download-Thread");
    }
}
