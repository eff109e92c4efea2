/*
 * Application-wide startup and shutdown for the TV client, attached to a host Application through
 * AppDelegate. attach wires gamepads, toasts, the game list cache, the game manager with its
 * DownloadListener2, battle-net with PlayTimeListener, the image cache and the quit receiver, in
 * an order the listeners depend on. Static flags for foreground state and pending updates decide
 * whether the settings-update screen opens now or later. exitKo2 and releaseResources undo what
 * attach set up.
 */
package cn.elreza.ko.tv.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import cn.elreza.emulator.AudioVolumeHelper;
import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.net.GamePadServer;
import cn.elreza.gamepad.net.RemoteGameCallback;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.support.update.VersionResponse;
import cn.elreza.ko.tv.emu.RomInstaller;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.misc.ImagePreloader;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.AppUtil;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.SettingUpdateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses decide through shouldClearImageCache whether image-cache clearing on version change
 * applies.
 */
public abstract class KoTvApplication extends AppDelegate {
	final static Logger logger = Logger.getLogger(KoTvApplication.class, true);
	/**
	 * Set to false by QuitListener when the emulator reports that it has quit.
	 */
	public static boolean pspRunning = false;
	/**
	 * Read through initLogging and written by setForeground; starts as true.
	 */
	private static boolean foreground = true;
	/**
	 * The settings-update screen opens only while this is set and the app is in the background.
	 */
	private static boolean settingUpdatePending = false;
	private static boolean updateAvailable = false;
	public boolean started = false;
	private DownloadListener2 downloadListener;
	private PlayTimeListener bnetListener;
	private ResourceDownloadListener updateListener;
	private RemoteGameCallback netListener = new GameListCallback(this);
	/**
	 * Given to onUpdateInfoChanged when the app moves to the background; if it is null that call
	 * returns at once.
	 */
	VersionResponse updateInfo;

	/**
	 * Hands non-empty messages to ImageLoader.preload; null or empty ones are ignored.
	 */
	public static void showToast(String message) {
		if (!TextUtils.isEmpty(message)) { ImageLoader.getInstance().preload(message); }
	}

	public static boolean isLowEndChannelDevice(Context context) {
		String channel = ChannelUtil.getChannel(context);
		logger.debug("UmengChannel " + channel);
		// True only for the "Skyworth" channel on devices with no more than 600 MB of memory.
		return channel.equals("Skyworth") && !hasMemoryAbove(600);
	}

	private static boolean hasMemoryAbove(int memSize) {
		// MemTotal is in kB; for "1024000 kB" the parsed 1024000 exceeds 600*1024 = 614400, so the
		// result is true. A missing or unparsable value leaves 0, which gives false.
		String memSizeStr = DeviceInfo.getMemInfo().getProperty("MemTotal", "").replace(" kB", "");
		long size = 0;
		try {
			size = Long.parseLong(memSizeStr);
		} catch (Exception e) {
		}
		if (size > memSize * 1024) { return true; }
		return false;
	}

	private void clearOldImageCache() {
		if (shouldClearImageCache()) {
			int versionCode = ChannelUtil.getVersionCode(getContext());
			int clearedVersion = PrefUtil.getInt(getContext(), "VersionToClearImageCache", 1);
			// The disk cache is cleared once per version code. The pref is written only after a
			// successful clear, so a failed clear is retried at the next start.
			if (versionCode != clearedVersion) {
				if (ImageLoader.getInstance().clearDiskCache(getContext())) {
					PrefUtil.putInt(getContext(), "VersionToClearImageCache", versionCode);
				}
			}
		}
		// Image loader setup and preloading run whether or not clearing applied; the last step
		// feeds the configured latest version into the update check.
		ImageLoader.getInstance().init(getContext());
		ImagePreloader.preloadImages();
		onUpdateInfoChanged(UrlConfig.getInstance().latestVersion);
	}

	private void initGameManager() {
		// Only the main process passes true and gets the download listener, so download toasts and
		// reports come from one process.
		if (ChannelUtil.isMainProcess(getContext())) {
			GameManager.getInstance().init2(getContext(), StoragePathManager.getInstance(getContext()).getGameDir(application), StoragePathManager.getInstance(getContext()).getDatabaseDir(application), true);
			downloadListener = new DownloadListener2(this);
			GameManager.getInstance().addDownloadListener(downloadListener);
		} else {
			GameManager.getInstance().init2(getContext(), StoragePathManager.getInstance(getContext()).getGameDir(application), StoragePathManager.getInstance(getContext()).getDatabaseDir(application), false);
		}
	}

