/*
 * Coordinates app startup through static state shared with the callbacks in this package. start
 * records the incoming intent, launch flags and progress listener, removes an old controls file,
 * requests the server config and prepares the emulator native libraries. preloadAll fires four
 * list requests whose callbacks each call onUrlsLoaded once; after the last one answers, the
 * merged URLs go to preloadImages, whose progress listener reports through the same shared
 * listener. onConfigLoadFailed sets that listener to null, and every report checks for null first,
 * so later updates are dropped.
 */
package cn.elreza.ko.tv.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.game.MigrationListener;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app2.CategoryInfo;
import cn.elreza.ko.tv.app2.DeviceProfile;
import cn.elreza.ko.tv.app2.GameBaseModel;
import cn.elreza.ko.tv.app2.GameMeta;
import cn.elreza.ko.tv.app2.GameSummary;
import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.app2.TimeRange;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Startup Loader
 */
public class StartupLoader {

    /**
     * Shared with the callbacks in this package, which log through it directly.
     */
    final static Logger log = Logger.getLogger(StartupLoader.class);

    /**
     * Progress receiver for the whole startup. It is set in start, read by
     * ImageLoadProgressListener, and set to null by onConfigLoadFailed, after which no more status
     * reports are sent.
     */
    static LoadingListener listener = null;
    /**
     * Set to 5 by start and to 4 by preloadAll.
     */
    static int loadStage = 0;
    /**
     * When true, requestServerConfig sends status 0 before its request, and handleIncomeIntent
     * runs preloadAll for intents that are not game actions.
     */
    static boolean autoLaunch = false;
    static boolean externalLaunch = false;

    // action of the incoming intent
    protected static String incomeAction;
    /**
     * Kept so that handleIncomeIntent can read its extras after start returns.
     */
    protected static Intent incomeIntent;
    /**
     * Number of preload callbacks still to answer. preloadAll sets it to 4, and onUrlsLoaded
     * decrements it under the class lock and starts the image preload when it reaches 0.
     */
    protected static int pendingCount = 0;
    /**
     * Merged URLs from the preload callbacks. It stays null until the first non-empty list
     * arrives, and ImageLoadProgressListener clears it and sets it back to null once all images
     * are done.
     */
    protected static List<String> pendingUrls;

    /**
     * start performing loading process.
     *
     * @param activityContext activity context
     * @param incomeIntent    the incoming intent
     * @param listener        the loading listener
     * @param auto            auto launch entry, not manually
     * @param isExternal      launched externally
     */
    public static void start(final Context activityContext, Intent incomeIntent, LoadingListener listener, boolean auto, boolean isExternal) {
        // The intent, flags and listener must be stored before requestServerConfig runs, because
        // it reads autoLaunch and listener and, when there is no network, clears listener at once.
        StartupLoader.incomeIntent = incomeIntent;
        incomeAction = incomeIntent == null ? null : incomeIntent.getAction();
        autoLaunch = auto;
        externalLaunch = isExternal;

        loadStage = 5;
        StartupLoader.listener = listener;
        log.debug("mIncomeIntentAction: " + incomeAction);

        deleteLegacyControls();

        // request server config
        requestServerConfig(activityContext);

        // init emulator native libs
        initEmulator(activityContext);
    }

    /**
     * init game manager.
     *
     * @param context  the context.
     * @param listener the migration listener.
     */
    public static void initGameManager(Context context, MigrationListener listener) {
        // Hands the scan to the GameManager singleton with two fixed name arrays and the caller's
        // migration listener; scanGameFiles decides how the names are used.
        GameManager.getInstance().scanGameFiles(context,
                new String[]{"VSGameBox", "KOGameBox"},
                new String[]{"XiaoJi"},
                listener);
    }

