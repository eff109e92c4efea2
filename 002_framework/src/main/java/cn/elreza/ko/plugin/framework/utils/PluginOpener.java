/*
 * Entry points the host app uses to start a plugin APK. Both paths first call
 * PluginLoader.checkSignature: a result of 0 throws PluginException, and a result of 1 also stores
 * the path with saveDexPath. dynamicLoadPlugin only asks PluginLoaderService to load the plugin.
 * startPlugin prepares PluginManager.environment itself and runs a PluginLoadTask that also opens
 * the plugin's first activity, cancelling the previously started task first.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.elreza.ko.plugin.framework.PluginLoadListener;
import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.service.PluginLoaderService;

import java.util.List;

/**
 * 打开Plugin的辅助类
 */
public class PluginOpener {
    private static final String TAG = PluginOpener.class.getSimpleName();

    /**
     * 加载插件
     *
     * @param context 主工程的context
     * @param dexPath 插件apk路径
     */
    public static void dynamicLoadPlugin(Context context, String dexPath) {
        // 获取插件验证标识
        int flag = PluginLoader.checkSignature(context, dexPath);

        if (flag == 0) {
            // 未知错误
            throw new PluginException("Plugin start failed : Unknown error.");
        }
        if (flag == 1) {
            // 保存插件路径
            PluginLoader.saveDexPath(context, dexPath);
        }

        // 调用服务，通知加载插件
        Intent intent = new Intent(context, PluginLoaderService.class);
        intent.putExtra("plugin_dex_path", dexPath);
        context.startService(intent);
    }

    public static void startPlugin(Context context, String dexPath, boolean containActivity, final PluginLoadListener listener) {
        startPlugin(context, dexPath, null, containActivity, listener);
    }

    public static void startPlugin(Context context, String dexPath, Bundle bundle, boolean containActivity, final PluginLoadListener listener) {
        startPlugin(context, dexPath, bundle, null, containActivity, listener);
    }

    public static void startPlugin(Context context, String dexPath, Bundle bundle, String action, boolean containActivity,
        final PluginLoadListener listener) {
        // 标识Plugin framework jar版本
        Log.e(TAG, "Current plugin framework version is kopluginframework_v1.2_01.28.01.jar");
        // 获取插件验证标识
        int flag = PluginLoader.checkSignature(context, dexPath);
        // Runs before the signature result is checked, so it takes effect even when the start then
        // throws.
        PluginLoader.setUseHostNativeLibs(context, containActivity);

        if (flag == 0) {
            // 未知错误
            throw new PluginException("Plugin start failed : Unknown error.");
        }

        ActivityClassHolder.activityClass = null;
        // 初始化插件环境
        if (PluginManager.environment == null) {
            // A new environment is created when none exists. An existing one is kept only for the
            // same APK path; otherwise it is released first, so restarting the same plugin reuses
            // its loaded parts.
            PluginManager.environment = new PluginEnvironment();
        } else if (!PluginManager.environment.apkPath.equals(dexPath)) {
            // 释放上一个插件的资源
            PluginManager.releaseEnvironment();
            PluginManager.environment = new PluginEnvironment();
        }

        PluginManager.environment.apkPath = dexPath;

        if (flag == 1) {
            // 保存插件路径
            PluginLoader.saveDexPath(context, dexPath);
        }

        // 加载插件
        if (mLoadingPluginTask != null && (!mLoadingPluginTask.isCancelled())) {
            // A cancelled AsyncTask skips onPostExecute, so the listener of the replaced request
            // gets neither onLoadFinished nor onLoadFailed.
            mLoadingPluginTask.cancel(true);
            mLoadingPluginTask = null;
        }
        mLoadingPluginTask = new PluginLoadTask(context, PluginManager.environment, bundle, action, listener, true);
        mLoadingPluginTask.execute();
    }

    /**
     * Holds the most recently started load; it is not cleared when a task finishes, and cancelling
     * a finished task has no effect.
     */
    private static PluginLoadTask mLoadingPluginTask;

    /**
     * Kill 代理进程
     * @param context 主进程环境
     * @param processName 代理进程名字
     */

    public static void killProxyProcess(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            //杀掉代理进程
            if (appProcessInfo.processName.contains(processName)) {
                android.os.Process.killProcess(appProcessInfo.pid);
            }
        }
    }
}
