/*
 * Static entry points that turn app events into statistics requests and hand them to
 * UpdateHelper.sendRequest. Each report method returns early on a null Context or invalid input,
 * builds a ReportRequest, sets a request id with the matching ActionNames path, and adds
 * parameters. Requests to host or battleHost use the "tv" module with a .fcg endpoint and flat
 * parameters. Requests to statHost's client_stat.php carry one RequestParams2, serialized by Gson
 * as a one-element JSON array in "data". Only the device report is gated, by a per-version
 * preference flag that DeviceReportCallback sets.
 */
package cn.elreza.ko.tv.report;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.support.UpdateHelper;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app2.RequestParams2;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DateUtils;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.FileUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * 统计报告类
 */
public class StatReporter {
    private static final Logger logger = Logger.getLogger(StatReporter.class);

    /**
     * Turns on UpdateHelper's debug mode; nothing in this class turns it off again.
     */
    public static final void setDebug() {
        UpdateHelper.setDebugMode(true);
    }

    /**
     * Counterpart of onPageStart: detaches from UpdateHelper the Activity that onPageStart
     * attached.
     */
    public static final void onPageEnd(Activity activity) {
        UpdateHelper.detachActivity(activity);
    }

    /**
     * 上报设备信息，每个版本only-once
     */
    public static final void reportDevice2(Context context) {
        if (context == null) {
            return;
        }
        // The key combines IS_DEVICE_REPORTED with the version code, so the flag only suppresses
        // repeats within one version; after an upgrade the device is reported again.
        final boolean isDeviceReported = PrefUtil.getBoolean(context, PreferenceKeys.IS_DEVICE_REPORTED.concat(String.valueOf(ChannelUtil.getVersionCode(context))), false);
        logger.debug("reportDevice() " + isDeviceReported);
        if (!isDeviceReported) {
            final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_device.fcg");
            final Properties cpuInfo = DeviceInfo.getCpuInfo();
            final Properties memInfo = DeviceInfo.getMemInfo();
            // Totals are accumulated over every entry, so a type-1 device of 8 GB plus a type-2
            // device of 32 GB gives inrom 8 GB and exrom 32 GB once FileUtil.formatSize renders
            // them.
            final Iterator iterator = GameListCache.getInstance().getGames().iterator();
            long inRomSize = 0;
            long exRomSize = 0;
            while (iterator.hasNext()) {
                final StorageDevice storageDevice = (StorageDevice) iterator.next();
                // type 1 counts as internal storage
                if (storageDevice.getType() == 1) {
                    inRomSize += storageDevice.getTotalBytes();
                } else {
                    exRomSize += storageDevice.getTotalBytes();
                }
            }
            // Request id 4 resolves to the path "Device".
            request.setRequestId(4);
            request.setPath(ActionNames.getActionName(request.getRequestId()));
            request.putParam("post", "game_device");
            request.putParam("deviceid", DeviceInfo.getDeviceId2(context));
            request.putParam("devicename", DeviceInfo.getDeviceModel());
            request.putParam("productname", DeviceInfo.getDeviceManufacturer());
            // The getProperty defaults turn missing cpuinfo or meminfo keys into empty strings
            // instead of null.
            request.putParam("cpu", cpuInfo.getProperty("Processor", ""));
            request.putParam("cpucore", String.valueOf(DeviceInfo.getCpuCoreCount()));
            request.putParam("hardware", DeviceInfo.getBuildProperty("ro.hardware"));
            // Sent as "renderer (version)"; String.concat throws on a null argument, so glVersion
            // must already be set when this runs.
            request.putParam("gpu", DeviceInfo.glRenderer.concat(" (").concat(DeviceInfo.glVersion).concat(")"));
            request.putParam("ram", memInfo.getProperty("MemTotal", ""));
            request.putParam("inrom", FileUtil.formatSize(inRomSize, false));
            request.putParam("exrom", FileUtil.formatSize(exRomSize, false));
            // Formatted as width*height, for example 1920*1080.
            request.putParam("display", String.valueOf(DeviceInfo.getScreenWidthFromContext(context)) + "*" + DeviceInfo.getScreenHeightFromContext(context));
            request.putParam("dpi", String.valueOf(DeviceInfo.getCachedDensity()));
            // SDK level and release name joined by a double underscore, for example 28__9.
            request.putParam("version", String.valueOf(Build.VERSION.SDK_INT) + "__" + Build.VERSION.RELEASE);
            request.putParam("aliyunsdkversion", AlibabaSdkHelper.sensorSdkVersion);
            // This is the only report that passes a callback; DeviceReportCallback sets the flag
            // on success, so until a send succeeds every call sends the report again.
            UpdateHelper.sendRequest(context, request, new DeviceReportCallback(context));
        }
    }