    /**
     * Apply Ppsspp settings.
     *
     * @param context the context.
     * @param profile DeviceProfile.
     */
    protected static void applyPpssppSettings(Context context, DeviceProfile profile) {
        // Writes the device profile's frame skip, auto frame skip and internal resolution into the
        // emulator ini file, recreating the file from the bundled asset when it is missing or
        // empty.
        String dir = StoragePathManager.getInstance(context).getGameDir(context, 6);
        dir += "/SYSTEM/";
        // recoverFlag marks a freshly copied file, which forces all three settings to be written
        // whatever the preferences hold.
        boolean recoverFlag = false;

        String str = "";
        int skipFrame = profile.skipFrame.getValue();
        int dimen = profile.dimens.getValue();

        StringBuffer fileData = null;
        File file = new File(dir + "ppsspp.ini");

        if (!file.exists()) {
            //the file is not exist, copy a new one from assets.
            str = FileUtil.readAsset(context, "ppsspp.ini");
            fileData = new StringBuffer(str);
            FileUtil.writeFile(fileData.toString(), dir, "ppsspp.ini", false);
            recoverFlag = true;
        } else {
            str = FileUtil.readFile(file);
            fileData = new StringBuffer(str);

            // An existing but empty file is treated like a missing one, so the setting logic below
            // edits a full copy of the asset.
            if (fileData.length() == 0) {
                //the file is empty, delete and generate a new one from assets.
                file.delete();
                str = FileUtil.readAsset(context, "ppsspp.ini");
                fileData = new StringBuffer(str);
                FileUtil.writeFile(fileData.toString(), dir, "ppsspp.ini", false);
                recoverFlag = true;
            }
        }

        // If fileData is still empty here, the asset copy was empty too; no setting is written,
        // but the modification time below is still recorded.
        if (profile != null && fileData.length() > 0) {
            // the file is exist and data not equal empty, parse it with ini file.
            IniFile ini = new IniFile(dir + "ppsspp.ini");

            Object skipframe = ini.getValue("Graphics", "FrameSkip", "");
            String skipStr = skipframe.toString();
            String oldSkipStr = PrefUtil.getString(context, "ppsspp_skipframe", "");
            // A key is overwritten only when no value was stored before, when the ini still holds
            // the value last stored in preferences, or when the file was just recovered, so a
            // value changed in the ini by anything else is kept. Example: stored "2", ini "2" and
            // profile 3 writes 3 and stores "3"; stored "2" with ini "0" leaves the ini alone.
            if (oldSkipStr.length() == 0 || oldSkipStr.equals(skipStr) || recoverFlag) {
                ini.setValue("Graphics", "FrameSkip", skipFrame);
                PrefUtil.putString(context, "ppsspp_skipframe", String.valueOf(skipFrame));
            }

            Object autoframe = ini.getValue("Graphics", "AutoFrameSkip", "");
            String autoStr = autoframe.toString();
            String oldAutoStr = PrefUtil.getString(context, "ppsspp_autoskip", "");
            // AutoFrameSkip is only ever turned on here, and only when the profile's frame skip is
            // above 0; a profile value of 0 leaves the key as it is.
            if ((oldAutoStr.length() == 0 || oldAutoStr.equals(autoStr) || recoverFlag) && skipFrame > 0) {
                ini.setValue("Graphics", "AutoFrameSkip", "true");
                PrefUtil.putString(context, "ppsspp_autoskip", "true");
            }

            Object dimenStr = ini.getValue("Graphics", "InternalResolution", "");
            String dimenStr2 = dimenStr.toString();
            String oldDimenStr = PrefUtil.getString(context, "ppsspp_dimen", "");
            if (oldDimenStr.length() == 0 || oldDimenStr.equals(dimenStr2) || recoverFlag) {
                ini.setValue("Graphics", "InternalResolution", dimen);
                PrefUtil.putString(context, "ppsspp_dimen", String.valueOf(dimen));
            }

            ini.save();
        }
        // Recorded on every call, whether or not any key was written; File.lastModified gives 0
        // when the file does not exist.
        PrefUtil.putLong(context, "ppsspp_modif", (new File(dir + "ppsspp.ini")).lastModified());
    }

