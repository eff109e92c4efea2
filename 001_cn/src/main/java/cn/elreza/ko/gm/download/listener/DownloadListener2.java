package cn.elreza.ko.gm.download.listener;

import java.util.List;

/**
 * Most callbacks carry a gameId naming the game they concern. onStart and onStatusChanged do not.
 */
public interface DownloadListener2 {

    /**
     * 开始下载
     */
    public void onStart();

    /**
     * 下载状态变化
     *
     * @param downloadStatus 下载状态
     */
    public void onStatusChanged(int downloadStatus);

    /**
     * 下载进度
     *
     * @param gameId   游戏id
     * @param progress 进度
     */
    public void onProgress(int gameId, int progress);

    /**
     * 解压过程
     *
     * @param currentBytes 当前文件字节
     * @param totalBytes   总文件字节
     */
    public void onUnzipProgress(int gameId, int status, long currentBytes, long totalBytes, String message);

    /**
     * error is an integer code and msg is its text, both for the game identified by gameId.
     */
    public void onError(int gameId, int error, String msg);

    public void onIdsChanged(List<Integer> currentIds);

    public void onFinished(int gameId);
}
