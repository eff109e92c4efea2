/*
 * Listener that is told the name of a file once that file can be used.
 */
package cn.elreza.ko.gm.download.listener;

/**
 * 文件准备就绪的回调
 */
public interface FileReadyCallback {

    void onFileReady(String fileName);
}