    /**
     * handle the finish event.
     *
     * @param urls the urls.
     */
    protected static void onUrlsLoaded(List<String> urls) {
        // Runs once per preload callback, and the class lock keeps each decrement and merge
        // together. Example: lists [a, b], null, [b, c] and an empty list leave pendingUrls as [a,
        // b, c], and the fourth call brings the count to 0 and preloads those three.
        synchronized (StartupLoader.class) {
            pendingCount--;
            if (urls != null && !urls.isEmpty()) {
                if (pendingUrls == null) {
                    pendingUrls = new ArrayList<String>();
                }
                // Each image is loaded once: a second load of the same url takes the first's place
                // in the image loader, and only one of them reports back.
                for (String url : urls) {
                    if (!pendingUrls.contains(url)) {
                        pendingUrls.add(url);
                    }
                }
            }
            // preloadImages gets the shared list itself, so the final clear in
            // ImageLoadProgressListener empties this same list.
            if (pendingCount == 0) {
                preloadImages(pendingUrls);
            }
        }
    }

    /**
     * init the emulator.
     *
     * @param context the context.
     */
    protected static void initEmulator(Context context) {
        // Downloads the native libraries only when initNativeLibs reports them not installed,
        // passing the hardware level detected for this device.
        boolean isInstalled = NativeLibManager.getInstance().initNativeLibs(context);
        if (!isInstalled) {
            int level = AlibabaSdkHelper.detectHardwareLevel(context);
            NativeLibManager.getInstance().downloadNativeLibs(context, level);
        }
    }

    /**
     * preload the local data.
     *
     * @param context   the context.
     * @param themeCode the theme code.
     */
    protected static void preloadLocalData(Context context, int themeCode) {
        // report game base data
        StatReporter.reportGameBase(context, themeCode);
        // upload the device info
        StatReporter.reportDevice2(context);
    }

