/*
 * Works in three AsyncTask phases. onPreExecute reports the start to the listener. doInBackground
 * fills in the parts of the given PluginEnvironment that are still missing and can launch the
 * plugin's entry activity through a proxy activity. onPostExecute reports success or failure and
 * drops the task's references.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.elreza.ko.plugin.framework.LandscapeProxyActivity;
import cn.elreza.ko.plugin.framework.PluginLoadListener;
import cn.elreza.ko.plugin.framework.ProxyActivity;
import cn.elreza.ko.plugin.framework.TranslucentProxyActivity;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;

/**
 * 加载插件的异步任务，1.读取plugin的PackageInfo、AssetManager、Resource、ClassLoader,并设置到{@link cn.elreza.ko.plugin.framework.manager.PluginManager#environment}中;
 * 2.启动插件入口Activity
 */
public class PluginLoadTask extends AsyncTask<Void, Void, Boolean> {
	private Context context;
	private Bundle bundle;
	private String action;
	private PluginLoadListener listener;
	private PluginEnvironment pluginInfo;
	private Boolean shouldStartActivity;

	public PluginLoadTask(Context context, PluginEnvironment pluginInfo, Bundle bundle, String action, PluginLoadListener listener, Boolean shouldStartActivity) {
		this.context = context;
		this.pluginInfo = pluginInfo;
		this.bundle = bundle;
		this.action = action;
		this.listener = listener;
		this.shouldStartActivity = shouldStartActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onLoadStart();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// Any exception while building the environment ends the task with false, and no
			// activity is started; parts already filled stay set for the next attempt.
			if (pluginInfo.hostContext == null) {
				pluginInfo.hostContext = context.getApplicationContext();
			}
			
			if (pluginInfo.packageInfo == null) {
				PluginLoader.loadPackageInfo(context, pluginInfo);
			}
			
			if (pluginInfo.classLoader == null) {
				PluginLoader.bindClassLoader(context, pluginInfo);
			}
			
			// 读取AssetManager
			if (pluginInfo.assets == null) {
				PluginLoader.initAssetManager(context, pluginInfo);
			}
			
			// 读取Resources
			if (pluginInfo.resources == null) {
				PluginLoader.initResources(context, pluginInfo);
			}
		} catch (Exception e) {
			return false;
		}

		if(this.shouldStartActivity) {
			// 查找插件第一个Activity的信息
			ActivityInfo activityInfo = PluginLoader.findActivity(pluginInfo, pluginInfo.packageInfo.activities[0].name);

			// 调用ProxyActivity，启动插件Activity
			Intent intent = new Intent();
			intent.setClass(context, ProxyActivity.class);

			// 设置代理类
			if (activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				intent.setClass(context, LandscapeProxyActivity.class);
			}

			// 设置代理Activity
			if (activityInfo.theme != 0) {
				// 检测AndroidManifest<activity>中的theme
				if (PluginLoader.readThemeFlag(pluginInfo, activityInfo.theme, pluginInfo.packageInfo.activities[0].name)) {
					// Checked after the orientation, so a theme that readThemeFlag accepts selects
					// the translucent proxy even for a landscape activity.
					intent.setClass(context, TranslucentProxyActivity.class);
				}
			}

			if (bundle != null) {
				intent.putExtras(bundle);
			}

			// Needed because the context may be a service or application context rather than an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (action != null) {
				intent.setAction(action);
			} else {
				// Without a caller action the proxy receives "no_activity_proxy_now" as its
				// action.
				intent.setAction("no_activity_proxy_now");
			}

			context.startActivity(intent);
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (result) {
			if (listener != null) {
				listener.onLoadFinished();
			}
		} else {
			if (listener != null) {
				listener.onLoadFailed();
			}
		}

		// Cleared so a finished task does not keep the context or the environment alive.
		listener = null;
		context = null;
		pluginInfo = null;
		bundle = null;
		action = null;
	}
}
