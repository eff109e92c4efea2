/*
 * Static helpers that report facts about an Android device: screen size, density and orientation,
 * maker and model, CPU and memory tables from /proc, CPU core count, OpenGL ES version and a
 * device id string. Every screen getter shares one DisplayMetrics, filled by the first of them
 * called with a non-null Activity or Context and reused afterwards whatever argument is passed.
 * The getCached methods read that cache without an argument and throw NullPointerException if
 * nothing has filled it yet. OpenGL renderer and version strings are stored through PrefUtil by
 * saveGlInfo and read back by getGlRenderer and getGlVersion.
 */
package cn.elreza.ko.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;

import cn.elreza.ko.log.Logger;

public class DeviceInfo {
	private static final Logger log = Logger.getLogger(DeviceInfo.class);
	/**
	 * opengl渲染器名称
	 */
	public static String glRenderer = "";
	/**
	 * opengl版本
	 */
	public static String glVersion = "";
	/**
	 * opengl渲染器名称键值
	 */
	public static String GL_RENDERER_KEY = "gl_renderer"; 

	/**
	 * opengl版本键值
	 */
	public static String GL_VERSION_KEY = "gl_version";

	/**
	 * Assigned only while null, so it is never replaced and keeps the width and height measured at
	 * that first call.
	 */
	private static DisplayMetrics displayMetrics;
	/**
	 * 获得屏幕宽度
	 * @param activity 上下文对象
	 * @return 屏幕宽度
	 */
	public static int getScreenWidth(Activity activity) {
		// Only the first call with a non-null activity measures the display; with a null activity
		// whatever is already cached is read.
		if (activity != null && displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		return displayMetrics.widthPixels;
	}
	/**
	 * 通过反射获取关键操作系统信息
	 * @param strKey
	 * @return 返回操作系统信息
	 */
	public static final String getBuildProperty(String strKey) {
		// Looks up Build's declared getString(String) by reflection and invokes it with a null
		// receiver, as for a static method; any failure along the way is printed and gives null.
		try {
			Class buildClass = Build.class;
			Class[] proType = new Class[1];
			proType[0] = String.class;
			Method getMethod = buildClass.getDeclaredMethod("getString",proType);
			// Lets invoke reach the method even when it is not public.
			getMethod.setAccessible(true);
			Object result = getMethod.invoke(null, strKey);
			return result != null ? result.toString() : null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * The parameters shadow the static glRenderer and glVersion fields, which this method leaves
	 * unchanged; only the preference values are written.
	 */
	public static final void saveGlInfo(Context mContext, String glRenderer, String glVersion) {
		PrefUtil.putString(mContext, DeviceInfo.GL_RENDERER_KEY, glRenderer);
		PrefUtil.putString(mContext, DeviceInfo.GL_VERSION_KEY, glVersion);
	}
	public static int getCachedScreenWidth() {
		// There is no argument to measure with here, so one of the screen getters must have run
		// with a non-null Activity or Context first.
		if (displayMetrics == null) {
			throw new NullPointerException("DisplayMetrics is NULL, should invoke DeviceHelper.loadScreenInfo(activity) first!");
		}
		return displayMetrics.widthPixels;
	}

	/**
	 * 获得屏幕高度
	 * 
	 * @return 屏幕高度
	 */
	public static int getScreenHeight(Activity activity) {
		if (activity != null && displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		return displayMetrics.heightPixels;
	}

	/**
	 * 获取缓存的densidy
	 * 
	 * @return density
	 */
	public static float getCachedDensity() {
		if (displayMetrics == null) {
			throw new NullPointerException("DisplayMetrics is NULL, should invoke DeviceHelper.loadScreenInfo(activity) first!");
		}
		return displayMetrics.density;
	}

	/**
	 * 获取屏幕方向
	 * @param activity 上下文对象
	 * @return 屏幕方向
	 */
	public static int getScreenOrientation(Activity activity) {
		// Only ORIENTATION_UNDEFINED is resolved from the cached size: width 1920 and height 1080
		// gives landscape, while a square or taller screen gives portrait.
		int orientation = activity.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_UNDEFINED) {
			if (DeviceInfo.getScreenWidth(activity) > DeviceInfo.getScreenHeight(activity)) {
				orientation = Configuration.ORIENTATION_LANDSCAPE;
			} else {
				orientation = Configuration.ORIENTATION_PORTRAIT;
			}
		}
		return orientation;
	}

	/**
	 * 从上下文对象获取系统屏幕宽度
	 * 
	 * @param context 上下文对象
	 * @return 屏幕宽度
	 */
	public static int getScreenWidthFromContext(Context context) {
		// Measures through the WINDOW_SERVICE WindowManager, so any Context works, but only while
		// the shared cache is still empty.
		if (context != null && displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
					displayMetrics);
		}
		return displayMetrics.widthPixels;
	}

	/**
	 * 获取屏幕信息字符串
	 * @param activity 上下文对象
	 * @return 屏幕信息字符串
	 */
	public static String getScreenInfoString(Activity activity) {
		// Stays empty when activity is null, even if metrics are already cached.
		String result = "";
		if (activity != null) {
			if (displayMetrics == null) {
				displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			}
			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;
			float density = displayMetrics.density;
			int densityDpi = displayMetrics.densityDpi;
			float xDpi = displayMetrics.xdpi;
			float yDpi = displayMetrics.ydpi;
			float scaledDensity = displayMetrics.scaledDensity;
			result = "ScreenInfo [width=" + width + ", height=" + height + ", density=" + density + ", densityDpi="
					+ densityDpi + ", xDpi=" + xDpi + ", yDpi=" + yDpi + ", scaledDensity=" + scaledDensity + "]";
			log.debug(result);
		}
		return result;
	}

	/**
	 * 获取cpu信息
	 * @return 返回CpuInfo
	 */
	public static Properties getCpuInfo() {
		// Turns each key-colon-value line into key=value for Properties.load, and joins "CPU "
		// into "CPU_" because Properties ends a key at its first whitespace; for example "CPU part
		// : v" becomes "CPU_part=v".
		String data = FileUtil.readFile(new File("/proc/cpuinfo")).replaceAll("[ ]*:[ ]", "=").replaceAll("CPU ", "CPU_");
		Properties p = new Properties();
		try {
			p.load(new ByteArrayInputStream(data.getBytes("UTF-8")));
		} catch (IOException e) {
			// The Properties object is returned even after a load failure, so callers get an empty
			// or partial table rather than null.
			log.error("getCPUInfo.error" + e.toString());
		}
		return p;
	}

	/**
	 * 从上下文对象获取系统屏幕高度
	 * @param context 上下文对象
	 * @return 屏幕高度
	 */
	public static int getScreenHeightFromContext(Context context) {
		if (context != null && displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
					displayMetrics);
		}
		return displayMetrics.heightPixels;
	}

	/**
	 * 获取设备型号
	 * @return 设备型号，空格替换为下划线
	 */
	public static String getDeviceModel() {
		// Spaces become underscores, so a model "Model A" is reported as "Model_A".
		return Build.MODEL.replace(" ", "_");
	}

	/**
	 * 获取屏幕密度
	 * @param context 上下文对象
	 * @return 屏幕密度
	 */
	public static float getDensityFromContext(Context context) {
		if (context != null && displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
					displayMetrics);
		}
		return displayMetrics.density;
	}