    /**
     * preload the images.
     *
     * @param urls the urls.
     */
    protected static void preloadImages(List<String> urls) {
        // With nothing to load, this sends status 4 at 0 percent and clears the listener at once,
        // since no image callback would ever end the stage.
        if (urls == null || urls.isEmpty()) {
            if (listener != null) {
                listener.onStatusChanged(4, 0, 0, "");
            }
            onConfigLoadFailed();
        } else {
            if (listener != null) {
                listener.onStatusChanged(3, 0, 0, "");
            }
            // The total is the list size; the callbacks add only non-empty URLs, so the number of
            // loads started matches the total.
            ImageLoadProgressListener imageListener = new ImageLoadProgressListener(urls.size());
            for (final String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    log.debug("load url is" + url);
                    ImageLoader.getInstance().loadImage(url, imageListener);
                }
            }
        }

    }

    /**
     * upload hardware info.
     *
     * @param context the context.
     */
    protected static void uploadHardwareInfo(Context context) {
        // Builds the hardware report from the ro.hardware build property, total memory with its "
        // kB" suffix removed ("2048000 kB" becomes "2048000"), the core count, the GL renderer
        // followed by its version in parentheses, and the device model.
        String cpu = DeviceInfo.getBuildProperty("ro.hardware");
        String ram = DeviceInfo.getMemInfo().getProperty("MemTotal", "");
        int cpuCount = DeviceInfo.getCpuCoreCount();
        ram = ram.replace(" kB", "");

        String gpu = DeviceInfo.glRenderer.concat(" (").concat(DeviceInfo.glVersion).concat(")");
        String device = DeviceInfo.getDeviceModel();
        String profileUrl = "game_gethardware.fcg";
        TvRequest request = new TvRequest(profileUrl);
        request.put("cpu", cpu);
        request.put("cpucount", String.valueOf(cpuCount));
        request.put("ram", ram);
        request.put("gpu", gpu);
        request.put("device", device);
        log.debug("gpu:" + gpu);

        ApiRequest2<DeviceProfile> request2 = new ApiRequest2<DeviceProfile>();
        // The returned DeviceProfile goes to a PspConfigCallback built with this context.
        request2.request(context, request, DeviceProfile.class, new PspConfigCallback(context));
    }

    /**
     * preload the specials.
     *
     * @param context  the context.
     * @param vtheCode the level.
     */
    protected static void preloadSpecials(Context context, int vtheCode) {
        log.debug("preLoadSpecials");
        // Sends the level along with channel and device type; the callback reports at most five
        // icon URLs to onUrlsLoaded.
        TvRequest request = new TvRequest(GameFileNames.themeFile);
        request.put("channel", ChannelUtil.getChannel(context));
        request.put("level", String.valueOf(vtheCode));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
        ApiRequest2<SceneInfo[]> request2 = new ApiRequest2<SceneInfo[]>(3, 0L);
        request2.request(context, request, SceneInfo[].class, new SpecialTitlesCallback());
    }

    /**
     * preload start info.
     *
     * @param context the context.
     */
    protected static void preloadStartInfo(Context context) {
        log.debug("preLoadStartInfo");
        String profileUrl = "game_getbackground.fcg";
        TvRequest request = new TvRequest(profileUrl);
        // This is not one of the four requests counted by preloadAll; its result goes to
        // StartImageCallback.
        ApiRequest2<TimeRange[]> request2 = new ApiRequest2<TimeRange[]>(3, 1L);
        request2.request(context, request, TimeRange[].class, new StartImageCallback(context));
    }

    /**
     * preLoadNewRecommendGames.
     *
     * @param context  the context.
     * @param vtheCode the level.
     */
    protected static void preloadNewRecommendGames(Context context, int vtheCode) {
        log.debug("preLoadNewRecommendGames");
        String profileUrl = "game_newrecommend.fcg";
        TvRequest request = new TvRequest(profileUrl);
        request.put("channel", ChannelUtil.getChannel(context));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
        // Sends only channel and device type; the callback reports game icon URLs.
        ApiRequest2<GameSummary[]> request2 = new ApiRequest2<GameSummary[]>(3, 0L);
        request2.request(context, request, GameSummary[].class, new RecommendGamesCallback());
    }

    /**
     * finish the activity.
     *
     * @param context the activity context instance.
     */
    protected static void finishActivity(Context context) {
        // Contexts that are not activities, null included, are ignored.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    /**
     * delete the legacy controls.
     */
    protected static void deleteLegacyControls() {
        //delete the previous ini file.
        String dir = Environment.getExternalStorageDirectory().toString();
        // Deleted on every start if present, under PSP/SYSTEM in external storage.
        File f = new File(dir + "/PSP/SYSTEM/controls.ini");
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * preload the category names.
     *
     * @param context          the context.
     * @param categoryLastCode the last code.
     */
    protected static void preloadCategories(Context context, int categoryLastCode) {
        log.debug("preLoadCategorys");
        // Sends level, channel and device type; the callback reports category icon URLs.
        TvRequest request = new TvRequest(GameFileNames.cateFile);
        request.put("level", String.valueOf(categoryLastCode));
        request.put("channel", ChannelUtil.getChannel(context));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
        ApiRequest2<CategoryInfo[]> request2 = new ApiRequest2<CategoryInfo[]>(3, 0L);
        request2.request(context, request, CategoryInfo[].class, new CategoryNamesCallback());
    }

    /**
     * preload the recommend info.
     *
     * @param context                 the context.
     * @param dataListVersionTypeCode the data list version(code);
     */
    protected static void preloadRecommends(Context context, int dataListVersionTypeCode) {
        log.debug("preLoadRecommends");
        // Sends level, a fixed vtype of 1, device type and the app version code; the callback
        // reports top and background image URLs.
        TvRequest request = new TvRequest(GameFileNames.recommendFile);
        request.put("level", String.valueOf(dataListVersionTypeCode));
        request.put("vtype", String.valueOf(1));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
        request.put("version", String.valueOf(ChannelUtil.getVersionCode(context)));
        ApiRequest2<GameMeta[]> request2 = new ApiRequest2<GameMeta[]>(3, 0L);
        request2.request(context, request, GameMeta[].class, new RecommendTitlesCallback());
    }

    /**
     * request the game entry.
     *
     * @param context the context.
     * @param gameId  the game Id.
     */
    protected static void requestGameEntry(Context context, int gameId) {
        // Used for VIEW_GAME intents; GameEntryCallback opens the details screen and then finishes
        // the activity in onFinish.
        String url = "game_single_game.fcg";
        TvRequest request = new TvRequest(url);
        request.put("id", String.valueOf(gameId));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(context)));
        log.debug("requestGameEntry: " + request);
        ApiRequest2<GameBaseModel> request2 = new ApiRequest2<GameBaseModel>();
        request2.request(context, request, GameBaseModel.class, new GameEntryCallback(context, gameId));
    }

    /**
     * request server config.
     *
     * @param context the context.
     */
    protected static void requestServerConfig(Context context) {
        log.debug("requestServerConfigs...");
        String configUrl = "http://config.example/url_config.js";
        TvRequest request2 = new TvRequest(configUrl, false);
        // Without a network, startup ends here: status 4 is sent with error code -1 and a message,
        // and then the listener is cleared.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The config request goes out without encryption or a progress display, and its result
            // is handled by GameInfoCallback.
            request2.encrypt = false;
            ApiRequest2<ServerConfig> rr2 = new ApiRequest2<ServerConfig>(1);
            rr2.showProgress = false;
            rr2.encrypted = false;
            // Status 0 is sent only for automatic launches.
            if (listener != null && autoLaunch) {
                listener.onStatusChanged(0, 0, 0, "");
            }
            rr2.doRequest(context, request2, ServerConfig.class, 1, new GameInfoCallback(context));
        } else {
            if (listener != null) {
                listener.onStatusChanged(4, -1, 0, context.getString(R.string.ko_no_net_data_load_fail));
            }
            onConfigLoadFailed();
        }
    }

    /**
     * handle preloadAll event.
     *
     * @param context the context.
     * @param level   the level.
     */
    protected static void preloadAll(Context context, int level) {
        // pendingCount must be set before the four requests go out, so that each answer decrements
        // from 4.
        loadStage = 4;
        // one onUrlsLoaded for each of the four requests below
        pendingCount = 4;
        //recommend titles
        preloadRecommends(context, level);
        //Category Names
        preloadCategories(context, level);
        //new recommend games
        preloadNewRecommendGames(context, level);
        //preload special titles
        preloadSpecials(context, level);
    }

    /**
     * handle the failure event.
     */
    static void onConfigLoadFailed() {
        // Clearing the listener ends all status reporting, since every report checks it for null;
        // this is also called after the final image status is sent.
        log.debug("loadConfigFail");
        listener = null;
    }

    /**
     * handle the income intent.
     *
     * @param context the context.
     * @param level   the level.
     */
    protected static void handleIncomeIntent(Context context, int level) {
        if (incomeIntent != null) {
            // launch_from defaults to 1 and is only logged here.
            int lanchFrom = incomeIntent.getIntExtra("launch_from", 1);
            log.info("launchFrom: " + lanchFrom);
            // Both game actions need the context to be a MainActivity, since it is cast to notify
            // the game pad; any other context type throws ClassCastException.
            if ("ko.intent.action.VIEW_GAME".equals(incomeAction) ||
                    "ko.intent.action.START_GAME".equals(incomeAction)) {
                ((MainActivity) context).notifyGamePadResumed();
                int gameId = incomeIntent.getIntExtra("KOExtenal_Game_ID", 0);
                // IDs of 0 or less, including a missing extra that defaults to 0, get a toast
                // instead.
                if (gameId > 0) {
                    if (!"ko.intent.action.VIEW_GAME".equals(incomeAction)) {
                        // START_GAME launches a locally known game directly, or otherwise passes
                        // the intent to the prepare step to resolve it, and then closes this
                        // activity; VIEW_GAME fetches the game from the server instead.
                        GameInfo gameInfo = GameManager.getInstance().getGameById(gameId);
                        if (gameInfo != null) {
                            GameLauncher.startGame(context, gameInfo, 7, incomeIntent);
                        } else {
                            log.debug("Game is not found in local( Id = " + gameId + ") !,  pass it to next Activity to resolve.");
                            GameLauncher.startGamePrepare(context, 7, incomeIntent);
                        }
                        finishActivity(context);
                    } else {
                        requestGameEntry(context, gameId);
                    }
                } else {
                    ToastUtils.show(context, "Game Id: " + gameId + " is invalid!");
                }
            } else {
                // Any other action, or no action at all, preloads lists and images only on
                // automatic launches.
                if (autoLaunch) {
                    // preload all
                    preloadAll(context, level);
                }
            }

        }

    }


}
