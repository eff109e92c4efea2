/*
 * Turns download-manager callbacks into user feedback and bookkeeping for the owning
 * KoTvApplication. It shows toasts, reloads GameListCache, sends StatReporter download events and
 * stores task timing. For one source type it moves an extracted file into the shared obb folder.
 * KoTvApplication.initGameManager creates and registers it only in the main process, and each
 * start of a download first runs the owner's legacy-file cleanup.
 */
package cn.elreza.ko.tv.app;

import android.text.TextUtils;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * The interface it implements has the same simple name, so it is written out in full to tell the
 * two apart.
 */
class DownloadListener2 implements cn.elreza.ko.gm.download.listener.DownloadListener2 {

	/**
	 * Supplies the context, the application object, the foreground flag (initLogging) and the APK
	 * install entry point (reportEvent).
	 */
	final KoTvApplication owner;

	DownloadListener2(KoTvApplication o) {
		owner = o;
	}

	@Override
	public void onStart() {
		// Runs on every download start; cleanupGameFiles does nothing unless the old system
		// directory still exists.
		owner.cleanupGameFiles();
	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onProgress(int gameId, int progress) {
		// Reloads the whole list on each progress tick, whatever the game id.
		GameListCache.getInstance().reload();
	}

	@Override
	public void onUnzipProgress(int gameId, int status, long extractedSize, long totalSize, String filePath) {
		GameInfo info = GameManager.getInstance().getGameById(gameId);
		// Status 3 shows the installed toast or handles the OBB, depending on format. Status 4
		// shows a failure toast. Both refresh the list.
		if (status == 3) {
			// Source type 6 only needs the installed toast; type 8 also needs its file moved.
			if (6 == info.getSourceType()) {
				ToastUtils.showFormatted(owner.getContext(), R.string.ko_finish_game_install, new Object[] { info.getDisplayName(owner.getContext()) });

			} else if (8 == info.getSourceType()) { // OBB
				// Path is file path, separator and file name, e.g. "/a/games" and "g.apk" give
				// "/a/games/g.apk"; reportEvent hands it to AppUtil.installApk.
				String path = new StringBuffer(info.getFilePath()).append(File.separator).append(info.getFileName()).toString();
				KoTvApplication.logger.debug("install file path :" + path);
				owner.reportEvent(path, info.getExtraInfo());
				// The file to move is the extra info name under the ROM directory for this source
				// type; it keeps its name in the target folder.
				String oldPath = StoragePathManager.getInstance(owner.getContext()).getRomPath(owner.getContext(), info.getSourceType()) + "/" + info.getExtraInfo();
				KoTvApplication.logger.debug("old file :" + oldPath);
				File oldFile = new File(oldPath);
				String obbDir = FileUtil.getStoragePath(owner.getContext()) + "/Android/obb/";
				File dir = new File(obbDir);
				if (!dir.exists()) {
					// mkdir creates only the last level, so the storage root must already exist.
					dir.mkdir();
				}
				File newFile = new File(obbDir + oldFile.getName());
				KoTvApplication.logger.debug("newFile path :" + newFile.getPath());
				// An earlier copy at the target is removed first so the rename does not collide
				// with it.
				if (newFile.exists()) {
					KoTvApplication.logger.debug("newFile.exists()");
					newFile.delete();
				}
				boolean flag = oldFile.renameTo(newFile);
				KoTvApplication.logger.debug("move file is done " + flag);
				// Whatever remains at the old path is deleted only once the rename has
				// succeeded.
				File delFile = new File(oldPath);
				if (flag && delFile.exists()) {
					delFile.delete();
				}
			}
		}
		if (status == 4) {
			ToastUtils.showFormatted(owner.application, R.string.ko_install_game_fail, new Object[] { info.getDisplayName(owner.application) });
		}
		if (3 == status || 4 == status) {
			GameListCache.getInstance().reload();
		}
	}

	@Override
	public void onError(int gameId, int errorCode, String errorTag) {
		// Message comes from DownloadErrors, with the tag in parentheses when one is given, e.g.
		// message "X" and tag "net" give "X(net)".
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(DownloadErrors.getErrorMessage(owner.getContext(), errorCode));
		if (!TextUtils.isEmpty(errorTag)) {
			strbuf.append("(").append(errorTag).append(")");
		}
		ToastUtils.show(owner.getContext(), strbuf.toString());
	}

	@Override
	public void onIdsChanged(List<Integer> ids) {
		boolean contentChanged = false;
		// Each id is looked up as a game id; ids with no task are skipped.
		for (int taskId : ids) {
			Task task = GameManager.getInstance().getTaskByGameId(taskId);
			if (task == null) {
				continue;
			}
			if (task.getStatus() == 3) {
				GameInfo info = GameManager.getInstance().getGameById(task.getGameId());
				// Play type 2 gets the download-finished toast; for source type 7 the APK is
				// installed only while the owner's foreground flag is false.
				if (null != info && info.getPlayType() == 2) {
					ToastUtils.showFormatted(owner.application, R.string.ko_finish_game_download, new Object[] { info.getDisplayName(owner.application) });

					if (info.getSourceType() == 7 && !owner.initLogging()) {
						String path = new StringBuffer(info.getFilePath()).append(File.separator).append(info.getFileName()).toString();
						owner.reportEvent(path, info.getExtraInfo());
					}
				}
				if (null != info && (info.getSourceType() == 7 || info.getSourceType() == 6 || info.getSourceType() == 8) && info.getPlayType() == 4) {
					ToastUtils.showFormatted(owner.application, R.string.ko_finish_game_install, new Object[] { info.getDisplayName(owner.application) });
				}

				// Category and referrer were stored per game under the key prefix plus the game
				// id; defaults are 0 and 2. The event carries action 8 and the file size in its
				// time field.
				int clickSrcId = PrefUtil.getInt(owner.application, PreferenceKeys.DOWNLOAD_GAME_CATE_ID + task.getGameId(), 0);
				int clickSrcValue = PrefUtil.getInt(owner.application, PreferenceKeys.DOWNLOAD_GAME_CLICK_FROM + task.getGameId(), 2);
				ClickEvent clickEvent = new ClickEvent();
				clickEvent.setAction(8);
				clickEvent.setGameId(task.getGameId());
				clickEvent.setCategory(clickSrcId);
				clickEvent.setRef(clickSrcValue);
				clickEvent.setTime(task.getFileSize());
				StatReporter.reportDownloadClick(owner.application, clickEvent);

				// The finish time must be set before the DAO records the time cost.
				task.setFinishTime(System.currentTimeMillis());
				GameTaskDao.getInstance().updateTaskTimeCost(task);
				contentChanged = true;
			} else if (task.getStatus() == 4) {
				StringBuffer strbuf = new StringBuffer();
				strbuf.append(DownloadErrors.getErrorMessage(owner.getContext(), task.getErrorCode()));
				// Unlike onError, the error code itself is always appended, e.g. "X(12)".
				strbuf.append("(").append(task.getErrorCode()).append(")");
				ToastUtils.show(owner.getContext(), strbuf.toString());
			}
		}
		// One reload after the loop, and only if some task completed; failures only toast.
		if (contentChanged) {
			GameListCache.getInstance().reload();
		}
	}

	@Override
	public void onFinished(int taskId) {
		// The id is resolved as a game id; unknown ids end the call with no report or toast.
		Task task = GameManager.getInstance().getTaskByGameId(taskId);
		if (task == null) {
			return;
		}

		int clickSrcId = PrefUtil.getInt(owner.application, PreferenceKeys.DOWNLOAD_GAME_CATE_ID + task.getGameId(), 0);
		int clickSrcValue = PrefUtil.getInt(owner.application, PreferenceKeys.DOWNLOAD_GAME_CLICK_FROM + task.getGameId(), 2);
		ClickEvent clickEvent = new ClickEvent();
		// Action 7 marks a newly added download, where onIdsChanged uses 8 for a completed one.
		clickEvent.setAction(7);
		clickEvent.setGameId(task.getGameId());
		clickEvent.setCategory(clickSrcId);
		clickEvent.setRef(clickSrcValue);

		KoTvApplication.logger.debug("onGameDownloadEvent (" + task.getGameId() + ") ");
		StatReporter.reportDownloadClick(owner.getContext(), clickEvent);

		GameListCache.getInstance().reload();
		ToastUtils.showResource(owner.getContext(), R.string.ko_task_add_succ);
	}

}