    /**
     * 上报游戏基本信息
     */
    public static final void reportGameBase(Context context, int launchFrom) {
        if (context == null) {
            return;
        }
        final int playTimes = PrefUtil.getInt(context, PreferenceKeys.LAUNCH_TIMES, 0);
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_base.fcg");
        // Zero or fewer recorded launches count as a first run: request id 1 ("Install") with type
        // 1; otherwise id 2 ("Launch") with type 2. Both values come from the same comparison, so
        // they always agree.
        request.setRequestId((playTimes <= 0) ? 1 : 2);
        request.setPath(ActionNames.getActionName(request.getRequestId()));
        request.putParam("post", "game_base");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        request.putParam("type", String.valueOf((playTimes <= 0) ? 1 : 2));
        request.putParam("channel", ChannelUtil.getChannel(context));
        request.putParam("version", String.valueOf(ChannelUtil.getVersionCode(context)));
        request.putParam("launchfrom", String.valueOf(launchFrom));
        // This method only reads LAUNCH_TIMES; the response goes to PlayCounter.
        UpdateHelper.sendRequest(context, request, new PlayCounter(context));
    }

    /**
     * 上报检索关键字点击次数
     */
    public static final void reportKeywordClick(Context context, int keywordId, int languageId) {
        if (context == null) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_keywordup.fcg");
        // Id 19 maps to "KeywordClick"; the keyword and language ids are sent as given, with no
        // range checks.
        request.setRequestId(19);
        request.setPath(ActionNames.getActionName(19));
        request.putParam("post", "game_keywordup");
        request.putParam("keywordid", String.valueOf(keywordId));
        request.putParam("lanid", String.valueOf(languageId));
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * The three public battle overloads differ only in how many optional values they pass; none of
     * them supplies u3, so this class never sends it.
     */
    public static final void reportBattle(Context context, int battleId, int gameId, int battleType) {
        reportBattleStatus(context, battleId, gameId, battleType, null, null, null);
    }

    public static final void reportBattleWithU1(Context context, int battleId, int gameId, int battleType, int u1) {
        reportBattleStatus(context, battleId, gameId, battleType, u1, null, null);
    }

    public static final void reportBattleWithU2(Context context, int battleId, int gameId, int battleType, int u1, int u2) {
        reportBattleStatus(context, battleId, gameId, battleType, u1, u2, null);
    }

    public static final void reportExerciseDuration(Context context, int gameId, int userId, int productId, int type, long duration) {
        // Only negative game ids are rejected here, so gameId 0 passes; only duration types 3 and
        // 4 are accepted.
        if (context == null || gameId < 0 || ((type != 3) && (type != 4))) {
            return;
        }
        // The full stat URL goes to the single-argument ReportRequest, whose TvRequest is built
        // with robustServer false, so TvRequest does not replace it with the configured host.
        final ReportRequest request = new ReportRequest(TvRequest.buildUrl(UrlConfig.getConfig().statHost, "", "client_stat.php", "click_stat"));
        // Type 3 becomes request id 26 and type 4 becomes id 27; the guard above has already
        // excluded every other type, so the default branch is never taken.
        switch (type) {
            case 3:
                request.setRequestId(26);
                request.setPath(ActionNames.getActionName(26));
                break;
            case 4:
                request.setRequestId(27);
                request.setPath(ActionNames.getActionName(27));
                break;
            default:
                break;
        }
        final Gson gson = new Gson();
        final cn.elreza.ko.tv.app2.RequestParams2 params2 = new cn.elreza.ko.tv.app2.RequestParams2();
        params2.gameId = String.valueOf(gameId);
        params2.userId = String.valueOf(userId);
        params2.groupId = String.valueOf(productId);
        params2.typeId = String.valueOf(type);
        if (DeviceTypeUtil.isTvDevice(context)) {
            // langId is 10 on a TV device and 11 otherwise.
            params2.langId = String.valueOf(10);
        } else {
            params2.langId = String.valueOf(11);
        }
        // The productId field is always "12"; the productId argument travels as groupId instead.
        params2.productId = "12";
        params2.channel = ChannelUtil.getChannel(context);
        params2.mac = DeviceInfo.getDeviceId2(context);
        params2.version = String.valueOf(ChannelUtil.getVersionCode(context));
        // The duration is sent as its raw number, with no unit conversion.
        params2.time = String.valueOf(duration);
        // The date comes from the clock at send time, not from when the exercise ended.
        params2.date = DateUtils.formatDate(System.currentTimeMillis());
        List<cn.elreza.ko.tv.app2.RequestParams2> paramsList2 = new ArrayList<cn.elreza.ko.tv.app2.RequestParams2>();
        paramsList2.add(params2);
        // Gson serializes the one-element list, so "data" holds a JSON array containing a single
        // object.
        request.putParam("data", gson.toJson(paramsList2));
        logger.debug("onReportExerciseDuration() duration = " + params2.time);
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报对战状态
     */
    private static final void reportBattleStatus(Context context, int battleId, int gameId, int battleType, Integer u1, Integer u2, Integer u3) {
        if (context == null) {
            return;
        }
        // Both ids must be positive; unlike the exit-time and duration reports, a gameId of 0 is
        // also rejected.
        if (battleId <= 0 || gameId <= 0) {
            // 未知游戏或无效值
            return;
        }
        // Battle reports go to battleHost rather than host, with request id 21 ("BattleReport").
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().battleHost, "tv", "battle_status.fcg");
        request.setRequestId(21);
        request.setPath(ActionNames.getActionName(21));
        request.putParam("gameid", String.valueOf(gameId));
        request.putParam("id", String.valueOf(battleId));
        request.putParam("type", String.valueOf(battleType));
        // Each optional value is added only when non-null, so an absent value is left out entirely
        // rather than sent as 0.
        if (u1 != null) {
            request.putParam("u1", String.valueOf(u1.intValue()));
        }
        if (u2 != null) {
            request.putParam("u2", String.valueOf(u2.intValue()));
        }
        if (u3 != null) {
            request.putParam("u3", String.valueOf(u3.intValue()));
        }
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报反馈类别
     */
    public static final void reportGameBack(Context context, int backType, int score, String feedback) {
        if (context == null) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_back.fcg");
        // Id 10 maps to "Feedback"; backType is sent as "type" and score as "order", and a null
        // feedback becomes an empty comment.
        request.setRequestId(10);
        request.setPath(ActionNames.getActionName(10));
        request.putParam("post", "game_back");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        request.putParamPersistent("type", String.valueOf(backType), true);
        request.putParam("order", String.valueOf(score));
        request.putParam("comment", (feedback == null) ? "" : feedback);
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报游戏退出时的时长
     */
    public static final void reportGameStartTime(Context context, int gameId, long duration) {
        // Only negative game ids are skipped; the duration is not validated, so zero or negative
        // durations are sent as they are.
        if (context == null || gameId < 0) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_starttime.fcg");
        // Id 18 maps to "QuitGame", which matches the exit-time duration this report carries.
        request.setRequestId(18);
        request.setPath(ActionNames.getActionName(18));
        request.putParam("post", "game_starttime");
        request.putParamPersistent("gameid", String.valueOf(gameId), true);
        request.putParamPersistent("time", String.valueOf(duration), true);
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报离线启动
     */
    public static final void reportLocalStart(Context context, int gameId, DownloadStatus localAPK) {
        // gameId is not checked; only a missing DownloadStatus stops the report.
        if (context == null || localAPK == null) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_localstart.fcg");
        request.setRequestId(17);
        request.setPath(ActionNames.getActionName(17));
        request.putParam("post", "game_localstart");
        request.putParam("gameid", String.valueOf(gameId));
        // The status supplies three values: its error code as "type", its ticket as "name" and its
        // downloaded byte count as "size".
        request.putParamPersistent("type", String.valueOf(localAPK.getErrorCode()), true);
        request.putParam("name", localAPK.getTicket());
        request.putParam("size", String.valueOf(localAPK.getDownloadedBytes()));
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报游戏手柄状态
     */
    public static final void reportGameControl(Context context, int gameId, GamePad gamePad, int ref) {
        if (context == null || gameId < 0) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_controlbool.fcg");
        request.setRequestId(14);
        request.setPath(ActionNames.getActionName(14));
        request.putParam("post", "game_controlbool");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        request.putParamPersistent("gameid", String.valueOf(gameId), true);
        // A null gamePad is sent as type 0.
        request.putParamPersistent("type", String.valueOf((gamePad == null ? 0 : (gamePad.isVirtual ? 2 : 1))), true);//参数 1 表示物理手柄，2表示虚拟手柄
        request.putParamPersistent("ref", String.valueOf(ref), true);
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报游戏综合情况
     */
    public static final void reportBattleResult(Context context, NetStats netStats) {
        if (context == null || netStats == null) {
            return;
        }
        // Like the battle status report, this goes to battleHost; id 20 maps to "BattleUDPReport".
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().battleHost, "tv", "battle_resultstatus.fcg");
        request.setRequestId(20);
        request.setPath(ActionNames.getActionName(20));
        // Each counter's value is read once through getValue(); keys starting with uS take the
        // upload counters and keys starting with uR take the download counters.
        request.putParam("uSAllBytes", String.valueOf(netStats.uploadAllBytes.getValue()));
        request.putParam("uSArisePkg", String.valueOf(netStats.uploadArisePkg.getValue()));
        request.putParam("uSPkgRepeat", String.valueOf(netStats.uploadPkgRepeat.getValue()));
        request.putParam("uSAverRepeat", String.valueOf(netStats.uploadAverRepeat.getValue()));
        request.putParam("uSAverFrms", String.valueOf(netStats.uploadAverFrames.getValue()));
        request.putParam("uRAllBytes", String.valueOf(netStats.downloadAllBytes.getValue()));
        request.putParam("uRArisePkg", String.valueOf(netStats.downloadArisePkg.getValue()));
        request.putParam("uRPkgRepeat", String.valueOf(netStats.downloadPkgRepeat.getValue()));
        request.putParam("uRAverRepeat", String.valueOf(netStats.downloadAverRepeat.getValue()));
        request.putParam("uRAverFrms", String.valueOf(netStats.downloadAverFrames.getValue()));
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报物理手柄
     */
    public static final void reportGamepadUp(Context context, GamePad gamePad) {
        if (context == null || gamePad == null) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_controlup.fcg");
        request.setRequestId(16);
        request.setPath(ActionNames.getActionName(16));
        request.putParam("post", "game_controlup");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        // 设备的标识
        request.putParam("deviceid", gamePad.getIdentifier());
        // 手柄的名称
        request.putParam("name", gamePad.name);
        // 手柄的类型
        request.putParam("type", gamePad.vendorId + "_" + gamePad.productId);
        // 是否是虚拟手柄
        request.putParam("isvirtual", String.valueOf(gamePad.isVirtual ? 1 : 0));

        // 取不到到值视为 false 。
        request.putParam("isadapt", String.valueOf((gamePad.keyMap == null ? 0 : 1)));

        // sources is sent as its raw integer value.
        request.putParam("source", String.valueOf(gamePad.sources));

        UpdateHelper.sendRequest(context, request, null);
    }


    /**
     * 上报下载点击统计, 行为 5 到 9
     */
    public static final void reportDownloadClick(Context context, ClickEvent event) {
        if (context == null || event == null) {
            return;
        }
        final int action = event.getAction();
        // Only actions 5 to 9 are download clicks. The action itself becomes the request id, so
        // action 8 is sent with path "DownloadGameFinish" and type 4.
        if (action < 5
                || action > 9) {
            return;
        }

        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_downclick.fcg");
        request.setRequestId(action);
        request.setPath(ActionNames.getActionName(action));
        request.putParam("post", "game_downclick");
        request.putParamPersistent("gameid", String.valueOf(event.getGameId()), true);
        request.putParamPersistent("type", String.valueOf(event.getType()), true);
        request.putParamPersistent("cate", String.valueOf(event.getCategory()), true);
        // time and ref are sent even when zero, because ClickEvent leaves unset int and long
        // fields at 0.
        request.putParam("time", String.valueOf(event.getTime()));
        request.putParam("ref", String.valueOf(event.getRef()));
        UpdateHelper.sendRequest(context, request, null);
    }

    public static final void setChannelId(Context context, String channelId) {
        // Forwards the channel unchanged to UpdateHelper.
        UpdateHelper.setChannel(context, channelId);
    }

    public static final void setSdkTag(String sdkTag) {
        UpdateHelper.setServerUrl(sdkTag);
    }

    /**
     * Attach with this method and detach with onPageEnd for the same Activity.
     */
    public static final void onPageStart(Activity activity) {
        UpdateHelper.attachActivity(activity);
    }

    /**
     * 上报用户切换房间的操作
     */
    public static final void reportRoomChange(Context context) {
        // userId is read from BnetManager before the Context check, so BnetManager is queried even
        // when nothing is sent.
        final int userId = BnetManager.getInstance().getUserId();
        if (context == null) {
            return;
        }
        final ReportRequest request = new ReportRequest(TvRequest.buildUrl(UrlConfig.getConfig().statHost, "", "client_stat.php", "click_stat"));
        request.setRequestId(31);
        request.setPath(ActionNames.getActionName(31));
        // Game id 101923 and typeId 0 are fixed; the local productId 102 is sent as groupId, while
        // the productId field holds "12".
        final int gameId = 101923;
        final int typeId = 0;
        final int productId = 102;
        final Gson gson = new Gson();
        final RequestParams2 params2 = new RequestParams2();
        params2.gameId = String.valueOf(gameId);
        params2.userId = String.valueOf(userId);
        params2.groupId = String.valueOf(productId);
        params2.typeId = String.valueOf(typeId);
        if (DeviceTypeUtil.isTvDevice(context)) {
            params2.langId = String.valueOf(10);
        } else {
            params2.langId = String.valueOf(11);
        }
        params2.productId = "12";
        params2.channel = ChannelUtil.getChannel(context);
        params2.mac = DeviceInfo.getDeviceId2(context);
        params2.version = String.valueOf(ChannelUtil.getVersionCode(context));
        params2.date = DateUtils.formatDate(System.currentTimeMillis());
        final List<RequestParams2> paramsList2 = new ArrayList<RequestParams2>();
        paramsList2.add(params2);
        request.putParam("data", gson.toJson(paramsList2));
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报虚拟手柄的版本信息
     *
     * @param context Context实例
     * @param version 版本信息
     */
    public static final void reportVirtualGamepad(Context context, String version) {
        // TextUtils.isEmpty rejects both null and empty strings, so a blank version is never
        // reported.
        if (context == null || TextUtils.isEmpty(version)) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_vircontrolup.fcg");
        request.setRequestId(15);
        request.setPath(ActionNames.getActionName(15));
        request.putParam("post", "game_vircontrolup");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        request.putParamPersistent("version", version, true);
        UpdateHelper.sendRequest(context, request, null);
    }

    public static final void setSdkTagOnly(String sdkTagOnly) {
        UpdateHelper.setServerUrl(sdkTagOnly);
    }

    /**
     * 游戏分类点击上报
     *
     * @param context    Context
     * @param categoryId 分类ID
     */
    public static final void reportCategoryClick(Context context, int categoryId) {
        if (context == null) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_cateclick.fcg");
        // Id 12 maps to "CategoryClick"; categoryId is not range-checked.
        request.setRequestId(12);
        request.setPath(ActionNames.getActionName(12));
        request.putParam("post", "game_cateclick");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        request.putParamPersistent("cateid", String.valueOf(categoryId), true);
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报练习中玩家选择的模式
     */
    public static final void reportExerciseMode(Context context, int gameId, int userId, int productId, int type) {
        // Only mode types 0, 1 and 2 pass, and a gameId of 0 is allowed.
        if (context == null || gameId < 0 || ((type != 0) && (type != 1) && (type != 2))) {
            return;
        }
        final ReportRequest request = new ReportRequest(TvRequest.buildUrl(UrlConfig.getConfig().statHost, "", "client_stat.php", "click_stat"));
        // Type 0 maps to id 23 ("ClickBattleHallSingle"), 1 to 25 ("NormalModeInExercise") and 2
        // to 24 ("ExerciseModeInExercise"); the guard above excludes every other type, so the
        // default branch is never taken.
        switch (type) {
            case 0:
                request.setRequestId(23);
                request.setPath(ActionNames.getActionName(23));
                break;
            case 1:
                request.setRequestId(25);
                request.setPath(ActionNames.getActionName(25));
                break;
            case 2:
                request.setRequestId(24);
                request.setPath(ActionNames.getActionName(24));
                break;
            default:
                break;
        }
        final Gson gson = new Gson();
        final cn.elreza.ko.tv.app2.RequestParams2 params2 = new cn.elreza.ko.tv.app2.RequestParams2();
        params2.gameId = String.valueOf(gameId);
        params2.userId = String.valueOf(userId);
        params2.groupId = String.valueOf(productId);
        params2.typeId = String.valueOf(type);
        if (DeviceTypeUtil.isTvDevice(context)) {
            params2.langId = String.valueOf(10);
        } else {
            params2.langId = String.valueOf(11);
        }
        params2.productId = "12";
        params2.channel = ChannelUtil.getChannel(context);
        params2.mac = DeviceInfo.getDeviceId2(context);
        params2.version = String.valueOf(ChannelUtil.getVersionCode(context));
        // Unlike the duration, room, toolbar and exit-level records, this one sets no date.
        final List<cn.elreza.ko.tv.app2.RequestParams2> paramsList2 = new ArrayList<cn.elreza.ko.tv.app2.RequestParams2>();
        paramsList2.add(params2);
        request.putParam("data", gson.toJson(paramsList2));
        UpdateHelper.sendRequest(context, request, null);
    }

    /**
     * 上报手柄映射
     *
     * @param context Context实例
     */
    public static final void reportGamepadMapping(Context context, int mappingType) {
        // Mapping types outside 1 to 3 are dropped; id 13 maps to "GamepadMapping".
        if (context == null || mappingType < 1 || mappingType > 3) {
            return;
        }
        final ReportRequest request = new ReportRequest(UrlConfig.getConfig().host, "tv", "game_controlmapstatusup.fcg");
        request.setRequestId(13);
        request.setPath(ActionNames.getActionName(13));
        request.putParam("post", "game_controlmapstatusup");
        request.putParam("mac", DeviceInfo.getDeviceId2(context));
        request.putParamPersistent("type", String.valueOf(mappingType), true);
        UpdateHelper.sendRequest(context, request, null);
    }

	/**
	 * 上报工具栏点击
	 */
	public static final void reportToolbarClick(Context context, int toolbarType) {
		// As in reportRoomChange, userId is read before the Context check.
		final int userId = BnetManager.getInstance().getUserId();
		if (context == null || toolbarType < 0) {
			return;
		}
		final ReportRequest request = new ReportRequest(TvRequest.buildUrl(UrlConfig.getConfig().statHost, "", "client_stat.php", "click_stat"));
		// Toolbar type 0 maps to id 28 ("ToolbarClickSearch"), 1 to 29 ("ToolbarClickGamepad") and
		// 2 to 30 ("ToolbarClickStorage").
		switch (toolbarType) {
			case 0:
				request.setRequestId(28);
				request.setPath(ActionNames.getActionName(28));
				break;
			case 1:
				request.setRequestId(29);
				request.setPath(ActionNames.getActionName(29));
				break;
			case 2:
				request.setRequestId(30);
				request.setPath(ActionNames.getActionName(30));
				break;
		}
		final Gson gson = new Gson();
		final RequestParams2 params2 = new RequestParams2();
		params2.userId = String.valueOf(userId);
		// groupId is fixed at "101", and no gameId is set on this record.
		params2.groupId = "101";
		params2.typeId = String.valueOf(toolbarType);
		if (DeviceTypeUtil.isTvDevice(context)) {
			params2.langId = String.valueOf(10);
		} else {
			params2.langId = String.valueOf(11);
		}
		params2.productId = "12";
		params2.channel = ChannelUtil.getChannel(context);
		params2.mac = DeviceInfo.getDeviceId2(context);
		params2.version = String.valueOf(ChannelUtil.getVersionCode(context));
        params2.date = DateUtils.formatDate(System.currentTimeMillis());
		final List<RequestParams2> paramsList2 = new ArrayList<RequestParams2>();
		paramsList2.add(params2);
		request.putParam("data", gson.toJson(paramsList2));
		UpdateHelper.sendRequest(context, request, null);
	}

	/**
	 * 上报退出时的关卡
	 */
	public static final void reportExitLevel(Context context, int exitInLevel) {
		// userId is read before the Context check, as in the other BnetManager-based reports.
		final int userId = BnetManager.getInstance().getUserId();
		if (context == null) {
			return;
		}
		final ReportRequest request = new ReportRequest(TvRequest.buildUrl(UrlConfig.getConfig().statHost, "", "client_stat.php", "click_stat"));
		request.setRequestId(32);
		request.setPath(ActionNames.getActionName(32));
		final int gameId = 101923;
		final int typeId = 0;
		// This record shares the fixed game id 101923 and typeId 0 with reportRoomChange; it
		// differs in groupId 103, request id 32 and the extend2 value.
		final int productId = 103;
		final Gson gson = new Gson();
		final RequestParams2 params2 = new RequestParams2();
		params2.gameId = String.valueOf(gameId);
		params2.userId = String.valueOf(userId);
		params2.groupId = String.valueOf(productId);
		params2.typeId = String.valueOf(typeId);
		if (DeviceTypeUtil.isTvDevice(context)) {
			params2.langId = String.valueOf(10);
		} else {
			params2.langId = String.valueOf(11);
		}
		params2.productId = "12";
		params2.channel = ChannelUtil.getChannel(context);
		params2.mac = DeviceInfo.getDeviceId2(context);
		params2.version = String.valueOf(ChannelUtil.getVersionCode(context));
		params2.date = DateUtils.formatDate(System.currentTimeMillis());
		// The exit level travels in extend2 as a decimal string, so 5 becomes "5".
		params2.extend2 = exitInLevel + "";
		final List<cn.elreza.ko.tv.app2.RequestParams2> paramsList2 = new ArrayList<cn.elreza.ko.tv.app2.RequestParams2>();
		paramsList2.add(params2);
		request.putParam("data", gson.toJson(paramsList2));
		UpdateHelper.sendRequest(context, request, null);
	}
}
