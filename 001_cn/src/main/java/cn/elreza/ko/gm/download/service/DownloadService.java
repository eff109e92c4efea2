/*
 * Bound Android service that fronts DownloadEngine. Clients bind through ServiceBinder, register
 * DownloadListener2 callbacks, then call initEngine3 before startEngine and the task methods. The
 * engine reports back by posting numbered messages to an EngineHandler, which calls the
 * package-private notify methods. Each notify method sends the event to every registered listener
 * while holding the service's own lock. A package receiver registered in onCreate and removed in
 * onDestroy keeps game state in step with installs and removals.
 */
package cn.elreza.ko.gm.download.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.core.DownloadEngine;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {

	/**
	 * Shared with AppStatusReceiver and EngineHandler, which log through it.
	 */
	static final Logger logger = Logger.getLogger(DownloadService.class);

	private EngineHandler handler;

	/**
	 * Guarded by synchronized (this) in the register, unregister and notify methods.
	 */
	private List<DownloadListener2> listeners;

	private DownloadEngine engine;

	private AppStatusReceiver statusReceiver;

	/**
	 * Returned by every onBind call, so all clients share one binder that exposes this instance.
	 */
	private final IBinder binder = new ServiceBinder(DownloadService.this);

	/**
	 * 安装外接游戏
	 */
	void installGame(int gameId) {
		// Called by EngineHandler after the third unzip stage (message 1108). Ids below 900000 are
		// ignored, and nothing happens unless the game is known and its file exists as a regular
		// file.
		if (gameId >= 900000) {
			GameInfo gameInfo = GameManager.getInstance().getGameById(gameId);
			if (gameInfo != null) {
				File file = new File(gameInfo.getFilePath(), gameInfo.getFileName());
				if (file.exists() && file.isFile()) {
					GameManager.getInstance().installGame(this, file, gameInfo.getPackageName(), gameId);
				}
			}
		}
	}

	final void notifyEngineStarted() {
		// Same pattern in every notify method: the listener count is read once under the lock, and
		// a listener that throws is logged and skipped, so the remaining listeners still get the
		// event.
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						listener.onStart();
					} catch (Exception e) {
						logger.warn("broadcastEngineStartEvent.error " + e.toString());
					}
				}
			}
		}
	}

	final void notifyUnzipping(int gameId, int taskId, long total, long done, String errors) {
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						listener.onUnzipProgress(gameId, taskId, total, done, errors);
					} catch (Exception e) {
						logger.warn("broadcastUnzippingEvent.error " + e.toString());
					}
				}
			}
		}
	}

	final void notifyTaskDeleted(int gameId, int taskId) {
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						// Deletion is delivered through onProgress with the game and task ids.
						listener.onProgress(gameId, taskId);
					} catch (Exception e) {
						logger.warn("broadcastTaskDeletedEvent.error " + e.toString());
					}
				}
			}
		}
	}

	void notifyTaskAdded(int gameId, int taskId) {
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						// taskId here carries the error code from message 1103 (arg2), for example
						// 405 from addGame, and DownloadErrors turns it into text.
						listener.onError(gameId, taskId, DownloadErrors.getErrorMessage(this, taskId));
					} catch (Exception e) {
						logger.warn("broadcastTaskAddedEvent.error " + e.toString());
					}
				}
			}
		}
	}

	void notifyTaskChanged(int tid) {
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						// Message 1102 arrives here and is delivered as onFinished.
						listener.onFinished(tid);
					} catch (Exception e) {
						logger.warn("broadcastTaskAddedEvent.error " + e.toString());
					}
				}
			}
		}
	}

	void notifyTaskWaiting(int tid) {
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						// Message 1101 arrives here and is delivered as onStatusChanged.
						listener.onStatusChanged(tid);
					} catch (Exception e) {
						logger.warn("broadcastTaskWaitingEvent.error " + e.toString());
					}
				}
			}
		}
	}

	void notifyTaskStatusChanged(List<Integer> downloadingIds) {
		synchronized (this) {
			if (listeners.size() > 0) {
				DownloadListener2 listener;
				int count = listeners.size();
				for (int i = 0; i < count; i++) {
					try {
						listener = listeners.get(i);
						// Fed by message 1100 from the engine, and by AppStatusReceiver with a
						// single task id after an install.
						listener.onIdsChanged(downloadingIds);
					} catch (Exception e) {
						logger.warn("broadcastTaskStatusChangedEvent.error " + e.toString());
					}
				}
			}
		}
	}

	public IBinder onBind(Intent intent) {
		return binder;
	}

	private void releaseEngine() {
		// The engine comes from DownloadEngine.getInstance(), not from this service, so only a
		// stop is requested here.
		engine.requestStop();
	}

	@Override
	public void onCreate() {
		logger.debug("onCreate()");
		super.onCreate();

		engine = DownloadEngine.getInstance();
		// A Handler built without a Looper argument binds to the thread running onCreate, the main
		// thread, so listener callbacks run there.
		handler = new EngineHandler(this);
		listeners = new ArrayList<DownloadListener2>();

		// Listeners must exist before the receiver is registered, since the receiver may call
		// notifyTaskStatusChanged right away.
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		logger.debug("onDestroy()");
		releaseEngine();

		// The receiver was registered on the application context, which outlives the service, so
		// it has to be unregistered here.
		unregisterStatusReceiver();
		super.onDestroy();
	}

	private void registerStatusReceiver() {
		// The null check makes registration happen once; unregisterStatusReceiver clears the
		// field, so a later call registers again.
		if (statusReceiver == null) {
			logger.debug("init() register appStatus receiver");
			statusReceiver = new AppStatusReceiver(DownloadService.this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			getApplicationContext().registerReceiver(statusReceiver, filter);
		}
	}

	private void unregisterStatusReceiver() {
		if (statusReceiver != null) {
			getApplicationContext().unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
	}

	/**************** public APIs [S] ****************/

	public void addDownloadListener(DownloadListener2 listener) {
		synchronized (this) {
			// Null and already registered listeners are ignored, so each listener gets each event
			// once.
			if (listener != null && !listeners.contains(listener)) {
				logger.debug("Register DownloadListener (Service) " + listener);
				listeners.add(listener);
			}
		}
	}

	public void removeDownloadListener(DownloadListener2 listener) {
		synchronized (this) {
			// Removing a listener that was never added does nothing.
			if (listeners.contains(listener)) {
				logger.debug("Unregister DownloadListener (Service) " + listener);
				listeners.remove(listener);
			}
		}
	}

	public void initEngine3(String enginePath) {
		logger.debug("initEngine(" + enginePath + ")");
		// Setup runs only while the engine is uninitialized; later calls with another path are
		// ignored. The handler passed here receives the engine's numbered messages.
		if (!engine.isInitialized()) {
			engine.setup(this, enginePath, handler);
		}
	}

	public void startEngine() {
		engine.start();
	}

	public void stopEngine() {
		engine.requestStop();
	}

	public void addGame(GameInfo gameInfo) {
		// A new task is created only when the game is neither known nor already has a task.
		// Otherwise a 1103 message carries the code (102409 or 405) as arg2, which listeners
		// receive through onError.
		if (GameManager.getInstance().getGameById(gameInfo.getGameId()) == null) {
			if (GameManager.getInstance().getTask(gameInfo.getGameId()) == null) {
				// The task is attached to gameInfo before queueGame, so the engine receives the
				// game together with its task.
				Task task = new Task();
				task.setStatus(0);
				task.setFileName(gameInfo.getFileName());
				task.setUrl(gameInfo.getFileUrl());
				task.setFileSize(gameInfo.getDownloadSize());
				task.setFilePath(gameInfo.getFilePath());
				task.setGameId(gameInfo.getGameId());
				gameInfo.setTask(task);
				engine.queueGame(gameInfo);
			} else {
				handler.obtainMessage(1103, gameInfo.getGameId(), 102409).sendToTarget();
			}
		} else {
			handler.obtainMessage(1103, gameInfo.getGameId(), 405).sendToTarget();
		}
	}

	public void startTask(Task task, String path) {
		engine.startDownload(task, path);
	}

	public void resumeTask(Task task) {
		engine.resumeTask(task);
	}

	public void pauseTask(Task task) {
		engine.pauseTask(task);
	}

	public void removeTask(Task task) {
		engine.removeTask(task, false);
	}

	/**
	 * Pauses every running download.
	 */
	public void pauseAll() {
		engine.pause();
	}

	/**
	 * Resumes every paused download.
	 */
	public void resumeAll() {
		engine.resumeAll();
	}

	public void deleteGame(GameInfo gameInfo) {
		if (gameInfo != null) {
			// Without a task, the files and the stored task rows are removed here; the 0 passed on to
			// notifyTaskDeleted is the task id. A task is deleted by the engine, with its game and files.
			Task task = GameManager.getInstance().getTask(gameInfo.getGameId());
			if (task == null) {
				File gameFile = new File(gameInfo.getFilePath(), gameInfo.getFileName());
				logger.debug("deleteGameFile " + gameFile.getPath());

				if (gameFile.exists()) {
					gameFile.delete();
				}
				// A sidecar file named after the download plus .td.cfg, e.g. game.apk.td.cfg, is
				// removed as well.
				File cfgFile = new File(gameInfo.getFilePath(), gameInfo.getFileName().concat(".td.cfg"));
				logger.debug("deleteGameFile " + cfgFile.getPath());
				if (cfgFile.exists()) {
					cfgFile.delete();
				}
				GameTaskDao.getInstance().deleteTaskByGameId(gameInfo.getGameId());
				notifyTaskDeleted(gameInfo.getGameId(), 0);
			} else {
				engine.deleteTask(task, true);
			}
		}
	}

	public String getIMEI() {
		return DeviceInfo.getImei(this);
	}

	public String getSystemInfo() {
		StringBuilder builder = new StringBuilder();
		// Builds SDK_RELEASE_MANUFACTURER_MODEL; for SDK level 30 and release 11 the result starts
		// with 30_11_.
		builder.append(Build.VERSION.SDK_INT).append("_");
		builder.append(Build.VERSION.RELEASE);
		builder.append("_");
		builder.append(Build.MANUFACTURER);
		builder.append("_");
		builder.append(Build.MODEL);
		return builder.toString();
	}

	/**************** public APIs [E] ****************/
}