	/**
	 * 获取设备生产商
	 * @return 设备生产商
	 */
	public static String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * 获取设备名称
	 * @return 设备名称
	 */
	public static String getDeviceName() {
		// Joins maker and underscored model with a colon, e.g. maker "maker" and model "Model A"
		// give "maker:Model_A".
		return String.format("%1$s:%2$s", getDeviceManufacturer(), getDeviceModel());
	}

	/**
	 * 获取设备id
	 * @param context 上下文对象
	 * @return 设备id
	 */
	public static String getDeviceId2(Context context) {
		// Tries the eth0 MAC first, then the Wi-Fi MAC, then the IMEI, treating null or empty as
		// unavailable, and appends a different suffix for each source (000A, 000B, C), so the id
		// shows which source produced it.
		String eth0Mac = getEth0MacAddress();
		if (TextUtils.isEmpty(eth0Mac)) {
			String wifiMac = getWifiMacAddress(context);
			if (TextUtils.isEmpty(wifiMac)) {
				return getImei(context) + "C";
			} else {
				return wifiMac + "000B";
			}
		} else {
			return eth0Mac + "000A";
		}
	}

	/**
	 * 从文件中读取Mac地址字符串
	 * @return mac地址字串
	 */
	public static String getEth0MacAddress() {
		// Null or empty is returned as readFirstLine gave it; otherwise colons are stripped and
		// letters uppercased, so "a1:b2" becomes "A1B2".
		String devId = FileUtil.readFirstLine("/sys/class/net/eth0/address");
		if (!TextUtils.isEmpty(devId)) {
			devId = devId.replace(":", "").toUpperCase(Locale.getDefault());
		}
		return devId;
	}

