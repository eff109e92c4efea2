/*
 * Turns the engine's numbered messages into DownloadService notify calls on the thread that
 * created it, checking the arguments first. It holds the service only weakly, so messages that
 * arrive after the service is gone are dropped. Codes 1106 to 1109 read unzip progress from the
 * message bundle and pass stages 1 to 4 in the task id argument. After stage 3 the game is also
 * installed.
 */
package cn.elreza.ko.gm.download.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.gm.keys.CallbackKeys;

import java.lang.ref.WeakReference;
import java.util.List;

final class EngineHandler extends Handler {

	private WeakReference<DownloadService> serviceRef;

	public EngineHandler(DownloadService service) {
		serviceRef = new WeakReference<DownloadService>(service);
	}

	@Override
	public void handleMessage(Message msg) {
		DownloadService service = serviceRef.get();
		if (service == null) {
			return;
		}
		Bundle bundle = msg.getData();
		int gameId = 0;
		long total = 0L;
		long done = 0L;
		String cm = "";
		switch (msg.what) {
			case 1100:
				boolean downloadingYes = (msg.obj != null && msg.obj instanceof List<?>);
				DownloadService.logger.debug("EngineNotifyHandler.engine_external_task_status_changed " + downloadingYes);
				// The list is cast unchecked, so its elements are taken to be Integer ids.
				if (msg.obj != null && msg.obj instanceof List<?>) {
					service.notifyTaskStatusChanged((List<Integer>)msg.obj);
				}
				break;
			case 1101:
				// arg1 is the task id; zero or negative ids are ignored.
				if (msg.arg1 > 0) {
					service.notifyTaskWaiting(msg.arg1);
				}
				break;
			case 1102:
				if (msg.arg1 > 0) {
					service.notifyTaskChanged(msg.arg1);
				}
				break;
			case 1103:
				// arg1 is the game id and arg2 the error code, such as 405 or 102409 from addGame.
				if (msg.arg1 > 0) {
					service.notifyTaskAdded(msg.arg1, msg.arg2);
				}
				break;
			case 1104:
				// arg1 is the task id and arg2 the game id, swapped in the call; a task id of 0
				// still passes the check.
				if (msg.arg1 >= 0 || msg.arg2 > 0) {
					service.notifyTaskDeleted(msg.arg2, msg.arg1);
				}
				break;
			case 1105:
				service.notifyEngineStarted();
				break;
			case 1106:
				if (bundle != null) {
					gameId = bundle.getInt(CallbackKeys.unzipGameIdKey, 0);
					total = bundle.getLong(CallbackKeys.unzipTotalBytesKey, 0);
					done = bundle.getLong(CallbackKeys.unzipProcessedBytesKey, 0);
					// getString returns null when the key is missing, so listeners can receive a
					// null message.
					cm = bundle.getString(CallbackKeys.unzipErrorMessageKey);
					service.notifyUnzipping(gameId, 1, total, done, cm);
				}
				break;
			case 1107:
				if (bundle != null) {
					gameId = bundle.getInt(CallbackKeys.unzipGameIdKey, 0);
					total = bundle.getLong(CallbackKeys.unzipTotalBytesKey, 0);
					done = bundle.getLong(CallbackKeys.unzipProcessedBytesKey, 0);
					cm = bundle.getString(CallbackKeys.unzipErrorMessageKey);
					service.notifyUnzipping(gameId, 2, total, done, cm);
				}
				break;
			case 1108:
				if (bundle != null) {
					gameId = bundle.getInt(CallbackKeys.unzipGameIdKey, 0);
					total = bundle.getLong(CallbackKeys.unzipTotalBytesKey, 0);
					done = bundle.getLong(CallbackKeys.unzipProcessedBytesKey, 0);
					cm = bundle.getString(CallbackKeys.unzipErrorMessageKey);
					service.notifyUnzipping(gameId, 3, total, done, cm);
					service.installGame(bundle.getInt(CallbackKeys.unzipGameIdKey, 0));
				}
				break;
			case 1109:
				if (bundle != null) {
					gameId = bundle.getInt(CallbackKeys.unzipGameIdKey, 0);
					total = bundle.getLong(CallbackKeys.unzipTotalBytesKey, 0);
					done = bundle.getLong(CallbackKeys.unzipProcessedBytesKey, 0);
					cm = bundle.getString(CallbackKeys.unzipErrorMessageKey);
					service.notifyUnzipping(gameId, 4, total, done, cm);
				}
				break;
			default:
				break;
		}
	}
}
