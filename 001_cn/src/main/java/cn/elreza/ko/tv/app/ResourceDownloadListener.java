/*
 * Handles update check and download results for KoTvApplication. A positive check stores the
 * VersionResponse on the application, then either reports it at once or starts a background
 * download. A finished download reports the stored info, while failures, cancels and progress are
 * only logged or ignored.
 */
package cn.elreza.ko.tv.app;

import android.text.TextUtils;

import cn.elreza.ko.support.update.UpdateListener;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.support.update.VersionResponse;
import cn.elreza.ko.tv.storage.StoragePathManager;

import java.io.File;

class ResourceDownloadListener implements UpdateListener {
	KoTvApplication activity;
	@Override
	public void onCheckSuccess(boolean needUpdate, VersionResponse updateInfo) {
		KoTvApplication.logger.debug("onCheckSuccess "+needUpdate);
		// When no update is needed, updateInfo is left unchanged.
		if(!needUpdate)return;
		
		activity.updateInfo = updateInfo;
		
		if(activity.updateInfo != null){
			String localPath = activity.updateInfo.getLocalFile();
			
			// If a readable local file is already present, it is reported straight away, skipping
			// the type check and any new download.
			if(!TextUtils.isEmpty(localPath)){
				File apk = new File(localPath);
				if(apk.exists() && apk.canRead()){
					activity.onUpdateInfoChanged(activity.updateInfo);
					return;
				}
			}
			
			// Type 3 starts checkAndDownload into the updates directory, and type 2 is reported
			// immediately. Any other type does nothing here.
			if (activity.updateInfo.getType() == 3) {/** 后台更新*/
				UpdateManager.getInstance().checkAndDownload(activity.getContext(), activity.getVersionCode(),StoragePathManager.getInstance(activity.getContext()).getUpdatesDir(activity.getContext()));
			} else if (activity.updateInfo.getType() == 2) {/** 提示更新*/
				activity.onUpdateInfoChanged(activity.updateInfo);
			}
		}
		
	}
	@Override
	public void onCheckFail(String errMsg) {
		KoTvApplication.logger.debug("onCheckFail "+errMsg);
	}
	@Override
	public void onDownloadCancel() {
		
	}
	@Override
	public void onDownloading2(long filesize, long percent) {
		KoTvApplication.logger.debug("onDownloading  file size " + filesize+" loaded size "+percent);
	}
	@Override
	public void onDownloadFinish(String filepath) {
		KoTvApplication.logger.debug("onDownloadFinish filePath " + filepath);
		activity.onUpdateInfoChanged(activity.updateInfo);
	}
	@Override
	public void onDownloadFail(int reason, String msg) {
		KoTvApplication.logger.debug("onDownloadFail "+reason+" erro msg "+msg);
	}
}