	/**
	 * Runs only when the old system directory (.System) exists. It removes .td and .td.cfg files
	 * from its parent. Each returned game loses its task and record and is saved with download
	 * status 0. The old directory is deleted last.
	 */
	final void cleanupGameFiles() {
		File romsDir = new File(StoragePathManager.getInstance(application).getSystemDir(application));
		if (romsDir.exists() && romsDir.isDirectory()) {
			File rootDir = romsDir.getParentFile();
			FileUtil.deleteFiles(rootDir, ".td");
			FileUtil.deleteFiles(rootDir, ".td.cfg");
			// Games with status 1 or 0 are the ones reset.
			List<GameInfo> cachedGames = GameManager.getInstance().getGamesByStatus(new Integer[] { 1, 0 });
			for (final GameInfo game : cachedGames) {
				GameTaskDao.getInstance().deleteTaskByGameId(game.getGameId());
				GameTaskDao.getInstance().deleteGame(game.getGameId());
				game.setPlayType(0);
				GameManager.getInstance().updateGame(game);
			}
			// The directory goes last because its existence triggers the cleanup; if a run is cut
			// short, the next download start repeats it.
			FileUtil.delete(romsDir);
		}
	}

	private void initBnet() {
		if (ChannelUtil.isMainProcess(application)) {
			BattleNetManager.getInstance().connect(application);
			bnetListener = new PlayTimeListener(this);
			BattleNetManager.getInstance().addListener(bnetListener);
		}
	}

	private void initToastLayout() {
		ToastUtils.customLayoutId = R.layout.ko_toast;
		ToastUtils.customTextId = R.id.ko_toast_tv_content;
	}

	private void registerQuitReceiver() {
		// The callback is attached before registering so no quit broadcast arrives unhandled.
		IntentFilter filter = new IntentFilter("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver");
		pspReceiver = new PspQuitCallbackReceiver();
		quitListener = new QuitListener(this);
		pspReceiver.setQuitCallback(quitListener);
		application.registerReceiver(pspReceiver, filter);
	}

