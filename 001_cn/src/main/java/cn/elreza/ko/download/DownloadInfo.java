/*
 * Mutable record of one download, shared by the manager, its task thread and the listener.
 */
package cn.elreza.ko.download;

import android.text.TextUtils;

/**
 * 下载信息
 * 
 */
public class DownloadInfo {
	/** 下载地址 */
	public String url;
	/** 下载路径 */
	public String path;
	/** 文件名称 */
	public String fileName;
	/** 下载进度 */
	public long progress;
	/** 下载状态 */
	public int state;
	
	@Override
    public boolean equals(Object o) {
	    if(o == null || !(o instanceof DownloadInfo)) {
	        return super.equals(o);
	    }
	    
	    DownloadInfo another = (DownloadInfo) o;
	    // With a non-empty url, two infos are equal when their urls match, so tasks.contains
	    // treats a second request for the same url as a duplicate; otherwise identity decides.
	    if(TextUtils.isEmpty(url)) {
	        return super.equals(o);
	    }
	    
	    return url.equals(another.url);
    }
}