	/**
	 * 获取设备的wifiMac地址
	 * @param context 上下文对象
	 * @return wifi的mac地址
	 */
	public static String getWifiMacAddress(Context context) {
		// Null when there is no connection info or no MAC address; otherwise formatted like the
		// eth0 address.
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		String macAddress = null;
		if (info != null) {
			macAddress = info.getMacAddress();
			if (macAddress != null) {
				macAddress = macAddress.replace(":", "").toUpperCase(Locale.getDefault());
			}
		}
		return macAddress;
	}

	/**
	 * 获取cpu核心数
	 * @return cpu核心数
	 */
	public static int getCpuCoreCount() {
		// Counts the entries under /sys/devices/system/cpu that CpuCoreFilter accepts; if
		// listFiles returns null the length access throws, and that or any other exception gives
		// 1.
		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuCoreFilter());
			// Return the number of cores (virtual CPU devices)
			return files.length;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * 获取设备的 Imei 串号
	 * @param context 上下文对象
	 * @return imei串号
	 */
	public static String getImei(Context context) {
		// TextUtils.isEmpty covers both null and empty, and either case is replaced by a fixed
		// constant, so the result is never null or empty.
		String phoneIMEI = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (TextUtils.isEmpty(phoneIMEI)) {
			phoneIMEI = "000000000000000"; 
		}
		return phoneIMEI;
	}

	/**
	 * 获取opengl版本
	 * @param context 上下文对象
	 * @return 返回opengl版本
	 */
	public static int getGlEsVersion(Context context) {
		// Returns 1 when the feature list is null or empty, when no feature has a null name, or
		// when the first null-named feature has an undefined GL ES version.
		FeatureInfo[] configs = context.getPackageManager().getSystemAvailableFeatures();
		if (configs == null || configs.length <= 0) {
			return 1;
		}
		for (FeatureInfo config : configs) {
			if (config.name == null) {
				if (config.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
					// The null-named feature carries reqGlEsVersion with the major version in the
					// upper 16 bits, so 0x00030001 gives 3.
					return (config.reqGlEsVersion & 0xffff0000) >> 16;
				}
				return 1;
			}
		}
		return 1;
	}

	/**
	 * 计算内存信息
	 * @return 返回内存信息
	 */
	public static Properties getMemInfo() {
		// Turns lines such as "MemTotal:   1024 kB" into "MemTotal=1024 kB"; the unit stays part
		// of the value string.
		String data = FileUtil.readFile(new File("/proc/meminfo")).replaceAll("[ ]?:[ ]*", "=");
		Properties p = new Properties();
		try {
			p.load(new ByteArrayInputStream(data.getBytes("UTF-8")));
		} catch (IOException e) {
			log.error("getCPUInfo.error" + e.toString());
		}
		return p;
	}

	/**
	 * Reads back what saveGlInfo stored, or an empty string if nothing was saved.
	 */
	public static final String getGlRenderer(Context context) {
		return PrefUtil.getString(context, DeviceInfo.GL_RENDERER_KEY, "");
	}

	public static final String getGlVersion(Context context) {
		return PrefUtil.getString(context, DeviceInfo.GL_VERSION_KEY, "");
	}

}
