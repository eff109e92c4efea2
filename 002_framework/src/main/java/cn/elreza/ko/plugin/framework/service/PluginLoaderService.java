/*
 * Loads a plugin APK in the background when the service is started with a "plugin_dex_path" extra,
 * and shows none of its activities. An accepted path replaces the shared PluginManager.environment
 * only when it names a different APK. A repeated start for the same path reuses the partly built
 * environment, and PluginLoadTask fills in only the parts still missing.
 */
package cn.elreza.ko.plugin.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.utils.PluginLoadTask;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;

/**
 * 用于加载插件的服务
 */
public class PluginLoaderService extends Service {
	private static final String TAG = PluginLoaderService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		// Returns no binder, so this service is driven only by start requests.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Bundle arguments = intent != null ? intent.getExtras() : null;

		if (arguments != null) {
			String path = arguments.getString("plugin_dex_path");

			// 判断插件地址合法性: an .apk that passes PluginOpener's signature check
			if (!TextUtils.isEmpty(path) && path.endsWith(".apk") && PluginLoader.checkSignature(this, path) != 0) {
				// PluginManager中没有插件或保存的是另一个插件
				if (PluginManager.environment == null || !PluginManager.environment.apkPath.equals(path)) {
					// 释放上一个插件的资源
					if (PluginManager.environment != null) {
						PluginManager.releaseEnvironment();
					}

					PluginManager.environment = new PluginEnvironment();

					PluginManager.environment.apkPath = path;
				}

				// 加载插件，不启动Activity
				new PluginLoadTask(this, PluginManager.environment, null, null, null, false).execute();
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

}
