/*
 * Decides whether the Alibaba g-sensor OS layer may be used, and estimates a hardware level, from
 * system build properties read through the inherited getBuildProperty. init must run first. It
 * sets alibabaCompatible from the sensor SDK version property and loads the user switch saved
 * under "EnableAlibabaSdkByUser", and isAlibabaEnabled requires both to be true. All state is
 * static, so every caller in the process shares it.
 */
package cn.elreza.ko.tv.alibaba;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.PrefUtil;

/**
 * 阿里SDK相关(g-sensor)
 */
public class AlibabaSdkHelper extends DeviceInfo {
	private final static Logger log = Logger.getLogger(AlibabaSdkHelper.class);
	/**
	 * 是否兼容阿里的g-sensor OS层, 如果是, 则会使用阿里的g-sensor
	 */
	private static boolean alibabaCompatible = false;
	/**
	 * 用户是否使能使用Gsensor
	 */
	private static boolean enabledByUser = true;
	/**
	 * 阿里SDK版本
	 */
	public static String sensorSdkVersion;

	/**
	 * init
	 * 		必须在这初始化, 后面才能区分是否兼容喝用户是否开启
	 */
	public static void init(Context context) {
		// Detection has to come before the user switch is read, because isAlibabaEnabled needs
		// both values.
		detectSensorSdk(context);
		enabledByUser = PrefUtil.getBoolean(context, "EnableAlibabaSdkByUser", true);
	}

	/**
	 * 设置是否使能阿里SDK
	 */
	public static void setEnabledByUser(Context context, boolean enabledByUser) {
		AlibabaSdkHelper.enabledByUser = enabledByUser;
		PrefUtil.putBoolean(context, "EnableAlibabaSdkByUser", AlibabaSdkHelper.enabledByUser);
	}

	/**
	 * 是否开启 使用阿里SDK
	 */
	public static boolean isAlibabaEnabled() {
		// Stays false until init has run, because only detectSensorSdk sets alibabaCompatible; the
		// user switch alone defaults to true.
		return alibabaCompatible && enabledByUser;
	}

	/**
	 * 重新读取用户设置
	 */
	public static boolean loadEnabledByUser(Context context) {
		enabledByUser = PrefUtil.getBoolean(context, "EnableAlibabaSdkByUser", true);
		return enabledByUser;
	}

	/**
	 * Maps ro.board.platform to a level: rk3188 gives 3, rk3288, jaws, S812 or meson8 give 4, and
	 * anything else, empty or "unknown" gives 0. Only when the platform level is 0 does
	 * ro.sys.cputype decide: QuadCore-A31Series gives 3, rk3288, jaws or S812 give 4, and anything
	 * else, or a missing value, gives 1. For example, platform "foo" with no cputype gives 0, then
	 * 1.
	 */
	public static int detectHardwareLevel(final Context context) {
		int platformCheckLevel = 1;
		final String pl = getBuildProperty("ro.board.platform");
		if(!TextUtils.isEmpty(pl) && !"unknown".equals(pl)) {
			if("rk3188".equalsIgnoreCase(pl)){
				platformCheckLevel = 3;
			} else if("rk3288".equalsIgnoreCase(pl) || "jaws".equalsIgnoreCase(pl) || "S812".equalsIgnoreCase(pl)) {
				platformCheckLevel = 4;
			} else if("meson8".equalsIgnoreCase(pl)){
				platformCheckLevel = 4;
			} else {
				platformCheckLevel = 0;
			}
		} else {
			platformCheckLevel = 0;
		}
		int cputypelevel = 1;
		final String cp = getBuildProperty("ro.sys.cputype");
		if(platformCheckLevel == 0) {
			if(!TextUtils.isEmpty(cp) && !"unknown".equals(cp)) {
				if("QuadCore-A31Series".equalsIgnoreCase(cp)) {
					cputypelevel = 3;
				} else if("rk3288".equalsIgnoreCase(cp) || "jaws".equalsIgnoreCase(cp) || "S812".equalsIgnoreCase(cp)) {
					cputypelevel = 4;
				} else {
					cputypelevel = 1;
				}
			}
		} else {
			cputypelevel = platformCheckLevel;
		}

		int defaultLevel = cputypelevel;
		log.debug("platform:"+pl+", cputype:"+cp+", defaultLevel = "+defaultLevel);
		// A saved "hardware_level" preference overrides the detected level, which is only the
		// default.
		defaultLevel = PrefUtil.getInt(context, "hardware_level", defaultLevel);
		return defaultLevel;
	}

	/**
	 * 检测当前硬件是否支持阿里的gsensor
	 */
	private static void detectSensorSdk(Context context) {
		sensorSdkVersion = getBuildProperty("ro.aliyun.sensorsdkversion");

		String devicesName = getDeviceName();
		// An empty value or the literal "unknown" means no sensor SDK is present.
		alibabaCompatible = (!TextUtils.isEmpty(sensorSdkVersion) && !sensorSdkVersion.equals("unknown"));
		log.debug("sensorSdkVersion: " + sensorSdkVersion + ", isAlibabaCompatiable: " + alibabaCompatible+"devicesName:"+devicesName);
	}


}
