/*
 * Loads a plugin APK into the host by filling one PluginEnvironment step by step: package info and
 * host meta-data, then a class loader, asset manager, resources, theme and finally the plugin's
 * Application. The steps depend on each other's fields, so loadPackageInfo and bindClassLoader
 * must run before initApplication, and initAssetManager before initResources before either theme
 * method. While the asset manager is built, the plugin manifest is parsed and every activity or
 * service with an action is recorded in the shared PluginManager.components list. Helpers also
 * look up activities, read a theme's translucency, grade the APK signature by its MD5 digest, and
 * keep the APK path and a native-library flag in shared preferences.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import cn.elreza.ko.plugin.binder.PluginBinder;
import cn.elreza.ko.plugin.framework.PluginContext;
import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.plugin.PluginInfo;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 插件加载器
 */
public class PluginLoader {

    private static final String TAG = PluginLoader.class.getSimpleName();
    private static final String USE_HOST_NATIVE_LIBS = "useHostNativeLibs";

    /**
     * Stored in PrefsHelper's default preference file and only read back by bindClassLoader, so a
     * change takes effect at the next binding.
     */
    public static void setUseHostNativeLibs(Context pContext, boolean useHostNativeLibs) {
        PrefsHelper.setBooleanPref(pContext, USE_HOST_NATIVE_LIBS, useHostNativeLibs);
    }

    public static boolean isUseHostNativeLibs(Context pContext) {
        // Defaults to false when the flag was never written.
        return PrefsHelper.getBooleanPref(pContext, USE_HOST_NATIVE_LIBS, false);
    }

    /**
     * 绑定插件的ClassLoader
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     */
    public static void bindClassLoader(Context pContext, PluginEnvironment pEnv) {
        Log.d(TAG, "Start to bind plugin DexClassLoader.");
        boolean useHostNativeLibs = isUseHostNativeLibs(pContext);
        // Passes the parent of the host's class loader, not the host loader itself, as the parent
        // for the plugin loader.
        pEnv.classLoader = ActivityClassHolder.createClassLoader(pEnv.apkPath, pContext, pContext.getClassLoader().getParent(), useHostNativeLibs);
        // Runs only after pEnv.classLoader has been assigned.
        bindPlugin(pContext, pEnv);
    }

    private static void bindPlugin(Context pContext, PluginEnvironment pEnv) {
        PluginBinder.bind(pContext, pEnv);
    }

    /**
     * 加载插件的PackageInfo
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     */
    public static void loadPackageInfo(Context pContext, PluginEnvironment pEnv) {
        Log.d(TAG, "Start to initialize plugin package info.");
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPluginPackageInfo(pContext, pEnv.apkPath);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            throw new PluginException("Can't initialize plugin without package info.");
        }

