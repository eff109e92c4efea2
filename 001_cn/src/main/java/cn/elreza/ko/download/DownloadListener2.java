package cn.elreza.ko.download;

/**
 * 下载监听器
 * 
 */
public interface DownloadListener2 {
	/**
	 * 状态变更
	 * 
	 * @param info 下载信息
	 */
	public void onStatusChanged(DownloadInfo info);
}
