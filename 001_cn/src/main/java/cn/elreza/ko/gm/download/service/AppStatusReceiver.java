/*
 * Watches package install, replace and remove broadcasts and applies them to games that
 * GameManager knows by package name. On install or replace it sets the game status to 4, reports
 * the game's task id to the service listeners and deletes the downloaded file. On a removal that
 * is not part of a replace it deletes the game.
 */
package cn.elreza.ko.gm.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;

import java.io.File;
import java.util.ArrayList;

public class AppStatusReceiver extends BroadcastReceiver {

	final DownloadService service;

	public AppStatusReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// DownloadService registers this receiver with the package data scheme, so the
		// scheme-specific part is the package name.
		String name = intent.getData().getSchemeSpecificPart();
		DownloadService.logger.debug("delete app package name :" + name);
		if (!TextUtils.isEmpty(name)) {
			GameInfo gameInfo = GameManager.getInstance().findGameByPackage(name);
			if (gameInfo != null) {
				Task gameTask = gameInfo.getTask();
				String action = intent.getAction();
				if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
					GameManager.getInstance().updateGameStatus(gameInfo.getGameId(), 4);
					if (gameTask != null) {
						ArrayList<Integer> downloadingIds = new ArrayList<Integer>();
						downloadingIds.add(gameTask.getTaskId());
						service.notifyTaskStatusChanged(downloadingIds);
						File gameFile = new File(new StringBuffer(gameInfo.getFilePath()).append(File.separator).append(gameInfo.getFileName()).toString());
						if (gameFile != null && gameFile.exists()) {
							gameFile.delete();
						}
					}
				} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
						&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
					GameManager.getInstance().deleteGame(gameInfo);
				}
			}
		}
	}
}
