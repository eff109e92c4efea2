/*
 * Defines preference key strings. Each key is this class's fully qualified name with a suffix
 * joined straight on; concat adds no dot or other separator.
 */
package cn.elreza.ko.support.prefs;

/**
 * 缓存键
 */
public class PreferenceKeys {
    private static final String KEY_PREFIX = PreferenceKeys.class.getName();

    public static final String LAUNCH_TIMES = KEY_PREFIX.concat("LaunchTimes");
    public static final String UNREPORTED_LAUNCH_TIMES = KEY_PREFIX.concat("UnreportedLaunchTimes");
    public static final String IS_DEVICE_REPORTED = KEY_PREFIX.concat("IsDeviceReported");

    /**
     * Keys that end in an underscore are prefixes, and the caller appends an id. UpdateManager
     * appends the product id, so for pid 3 the key ends in LastCheckUpdateTime_3.
     */
    public static final String LAST_CHECK_UPDATE_TIME = KEY_PREFIX.concat("LastCheckUpdateTime_");
    public static final String LAST_UPDATE_RESPONSE = KEY_PREFIX.concat("LastUpdateResponse_");

    public static final String DOWNLOAD_GAME_CATE_ID = KEY_PREFIX.concat("DownloadGameCateID_");
    public static final String DOWNLOAD_GAME_CLICK_FROM = KEY_PREFIX.concat("DownloadGameClickFrom_");

    /** How many games started, and failed to start (PlayCounter). */
    public static final String SUCCESS_COUNT = KEY_PREFIX.concat("SuccessCount");
    public static final String FAILURE_COUNT = KEY_PREFIX.concat("FailureCount");

}