	private void killBackgroundTasks() {
		List<String> whiteProcesses = new ArrayList<String>();
		String[] whiteStrings = application.getResources().getStringArray(R.array.ko_process_white_list);
		if (null != whiteStrings && whiteStrings.length > 0) {
			for (String item : whiteStrings) {
				whiteProcesses.add(item);
			}
		}
		int currentPid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = application.getPackageManager();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo proc : appProcesses) {
			// Processes at service importance or lower, other than this one, are candidates; the
			// process name is looked up as a package name.
			boolean isBackground = proc.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
			boolean isCurrentProcess = proc.pid == currentPid;
			if (!isCurrentProcess && isBackground) {
				ApplicationInfo appInfo = null;
				try {
					PackageInfo pInfo = pm.getPackageInfo(proc.processName, 0);
					appInfo = pInfo.applicationInfo;
				} catch (NameNotFoundException e) {
				}
				// system apps that were never updated are left alone
				if ((null != appInfo) && ((ApplicationInfo.FLAG_SYSTEM & appInfo.flags) != 0) && ((ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & appInfo.flags) == 0)) {
					logger.debug("System Background Task : (" + proc.pid + ")" + proc.processName);
				} else if (!whiteProcesses.contains(proc.processName)) {
					logger.debug("Clear Background Task : (" + proc.pid + ")" + proc.processName);
					am.killBackgroundProcesses(proc.processName);
				}
			}
		}
	}

	private void unregisterQuitReceiver() {
		// The null check and the reset to null let this run more than once.
		if (null != pspReceiver) {
			pspReceiver.setQuitCallback(null);
			application.unregisterReceiver(pspReceiver);
			pspReceiver = null;
		}
	}

	/**
	 * GamePadManager is configured only on supported API levels. GamePadManager2 always starts
	 * with 0 and GamePadManager3 with the version code. In the main process the phones' server
	 * (started by GamePadManager2's accessory manager, or by the virtual pad service where
	 * checkSensorSdk holds) gets the game list and launcher callback.
	 */
	public void initGamepad(int versionCode) {
		if (SdkVersionUtils.checkSensorSdk()) {
			GamePadConfig config = new GamePadConfig();
			config.setDebug(true);
			config.enableVirtual();
			GamePadManager.getInstance2(getContext()).setConfig(config);
		}
		GamePadManager2.getInstance().startMonitor(getContext(), 0);
		GamePadManager3.getInstance().init(getContext(), versionCode);
		if (ChannelUtil.isMainProcess(getContext())) { GamePadServer.getInstance().setGameListProvider(netListener); }
	}

	@Override
	public void attach(Application ko) {
		logger.debug("onCreate()");
		StatReporter.setDebug();
		AlibabaSdkHelper.init(ko);
		// super.attach has to run first so that getContext and application are set for everything
		// below.
		super.attach(ko);
		handler = new MainHandler(ko);
		instance = this;
		// The update listener has to be registered before clearOldImageCache, because the update
		// check it triggers may remove this listener.
		updateListener = new ResourceDownloadListener();
		updateListener.activity = this;
		UpdateManager.getInstance().addListener(updateListener);
		initGamepad(getVersionCode());
		initToastLayout();
		// The cache is initialised before initGameManager so that download callbacks can reload
		// it.
		GameListCache.getInstance().init(ko);
		initGameManager();
		initBnet();
		clearOldImageCache();
		if (ChannelUtil.isMainProcess(ko)) { registerQuitReceiver(); }
		killBackgroundTasks();
		started = false;
		AudioVolumeHelper.getInstance().init(ko);
	}

	public void onUpdateInfoChanged(VersionResponse info) {
		if (null == info) { return; }
		// In the background with an update pending, the settings-update screen opens in a new task
		// (needed when starting from an application context) and the listener is removed so this
		// happens once. Otherwise updateAvailable is set so setForeground(false) retries.
		if (!initLogging() && settingUpdatePending) {
			updateAvailable = false;
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(application, SettingUpdateActivity.class);
			application.startActivity(intent);
			UpdateManager.getInstance().removeListener(updateListener);
			return;
		}
		updateAvailable = true;
	}

	public void reportEvent(String filePath, String pkgName) {
		AppUtil.installApk(getContext(), filePath);
	}

	public void setForeground(boolean isForeground) {
		foreground = isForeground;
		if (!foreground) {
			// Moving to the background re-runs the update check if one was seen while in the
			// foreground.
			if (updateAvailable) {
				onUpdateInfoChanged(updateInfo);
			}
		}
	}

	@Override
	public void releaseMemory() {
		super.releaseMemory();
		ImageLoader.getInstance().clearMemoryCache();
		logger.warn("KoTvGamebox's memory is low!");
	}

	public void setSettingUpdatePending(boolean isPending) {
		settingUpdatePending = isPending;
	}

	@Override
	public String getProcessName() {
		// With external storage the cache directory path is returned in place of the process name.
		if (FileUtil.hasExternalStorage()) { return StoragePathManager.getInstance(application).getCacheDir(application); }
		return super.getProcessName();
	}

	public boolean initLogging() {
		return foreground;
	}

	public void releaseResources() {
		// Battle-net is disconnected before its listener is removed, and the game manager is
		// released before the download listener is detached.
		BattleNetManager.getInstance().disconnect(getContext());
		if (null != bnetListener) {
			BattleNetManager.getInstance().removeListener(bnetListener);
		}
		GameListCache.getInstance().release();
		GameManager.getInstance().release(getContext());
		if (null != downloadListener) {
			GameManager.getInstance().removeDownloadListener(downloadListener);
		}
	}

	public void exitKo2() {
		logger.debug("exitKo()");
		// Only the main process registered the quit receiver, so only it unregisters.
		if (ChannelUtil.isMainProcess(instance.getApplication())) { unregisterQuitReceiver(); }
		handler.removeCallbacksAndMessages(null);
		GamePadManager2.getInstance().destroy();
		if (SdkVersionUtils.checkSensorSdk()) {
			try {
				GamePadManager.getInstance2(getContext()).destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		GamePadManager3.getInstance().unbindGamePadService(getContext());
	}

	public abstract boolean shouldClearImageCache();

	public void launchEmulator() {
		// Installation starts only after the resource loader reports its resources as loaded.
		if (ResourceLoader.isLoaded(application)) {
			RomInstaller installer = new RomInstaller(application);
			installer.startInstall();
		}
	}

	public boolean isAppOnTop() {
		ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		// Compares the base activity of the top running task with this package; no tasks gives
		// false.
		List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
		if (taskInfos.size() > 0 && application.getPackageName().equals(taskInfos.get(0).baseActivity.getPackageName())) { return true; }
		return false;
	}

	QuitListener quitListener;
	private PspQuitCallbackReceiver pspReceiver;
	private MainHandler handler;

}
