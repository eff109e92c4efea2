/*
 * Application delegate for the TV game box that wires shared singletons into the app lifecycle.
 * onInit creates the message handler, toast resources and service controller, and outside the lite
 * build registers an update listener. onStart brings up stats, environment, GameManager, network
 * listening, the image cache, the PSP quit receiver and the emulator, and kills other background
 * processes. onStop and onExit unregister the receiver and clear handler messages; onStop also
 * releases the managers and listeners. Static flags for foreground state, upgrade requirement and
 * a deferred update check decide whether an update screen opens when the app goes to the
 * background.
 */
package cn.elreza.ko.tv.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.StopInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.bnet.BNetController;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ConfigStore;
import cn.elreza.ko.util.DeviceUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ImageUrlHelper;
import cn.elreza.ko.util.PreferenceUtil;
import cn.elreza.ko.util.SystemInfo;
import cn.elreza.ko.util.ToastConfig;
import cn.elreza.ko.util.VersionUtil;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameCache;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.tv.base.TvGameConfig;
import cn.elreza.ko.tv.base.TvServiceController;
import cn.elreza.ko.tv.stats.StatsReporter;
import cn.elreza.ko.tv.env.TvEnvironment;
import cn.elreza.ko.tv.misc.MiscHelper;
import cn.elreza.ko.tv.misc.TvConfig;
import cn.elreza.ko.tv.receivers.PspQuitResponseReceiver;
import cn.elreza.tv.gamebox.SettingUpdateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class KoCoreApplicationImpl extends AppDelegate {


    final static Logger log = Logger.getLogger(KoCoreApplicationImpl.class,true);

    /**
     * Static and initially true, so onUpdateCheck never opens the update screen until
     * setForeground(false) has been called.
     */
    private static boolean foreground = true;
    /**
     * Set through setUpgradeRequired; onUpdateCheck opens the update screen only while this is
     * true.
     */
    private static boolean upgradeRequired = false;
    /**
     * Set when an update check arrives while the app is in front or no upgrade is required, so
     * that setForeground(false) can replay onUpdateCheck later.
     */
    private static boolean upgradeChecked = false;
    /**
     * Stays null when game detection is unsupported; prepareExit and releaseResources only remove
     * it when it is set.
     */
    private NetListener netListener;
    private GameListener gameListener;
    /**
     * Created in onInit; onStop and onExit call removeCallbacksAndMessages on it, so they depend
     * on onInit having run.
     */
    AppHandler handler;
    /**
     * 标注KoTvGamebox已经启动
     */
    public boolean started = false;
    /**
     * Read by setForeground when replaying onUpdateCheck, which returns at once while this is
     * null.
     */
    UpdateInfo updateInfo;
    public static boolean initialized = false;
    
    private VgpListener vgpListener = new VgpListener(this);

    QuitListener quitListener;
    /**
     * Non-null only between registerPspReceiver and unregisterPspReceiver.
     */
    private PspQuitResponseReceiver pspQuitReceiver;
    private UpdateListener updateListener;

    /**
     * Detaches the callback, unregisters, then nulls the field, so both onStop and onExit can call
     * this and only the first call acts.
     */
    private void unregisterPspReceiver() {
        if (pspQuitReceiver != null) {
            // remove callback
            pspQuitReceiver.setQuitCallback(null);
            context.unregisterReceiver(pspQuitReceiver);
            pspQuitReceiver = null;
        }
    }

    /**
     * 设置渠道
     *
     * @param channel 渠道名
     */
    public static void setChannel(String channel) {
        // A null or empty channel leaves the ImageLoader channel unchanged.
        if (!TextUtils.isEmpty(channel)) {
            ImageLoader.getInstance().setChannel(channel);
        }
    }


    public static boolean isSkyworthChannel(Context context) {
        String umengChannel = VersionUtil.getUmengChannel(context);
        log.info("UmengChannel "+umengChannel);
        // True only for that exact channel string on a device with 600 MB or less; checkUpgrade
        // then skips the update check.
        if (umengChannel.equals("Skyworth") && !isMemoryAbove(600)) {
            return true;
        }
        return false;
    }
    /**
     * Strips " kB" from MemTotal and compares kilobytes with mb*1024, so 600 gives 614400 and
     * "524288 kB" returns false. A missing or unparsable value leaves size at 0, which also
     * returns false.
     */
    private static boolean isMemoryAbove(int mb) {
        String str=null;
        str= SystemInfo.getMemInfo().getProperty("MemTotal","");
        str=str.replace(" kB","");
        Long size= 0L;
        try{
            size = Long.parseLong(str);
        } catch (Exception e){
        }
        if (size > mb*1024){
            return true;
        }
        return false;
    }
    /**
     * On a box, clears the disk image cache once per app version. The stored version (default 1)
     * is compared with the current versionCode and is rewritten only when the clear succeeds, so a
     * failed clear is retried on the next start. For example, moving from 12 to 13 clears the
     * cache and stores 13.
     */
    private void initCache(){
    	if (isTvBox()) {
    		// 默认版本号
    		int versionToClearImageCache = 1;
    		int ver = VersionUtil.getVersionCode(getContext());
    		// 若当前版本与记录的版本号不同，则清除大图缓存
    		if (ver != PreferenceUtil.getInt(getContext(), "VersionToClearImageCache", versionToClearImageCache)
    				&& ImageLoader.getInstance().clearDiskCache(getContext())) {
    			// 保存版本号到缓存
                PreferenceUtil.putInt(getContext(), "VersionToClearImageCache", ver);
            }
    	}
        MiscHelper.init();
        ImageLoader.getInstance().init(getContext());
        setChannel(TvConfig.getInstance().channel);
    }

    /**
     * Both branches pass the same game and data directories. Only devices with game detection get
     * the true flag and a GameListener; otherwise gameListener stays null.
     */
    private void initGameManager(){
        // 首先判断是否支持包名检测
        if (!VersionUtil.isGameSupported(getContext())) {
            // 不支持游戏检测，只初始化核心信息
            GameManager.getInstance().init2(getContext(), TvGameConfig.getInstance(getContext()).getGameDir(context), TvGameConfig.getInstance(getContext()).getDataDir(context), false);
        } else {
            // 支持游戏检测，正常启动
            GameManager.getInstance().init2(getContext(), TvGameConfig.getInstance(getContext()).getGameDir(context), TvGameConfig.getInstance(getContext()).getDataDir(context), true);
            gameListener = new GameListener(this);
            GameManager.getInstance().addGameListener(gameListener);
        }
    }

    /**
     * Uses the same check as initGameManager: without game detection, BNetController is not
     * initialised and netListener stays null.
     */
    protected void initNetworkListener() {
        // 不支持游戏检测的设备不启动网络监听
        if (VersionUtil.isGameSupported(context)) {
            BNetController.getInstance().init(context);
            netListener = new NetListener(this);
            BNetController.getInstance().addListener(netListener);

        }
    }

    /**
     * 是否是盒子
     */
    public abstract boolean isTvBox();

    /**
     * Runs only if the KO root directory exists and is a directory. It deletes .td and .td.cfg
     * files from the parent directory, then clears cache and data for every game with status 1 or
     * 0, resets its play type to 0 and saves it. Last, it deletes the root directory.
     */
    final void clearGameData() {
    	File ko = new File(TvGameConfig.getInstance(context).getRootDir(context));
    	// 首先删除Ko上级目录下对应的td
    	if (ko.exists() && ko.isDirectory()) {
            File gameDir = ko.getParentFile();
            ImageUrlHelper.deleteFilesWithSuffix(gameDir, ".td");
            ImageUrlHelper.deleteFilesWithSuffix(gameDir, ".td.cfg");
            List<GameInfo> all = GameManager.getInstance().getGamesByStatus(new Integer[]{1, 0});
            for (GameInfo gameInfo : all) {
                GameCache.getInstance().removeCache(gameInfo.getPackageName());
                GameCache.getInstance().removeData(gameInfo.getPackageName());
                gameInfo.setPlayType(0);
                GameManager.getInstance().updateGame(gameInfo);
            }

            ImageUrlHelper.deleteDir(ko);
        }
    }

    /**
     * Called from onStart only under the game-detection check, the same condition that guards
     * unregisterPspReceiver in onStop and onExit.
     */
    protected void registerPspReceiver() {
        // 创建接收Psp退出广播的广播接收器
        IntentFilter intentFilter = new IntentFilter("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver");
        pspQuitReceiver = new PspQuitResponseReceiver();
        quitListener = new QuitListener(this);
        pspQuitReceiver.setQuitCallback(quitListener);
        context.registerReceiver(pspQuitReceiver, intentFilter);
    }

    /**
     * Compares the base activity package of the most recent task with this app's package. An empty
     * task list gives false.
     */
    public boolean isAppOnTop() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks.size() > 0) {
            String packageName = context.getPackageName();
            ComponentName runningComponentName = runningTasks.get(0).baseActivity;
            if(packageName.equals(runningComponentName.getPackageName())){
                return true;
            }
        }        
        return false;
    }

    public boolean shouldPauseEngine(){
        boolean pause = PreferenceUtil.getBoolean(context, "PauseEngine", false, 4);
        log.info("needToPauseEngine re:" + pause);
        return pause;
    }

    /**
     * Skips the check for the low-memory channel flagged by isSkyworthChannel. Otherwise it asks
     * UpdateManager to check, passing the app channel and the configured upgrade URL.
     */
    final void checkUpgrade() {
        // 低内存的创维渠道不检查升级
        if (isSkyworthChannel(context)) {
            return;
        }
        UpdateManager.getInstance().checkUpdate(context, getChannel(), TvConfig.getInstance().upgradeUrl,
                "tv", "game_upgrade.fcg");
    }

    /**
     * Builds an allow list from the ko_process_white_list resource. It then walks every running
     * process other than this one whose importance value is IMPORTANCE_SERVICE or larger (less
     * important). System apps that were never updated are skipped, allow-listed names are kept,
     * and the rest are passed to killBackgroundProcesses.
     */
    private void killBackgroundTasks(){
        List<String> allowList = new ArrayList<String>();
        String[] whiteList = context.getResources().getStringArray(R.array.ko_process_white_list);
        if (whiteList != null && whiteList.length > 0){
            for(String processName : whiteList){
                allowList.add(processName);
            }
        }

        int selfPid = Process.myPid();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List< ActivityManager.RunningAppProcessInfo > list =
                am.getRunningAppProcesses();
        for ( ActivityManager.RunningAppProcessInfo info : list ){
            if (info.pid != selfPid && info.importance >= ActivityManager.RunningAppProcessInfo.
                    IMPORTANCE_SERVICE ){
                PackageInfo pi = null ;
                // A process name that is not a package name, such as one with a ":suffix", throws
                // here and leaves pi null. It is then not treated as a system app and can be
                // killed.
                try {
                    pi = pm.getPackageInfo( info.processName , 0 );
                } catch (PackageManager.NameNotFoundException e){
                }
                if (pi != null && pi.applicationInfo != null){
                    if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 &&
                            (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0){
                        log.info("System Background Task : ("+info.pid+")" + info.processName);
                        continue;
                    }
                }
                if (!allowList.contains(info.processName)){
                    log.info("Clear Background Task : ("+info.pid+")" + info.processName);
                    am.killBackgroundProcesses( info.processName );
                }
            }
        }
    }

    /**
     * 初始化游戏手柄
     */
    public void initGamePad(int gamePadType) {
        // Only on devices that support a gamepad; registers a binder stub that forwards virtual
        // gamepad requests to vgpListener.
        if (DeviceUtil.isGamePadSupported()) {
            ConfigBuilder builder = new ConfigBuilder();
            builder.configLog(true);
            builder.configVirtualGamePadExtand();
            GamePadManager.getInstance(getContext()).conifg(builder);
            GamePadManager.getInstance(getContext()).setVGPGameRequestDataProxy(new VGamePadRequestListenerAidl(this,vgpListener));
        }
    }

    @Override
    public void onCreate2(Application application) {
        log.info("onCreate()");
        super.onCreate2(application);
    }

    @Override
    public void onStop(StopInfo stopInfo) {
        if (VersionUtil.isGameSupported(getContext())) {
            unregisterPspReceiver();
        }
        handler.removeCallbacksAndMessages(null);
        prepareExit();
        super.onStop(stopInfo);
    }

    /**
     * Opens SettingUpdateActivity only when the app is in the background and an upgrade is
     * required. NEW_TASK is needed because the start comes from a non-activity context. It then
     * clears the deferred flag and removes the update listener. Any other case sets upgradeChecked
     * so that a later setForeground(false) retries. A null updateInfo does nothing.
     */
    public void onUpdateCheck(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return;
        }
        if (!isForeground() && upgradeRequired) {
            upgradeChecked = false;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, SettingUpdateActivity.class);
            context.startActivity(intent);
            UpdateManager.getInstance().removeUpdateListener(updateListener);
        } else {
            upgradeChecked = true;
        }
    }

    public void saveConfig(String result, String abc) {
        ConfigStore.save(getContext(), result);
    }

    /**
     * Going to the background after a deferred check replays onUpdateCheck, except in the lite
     * build, where no update listener was registered.
     */
    public void setForeground(boolean foreground) {
        KoCoreApplicationImpl.foreground = foreground;
        if (!VersionUtil.isLiteVersion() && !KoCoreApplicationImpl.foreground && upgradeChecked) {
            onUpdateCheck(updateInfo);
        }
    }

    /**
     * Stops the service controller and releases GameManager and BNetController, then removes each
     * listener only if it was created.
     */
    private void prepareExit() {
        log.info("exitPrepare()");
        TvServiceController.getInstance().stop();
        GameManager.getInstance().release(context);
        BNetController.getInstance().release(context);
        if (gameListener != null) {
            GameManager.getInstance().removeGameListener(gameListener);
        }
        if (netListener != null) {
            BNetController.getInstance().removeListener(netListener);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
        log.warn("KoTvGamebox's memory is low!");
    }

    public void setUpgradeRequired(boolean upgradeRequired) {
        KoCoreApplicationImpl.upgradeRequired = upgradeRequired;
    }

    private void initToastResources() {
        // 注册自定义的toast
        ToastConfig.layoutId = R.layout.ko_toast;
        ToastConfig.contentId = R.id.ko_toast_tv_content;
    }

    @Override
    public void onInit() {
        super.onInit();

        handler = new AppHandler(context);

        instance = this;
        initToastResources();
        TvServiceController.getInstance().init(context);
        if(!VersionUtil.isLiteVersion()){
            updateListener = new UpdateListener(this);
            UpdateManager.getInstance().addUpdateListener(updateListener);
            started = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsReporter.start(context);
        TvEnvironment.init(context);
        setChannel(getChannel());
        initGameManager();
        // 只有支持游戏检测时才启动网络监听
        initNetworkListener();
        // 缓存初始化和清理
        initCache();
        if (VersionUtil.isGameSupported(context)) {
            // 注册Psp退出广播接收器
            registerPspReceiver();
        }
        killBackgroundTasks();
        EmulatorManager.getInstance().init(context);
    }

    @Override
    public String getDeviceId() {
        if (ImageUrlHelper.isSdCardMounted())
            return TvGameConfig.getInstance(context).getClientId(context);
        return super.getDeviceId();
    }

    @Override
    public void onExit() {
        log.info("exitKo()");
        if (VersionUtil.isGameSupported(instance.getAppContext())) {
            unregisterPspReceiver();
        }
        handler.removeCallbacksAndMessages(null);
        if (DeviceUtil.isGamePadSupported()) {
            try {
                GamePadManager.getInstance(getContext()).destory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Does the same releases as prepareExit in a different order: the network first, then the
     * service controller and GameManager.
     */
    public void releaseResources() {
        //取消网络监听
        BNetController.getInstance().release(getContext());
        if (netListener != null) {
            BNetController.getInstance().removeListener(netListener);
        }

        TvServiceController.getInstance().stop();
        GameManager.getInstance().release(getContext());
        if (gameListener != null) {
            GameManager.getInstance().removeGameListener(gameListener);
        }
    }
}
