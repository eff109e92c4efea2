package cn.elreza.ko.support.update;

/**
 * 升级监听器，监听覆盖安装升级过程<br/>
 */
public interface UpdateListener {

    /**
     * 检测失败，参数为错误描述
     */
    public void onCheckFail(String message);

    /**
     * 检测成功，参数为是否有新版本，如果有则第二个参数为当前结果版本信息
     */
    public void onCheckSuccess(boolean isNewVersion, VersionResponse response);

    /**
     * 下载失败
     */
    public void onDownloadFail(int errCode, String error);

    /**
     * 下载中
     */
    public void onDownloading2(long progress, long length);

    /**
     * 下载完成
     */
    public void onDownloadFinish(String targetFilename);

    /**
     * 下载取消
     */
    public void onDownloadCancel();
}