        // getPackageArchiveInfo returns null rather than throwing when the archive can't be
        // parsed, so both failure paths end in the same PluginException.
        if (packageInfo == null) {
            throw new PluginException("Can't initialize plugin without package info.");
        }
        pEnv.packageInfo = packageInfo;
        // pluginPackageName actually holds the Application class name from the manifest;
        // initApplication loads that class and refuses to run when it is empty.
        pEnv.pluginPackageName = packageInfo.applicationInfo.className;
        Log.d(TAG, "plugin version name : " + packageInfo.versionName);
        Log.d(TAG, "plugin version code : " + packageInfo.versionCode);
        Log.d(TAG, "plugin name : " + pEnv.hostContext.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
        // metaData is null when the manifest declares no meta-data, so an empty Bundle is put in
        // its place; the getString below and the later putString in copyMetaString rely on it
        // being non-null.
        if (packageInfo.applicationInfo.metaData == null) {
            packageInfo.applicationInfo.metaData = new Bundle();
        }
        Log.d(TAG, "plugin KO_APP_ID : " + packageInfo.applicationInfo.metaData.getString("KO_APP_ID"));

        try {
            // A failed host lookup is only printed, and the plugin then keeps its own meta-data
            // values.
            PackageInfo hostPackageInfo = pEnv.hostContext.getPackageManager().
                    getPackageInfo(pEnv.hostContext.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            copyMetaData(hostPackageInfo, pEnv.packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用宿主apk中的KO_CHANNEL和KO_APP_ID覆盖插件的值
     */
    private static void copyMetaData(PackageInfo pHostPackageInfo, PackageInfo pPluginPackageInfo) {
        Bundle hostAppBundle = pHostPackageInfo.applicationInfo.metaData;
        Bundle pluginAppBundle = pPluginPackageInfo.applicationInfo.metaData;
        copyMetaString("KO_CHANNEL", hostAppBundle, pluginAppBundle);
        copyMetaString("KO_APP_ID", hostAppBundle, pluginAppBundle);
    }

    private static void copyMetaString(String pKey, Bundle pHostAppBundle, Bundle pPluginAppBundle) {
        // A value is copied only when the host has a non-empty one; for example host KO_CHANNEL
        // "a" over plugin "b" leaves "a" in the plugin, while a missing host key leaves "b".
        String metaValue = pHostAppBundle.getString(pKey);
        if (!TextUtils.isEmpty(metaValue)) {
            Log.d(TAG, "Meta key:" + pKey + " in plugin is replaced to: " + metaValue);
            pPluginAppBundle.putString(pKey, metaValue);
        }
    }

    /**
     * 初始化插件的资源管理器
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     */
    public static void initAssetManager(Context pContext, PluginEnvironment pEnv) {
        Log.d(TAG, "Start to initialize plugin asset manager.");

        try {
            // AssetManager has no public constructor, so it is created and given the APK path by
            // reflection; addAssetPath returns an int cookie, 0 when the path could not be added.
            AssetManager newInstance = AssetManager.class.newInstance();
            Reflector result = Reflector.wrap(newInstance).invoke("addAssetPath", pEnv.apkPath);
            // Assigned before parseManifest because the parser is opened through pEnv.assets.
            pEnv.assets = newInstance;
            if (result != null) {
                // The cookie goes to parseManifest, which skips parsing when it is 0.
                parseManifest(result.<Integer>get(), pContext, pEnv);
            }
        } catch (Exception e) {
            Log.e(TAG, "Plugin asset manager initialize failed.");
            // Only reflection failures arrive here; parseManifest catches its own exceptions.
            throw new PluginException("Plugin asset manager initialize failed : " + e.getMessage());
        }
    }

    /**
     * 初始化插件的资源
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     */
    public static void initResources(Context pContext, PluginEnvironment pEnv) {
        Log.d(TAG, "Start to initialize plugin resources.");
        // Reuses the host's display metrics and configuration so plugin resources resolve with the
        // same density and locale as the host.
        pEnv.resources = new Resources(pEnv.assets, pContext.getResources().getDisplayMetrics(), pContext.getResources().getConfiguration());
    }

    /**
     * 初始化插件默认的Theme
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     */
    public static void initTheme(Context pContext, PluginEnvironment pEnv) {
        Log.d(TAG, ".Start to initialize plugin theme.");
        Resources.Theme newTheme = pEnv.resources.newTheme();
        // The host theme is copied first, then the plugin's application theme is applied with
        // force set, so its attributes override the host's and the rest stay as in the host.
        newTheme.setTo(pContext.getTheme());
        newTheme.applyStyle(pEnv.packageInfo.applicationInfo.theme, true);
        pEnv.theme = newTheme;
    }

    /**
     * 初始化自定义Theme
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     * @param pTheme   theme
     */
    public static void initThemeWithStyle(Context pContext, PluginEnvironment pEnv, int pTheme) {
        Log.d(TAG, ".Start to initialize plugin theme.");
        Resources.Theme newTheme = pEnv.resources.newTheme();
        newTheme.setTo(pContext.getTheme());
        // Same layering as initTheme, but with a style id chosen by the caller instead of the
        // manifest theme.
        newTheme.applyStyle(pTheme, true);
        pEnv.theme = newTheme;
    }

    /**
     * 初始化插件的Application
     *
     * @param pContext 上下文
     * @param pEnv     环境信息
     */
    public static void initApplication(Context pContext, PluginEnvironment pEnv) {
        Log.d(TAG, "Start to initialize plugin application.");
        if (TextUtils.isEmpty(pEnv.pluginPackageName)) {
            throw new PluginException("Can't initialize plugin application using null application name.");
        }
        try {
            // Needs bindClassLoader to have run; a class that is not an Application fails the cast
            // and is reported as a PluginException.
            Application application = (Application) pEnv.classLoader.loadClass(pEnv.pluginPackageName).newInstance();
            PluginContext pluginContext = new PluginContext();
            pluginContext.setContext(pContext);
            pluginContext.setPlugin(pEnv);
            // attachBaseContext is protected, so it is called through Reflector, which makes it
            // accessible; the PluginContext joins the host context with this plugin environment.
            Reflector.wrap(application).invoke("attachBaseContext", pluginContext);
            // The host application's mLoadedApk value is copied onto the plugin Application;
            // Reflector finds the field by walking up the class hierarchy.
            Reflector.wrap(application).setField("mLoadedApk", Reflector.wrap(pContext.getApplicationContext()).getField("mLoadedApk"));
            pEnv.application = application;
            // Calls setIsAppAsPlugin(true) through a new instance of a class loaded from the
            // plugin, before onCreate runs.
            Reflector.wrap(pEnv.classLoader.loadClass("cn.elreza.ko.util.AppUtils").newInstance()).invoke("setIsAppAsPlugin", true);
            // onCreate comes last, after the base context, mLoadedApk and pEnv.application are all
            // set.
            application.onCreate();
        } catch (Exception e) {
            // Only the message of the cause is kept in the new exception.
            throw new PluginException("Plugin application initialize failed : " + e.getMessage());
        }
    }

    /**
     * 从AndroidManifest解析和缓存带有action的Activity或Service
     */
    public static void parseManifest(int hashCode, Context pContext, PluginEnvironment pEnv) {
        XmlResourceParser openXmlResourceParser = null;
        try {
            // A cookie of 0 means no asset path was added; then the component list is left as it
            // was.
            if (hashCode != 0) {
                int i;
                int i2;
                // The shared static list is cleared on each parse, so it only ever describes the
                // last plugin parsed.
                PluginManager.components.clear();
                openXmlResourceParser = pEnv.assets.openXmlResourceParser(hashCode, "AndroidManifest.xml");
                int eventType = openXmlResourceParser.next();
                PluginInfo pluginInfo = null;
                // State spans parser events: pluginName holds the name of the latest activity or
                // service tag, and arrayList gathers the action names seen inside it.
                int attrCount = 0;
                String pluginName = "";
                ArrayList<String> arrayList = new ArrayList<>();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String name = openXmlResourceParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (name.equals("activity")) {
                                arrayList.clear();
                                attrCount = openXmlResourceParser.getAttributeCount();
                                i = 0;
                                while (i < attrCount) {
                                    // The first attribute whose name contains "name" is taken as
                                    // the component name, and the scan stops there.
                                    if (openXmlResourceParser.getAttributeName(i).contains("name")) {
                                        pluginName = openXmlResourceParser.getAttributeValue(i);
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            }
                            if (name.equals("service")) {
                                arrayList.clear();
                                attrCount = openXmlResourceParser.getAttributeCount();
                                i = 0;
                                while (i < attrCount) {
                                    if (openXmlResourceParser.getAttributeName(i).contains("name")) {
                                        pluginName = openXmlResourceParser.getAttributeValue(i);
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            }
                            // Actions from every intent-filter of one component end up in the same
                            // list, since filter tags themselves are not tracked.
                            if (name.equals("action")) {
                                attrCount = openXmlResourceParser.getAttributeCount();
                                i2 = 0;
                                while (i2 < attrCount) {
                                    if (openXmlResourceParser.getAttributeName(i2).contains("name")) {
                                        arrayList.add(openXmlResourceParser.getAttributeValue(i2));
                                        break;
                                    } else {
                                        i2++;
                                    }
                                }
                                break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // Only components with at least one action are kept; for example an
                            // activity x.Main with actions MAIN and VIEW gives one PluginInfo
                            // named x.Main with entries [MAIN, VIEW], while an activity with no
                            // action adds nothing.
                            if ((name.equals("activity") || name.equals("service")) && arrayList.size() != 0) {
                                pluginInfo = new PluginInfo();
                                pluginInfo.name = pluginName;
                                pluginInfo.entries.addAll(arrayList);
                                PluginManager.components.add(pluginInfo);
                                arrayList.clear();
                                break;
                            }
                            break;
                    }
                    eventType = openXmlResourceParser.next();
                }
            }
        } catch (Exception e) {
            // A parse error is only printed; components added before the failure stay in the list.
            e.printStackTrace();
        } finally {
            // The parser is closed on every path, including errors.
            if (openXmlResourceParser != null) {
                openXmlResourceParser.close();
            }
        }
    }

    //===========================================
    //===============PackageManager===============
    //===========================================

    /**
     * 获取插件的PackageInfo
     */
    public static PackageInfo getPluginPackageInfo(Context context, String path) throws PackageManager.NameNotFoundException {
        PackageInfo packageArchiveInfo = null;
        // Several PackageManager flag bits are combined so the returned info carries the parts the
        // other methods read, such as activities and meta-data.
        packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(path, 1 | 4 | 64 | 128 | 4096);
        // Archive parsing does not set the source paths, so they are pointed at the APK here;
        // without this, calls like getApplicationLabel in loadPackageInfo could not load the
        // plugin's resources.
        if (packageArchiveInfo != null && Build.VERSION.SDK_INT >= 8) {
            packageArchiveInfo.applicationInfo.sourceDir = path;
            packageArchiveInfo.applicationInfo.publicSourceDir = path;
        }
        return packageArchiveInfo;
    }

    /**
     * Linear search by class name over the activities in pEnv.packageInfo; returns null for an
     * empty name or no match.
     */
    public static ActivityInfo findActivity(PluginEnvironment pEnv, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ActivityInfo[] activityInfos = pEnv.packageInfo.activities;
        for (ActivityInfo activityInfo : activityInfos) {
            if (activityInfo.name.equals(name)) {
                return activityInfo;
            }
        }
        return null;
    }

    //===========================================
    //===============Read Theme===============
    //===========================================

    /**
     * 读取主题是否为透明窗口
     */
    public static boolean readThemeFlag(PluginEnvironment pEnv, int theme, String flagName) {
        // Builds a separate theme from the given style alone, with no host theme underneath, and
        // reads windowIsTranslucent from it, false when the style does not set it.
        Resources.Theme pTheme = pEnv.resources.newTheme();
        pTheme.applyStyle(theme, true);

        int[] attrs = {android.R.attr.windowIsTranslucent};
        TypedArray ta = pTheme.obtainStyledAttributes(attrs);
        boolean windowIsTranslucent = ta.getBoolean(0, false);
        // The TypedArray goes back to the pool here and must not be read after this.
        ta.recycle();
        return windowIsTranslucent;
    }

    public static byte[] getSignature(Context context, String pluginDexPath) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Only the first signer's certificate bytes are returned, or null when the archive can't
        // be parsed.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(pluginDexPath, PackageManager.GET_SIGNATURES);
        byte[] signature = null;
        if (packageInfo != null) {
            signature = packageInfo.signatures[0].toByteArray();// 签名
        }
        return signature;
    }

    /**
     * Returns 1 or 2 when the MD5 digest of the first signer certificate equals keyDataA or
     * keyDataB, and 0 for no match or for any exception, such as a null signature.
     */
    public static int checkSignature(Context context, String pluginDexPath) {
        int signatureLevel = 0;
        try {
            // 获取签名
            byte[] signature = getSignature(context, pluginDexPath);
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(signature);
            // 计算签名消息摘要
            byte[] digest = instance.digest();
            if (Arrays.equals(PluginConstants.keyDataA, digest)) {
                signatureLevel = 1;
            } else if (Arrays.equals(PluginConstants.keyDataB, digest)) {
                signatureLevel = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signatureLevel;
    }

    /**
     * Save plugin apk path.
     */
    public static void saveDexPath(Context context, String pluginDexPath) {
        // Uses its own "kopluginsdk" file opened with MODE_MULTI_PROCESS, separate from the
        // PrefsHelper files.
        SharedPreferences.Editor preferencesManager =
                context.getSharedPreferences("kopluginsdk", Context.MODE_MULTI_PROCESS).edit();
        // The path is written only when it is non-null and names an existing file; otherwise the
        // stored value stays unchanged.
        if (pluginDexPath != null) {
            if (new File(pluginDexPath).exists()) {
                preferencesManager.putString("plugin_dex_path", pluginDexPath);
                preferencesManager.commit();
            }
        }
    }

    /**
     * Get plugin apk path.
     */
    public static String getDexPath(Context context) {
        SharedPreferences preferencesManager =
                context.getSharedPreferences("kopluginsdk", Context.MODE_MULTI_PROCESS);
        // Returns the string "no_dex_path" rather than null when nothing was saved.
        String dexPath = preferencesManager.getString("plugin_dex_path", "no_dex_path");
        return dexPath;
    }
}
