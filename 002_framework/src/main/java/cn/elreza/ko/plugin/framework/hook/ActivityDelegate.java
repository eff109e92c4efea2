/*
 * Runs a plugin Activity inside a host Activity: the host forwards its lifecycle and window
 * callbacks here, and each is passed on to the plugin instance. Lifecycle steps first try the
 * plugin's hidden perform* method by reflection and fall back to the public Instrumentation call
 * if that throws. hookInstrumentation attaches the plugin Activity to the host's thread, token,
 * intent and window, with a PluginInstrumentation wrapped around the host's Instrumentation so
 * that launches from the plugin are rerouted. onResume writes the plugin class into
 * ActivityClassHolder, and PluginInstrumentation reads that value to drop repeat launches of the
 * shown class.
 */
package cn.elreza.ko.plugin.framework.hook;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.elreza.ko.plugin.framework.error.PluginException2;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ActivityDelegate {
	private static final String TAG = ActivityDelegate.class.getSimpleName();

	private Activity hostActivity;
	private Activity pluginActivity;
	private PluginEnvironment plugin;
	/**
	 * Fresh instance used only for the lifecycle fallbacks; the instrumentation handed to attach
	 * is built from the host's own in hookInstrumentation.
	 */
	private Instrumentation instrumentation;

	/**
	 * Reads the host's private fields (thread, token, activity info, config) that attach needs.
	 */
	private Reflector hostReflector;
	/**
	 * Calls the plugin's non-public lifecycle methods, which the public API can't reach.
	 */
	private Reflector pluginReflector;

	public ActivityDelegate(Activity hostActivity, Activity pluginActivity, PluginEnvironment plugin) {
		this.hostActivity = hostActivity;
		this.pluginActivity = pluginActivity;
		this.plugin = plugin;
		instrumentation = new Instrumentation();

		hostReflector = Reflector.wrap(hostActivity);
		pluginReflector = Reflector.wrap(pluginActivity);
	}

	public void onCreate(Bundle savedInstanceState) {
		// Unlike the other steps there is no reflective path here;
		// Instrumentation.callActivityOnCreate ends in the plugin's onCreate.
		instrumentation.callActivityOnCreate(pluginActivity, savedInstanceState);
	}

	public void onStart() {
		try {
			// Any exception, whether the method is missing or the call fails, sends control to the
			// Instrumentation fallback below.
			pluginReflector.call("performStart");
		} catch (Exception e) {
			instrumentation.callActivityOnStart(pluginActivity);
		}
	}

	public void onRestart() {
		try {
			pluginReflector.call("performRestart");
		} catch (Exception e) {
			instrumentation.callActivityOnRestart(pluginActivity);
		}
	}

	public void onResume() {
		// 记录当前显示的插件 Activity
		ActivityClassHolder.activityClass = pluginActivity.getClass().getName();
		try {
			pluginReflector.call("performResume");
		} catch (Exception e) {
			instrumentation.callActivityOnResume(pluginActivity);
		}
	}

	public void onPostResume() {
		// onPostResume is protected on Activity, so it is reached only by reflection and has no
		// fallback here.
		pluginReflector.call("onPostResume");
	}

	public void onPause() {
		try {
			pluginReflector.call("performPause");
		} catch (Exception e) {
			instrumentation.callActivityOnPause(pluginActivity);
		}
	}

	public void onStop() {
		try {
			pluginReflector.call("performStop");
		} catch (Exception e) {
			instrumentation.callActivityOnStop(pluginActivity);
		}
	}

	public void onDestroy() {
		try {
			pluginReflector.call("performDestroy");
		} catch (Exception e) {
			instrumentation.callActivityOnDestroy(pluginActivity);
		}
	}

	public void onNewIntent(Intent intent) {
		instrumentation.callActivityOnNewIntent(pluginActivity, intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 优先调用插件的 dispatchActivityResult, 失败时退回 onActivityResult
		try {
			// dispatchActivityResult takes a leading "who" string; null routes the result to the
			// Activity itself rather than to a fragment.
			pluginReflector.invoke("dispatchActivityResult", null, requestCode, resultCode, data);
		} catch (Exception exp) {
			pluginReflector.invoke("onActivityResult", requestCode, resultCode, data);
		}
	}

	/**
	 * This and the following callbacks are public on Activity, so they go straight to the plugin
	 * instance and return its result unchanged.
	 */
	public void onBackPressed() {
		pluginActivity.onBackPressed();
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return pluginActivity.onKeyDown(keyCode, msg);
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		return pluginActivity.onKeyUp(keyCode, msg);
	}

	public void dumpState(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		pluginActivity.dump(prefix, fd, writer, args);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		pluginActivity.onConfigurationChanged(newConfig);
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		pluginActivity.onWindowAttributesChanged(params);
	}

	public void onAttachedToWindow() {
		pluginActivity.onAttachedToWindow();
	}

	public void onDetachedFromWindow() {
		pluginActivity.onDetachedFromWindow();
	}

	public void onAttachFragment(Fragment fragment) {
		pluginActivity.onAttachFragment(fragment);
	}

	/**
	 * Two onCreateView overloads are exposed under separate names so the host can route each one.
	 */
	public View onCreateViewByName(String name, Context context, AttributeSet attrs) {
		return pluginActivity.onCreateView(name, context, attrs);
	}

	public View onCreateViewWithParent(View parent, String name, Context context, AttributeSet attrs) {
		return pluginActivity.onCreateView(parent, name, context, attrs);
	}

	public View onCreatePanelView(int featureId) {
		return pluginActivity.onCreatePanelView(featureId);
	}

	public void onOptionsMenuClosed(Menu menu) {
		pluginActivity.onOptionsMenuClosed(menu);
	}

	public void onPanelClosed(int featureId, Menu menu) {
		pluginActivity.onPanelClosed(featureId, menu);
	}

	public CharSequence onCreateDescription() {
		return pluginActivity.onCreateDescription();
	}

	public boolean onGenericMotionEvent(android.view.MotionEvent event) {
		return pluginActivity.onGenericMotionEvent(event);
	}

	public void onContentChanged() {
		pluginActivity.onContentChanged();
	}

	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return pluginActivity.onCreateThumbnail(outBitmap, canvas);
	}

	/**
	 * The transition applies through the plugin Activity, whose token and window come from the
	 * host after hookInstrumentation.
	 */
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		pluginActivity.overridePendingTransition(enterAnim, exitAnim);
	}

	public void hookInstrumentation() {
		// if this activity has attached to BaseContext,just return.
		if (pluginActivity.getBaseContext() != null)
			return;

		try {
			// 取宿主的 Instrumentation, 由 PluginInstrumentation 包装后供插件中的 Activity 使用
			Instrumentation pluginInstru = (Instrumentation) hostReflector.getField("mInstrumentation");

			// 对 Activity 进行 Attach 处理
			// attach 的参数随 API 版本变化 故按版本分别处理
			switch (android.os.Build.VERSION.SDK_INT) {
			case 21:
				// 21 版本代码
				attachApi21(pluginInstru);
				break;
			case 22:
			case 23:
				// 22,23 版本代码
				attachApi22(pluginInstru);
				break;
			default:
				// 其他版本代码
				attachDefault(pluginInstru);
				break;
			}

			// 设置 Activity 的 mWindow 为 宿主的 mWindow
			pluginReflector.setField("mWindow", hostActivity.getWindow());

			// 设置 Activity 的 mWindow 的 mCallback 为 插件的 Activity
			pluginActivity.getWindow().setCallback(pluginActivity);

			// 将宿主 BaseContext 的 OuterContext 设为插件 Activity
			Reflector.wrap(hostActivity.getBaseContext()).invoke("setOuterContext", pluginActivity);

		} catch (PluginException2 e) {
			// Failures are only printed, so the plugin Activity can be left partly attached and
			// onCreate still runs afterwards.
			e.printStackTrace();
		}
	}

	/**
	 * Arguments follow the older attach order: context, thread, instrumentation, token, ident,
	 * application, intent, info, title, parent, id, last non-config instance, config. A null
	 * mEmbeddedID becomes 0 for the int ident, and the plugin's Application is used when it has
	 * one, otherwise the host's.
	 */
	private void attachDefault(Instrumentation instrument) {
		Intent intent = hostActivity.getIntent();
		// ClassLoader 可能依赖闭包 Intent 故需要 预先设置
		intent.setExtrasClassLoader(plugin.classLoader);
		pluginReflector.invoke("attach", hostActivity, hostReflector.getField("mMainThread"), new PluginInstrumentation(
				instrument, plugin), hostReflector.getField("mToken"), hostReflector.getField("mEmbeddedID") == null ? Integer.valueOf(0)
				: hostReflector.getField("mEmbeddedID"),
				plugin.application == null ? hostActivity.getApplication() : plugin.application, intent,
				hostReflector.getField("mActivityInfo"), hostActivity.getTitle(), hostActivity.getParent(),
				hostReflector.getField("mEmbeddedID"), hostActivity.getLastNonConfigurationInstance(),
				hostReflector.getField("mCurrentConfig"));
	}

	/**
	 * Same argument list as attachDefault, with the host's voice interactor appended.
	 */
	private void attachApi21(Instrumentation instrument) {
		Intent intent = hostActivity.getIntent();
		// ClassLoader 可能依赖闭包 Intent 故需要 预先设置
		intent.setExtrasClassLoader(plugin.classLoader);
		pluginReflector.invoke("attach", hostActivity, hostReflector.getField("mMainThread"), new PluginInstrumentation(
				instrument, plugin), hostReflector.getField("mToken"), hostReflector.getField("mEmbeddedID") == null ? Integer.valueOf(0)
				: hostReflector.getField("mEmbeddedID"),
				plugin.application == null ? hostActivity.getApplication() : plugin.application, intent,
				hostReflector.getField("mActivityInfo"), hostActivity.getTitle(), hostActivity.getParent(),
				hostReflector.getField("mEmbeddedID"), hostActivity.getLastNonConfigurationInstance(),
				hostReflector.getField("mCurrentConfig"), hostReflector.getField("mVoiceInteractor"));
	}

	/**
	 * Same as attachApi21 but with the host's referrer placed before the voice interactor.
	 */
	private void attachApi22(Instrumentation instrument) {
		Intent intent = hostActivity.getIntent();
		// ClassLoader 可能依赖闭包 Intent 故需要 预先设置
		intent.setExtrasClassLoader(plugin.classLoader);
		pluginReflector.invoke("attach", hostActivity, hostReflector.getField("mMainThread"), new PluginInstrumentation(
				instrument, plugin), hostReflector.getField("mToken"), hostReflector.getField("mEmbeddedID") == null ? Integer.valueOf(0)
				: hostReflector.getField("mEmbeddedID"),
				plugin.application == null ? hostActivity.getApplication() : plugin.application, intent,
				hostReflector.getField("mActivityInfo"), hostActivity.getTitle(), hostActivity.getParent(),
				hostReflector.getField("mEmbeddedID"), hostActivity.getLastNonConfigurationInstance(),
				hostReflector.getField("mCurrentConfig"), hostReflector.getField("mReferrer"),
				hostReflector.getField("mVoiceInteractor"));
	}

}
