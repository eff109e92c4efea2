/*
 * Wraps the host's Instrumentation for an attached plugin Activity and reroutes the activity
 * launches it makes. Each execStartActivity resolves a target class from the explicit component
 * or, for non-system actions, from PluginManager.matchActivity, then tests it against the plugin
 * class loader. APK install intents, system actions, unmatched actions and classes the plugin
 * can't load go unchanged to the wrapped instance. Plugin targets are redirected to a proxy
 * Activity chosen from the plugin's ActivityInfo, after a duplicate check against
 * ActivityClassHolder, which ActivityDelegate.onResume also writes. Every launch is issued with
 * the host context as "who", and all other callbacks go straight to the wrapped instance.
 */
package cn.elreza.ko.plugin.framework.hook;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.elreza.ko.plugin.framework.LandscapeProxyActivity;
import cn.elreza.ko.plugin.framework.ProxyActivity;
import cn.elreza.ko.plugin.framework.TranslucentProxyActivity;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;
import cn.elreza.ko.plugin.framework.utils.Reflector;

public class PluginInstrumentation extends Instrumentation {
  private static final String TAG = PluginInstrumentation.class.getSimpleName();

  /**
   * execStartActivity is hidden on Instrumentation, so it can only be invoked through this
   * reflector; mInstru serves the public callbacks.
   */
  private Reflector mInstruRef;
  private Instrumentation mInstru;
  private PluginEnvironment mPlugin;

  public PluginInstrumentation(Instrumentation instru, PluginEnvironment plugin) {
    mInstru = instru;
    mInstruRef = Reflector.wrap(instru);
    mPlugin = plugin;
  }

  /**
   * Overload that carries an options Bundle; the six-argument overload below runs the same routing
   * without it.
   */
  public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
    ComponentName componentName = intent.getComponent();
    String type = intent.getType();
    
    // An APK MIME type means an install request, which only the host can serve.
    if (!TextUtils.isEmpty(type) && type.contains("application/vnd.android.package-archive")){
      return (ActivityResult) mInstruRef
        .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode, options).get();
    }
    
    ActivityInfo info = null;
    // No explicit component: the target must come from the action, if there is one.
    if (componentName == null) {
      // 获取action
      String action = intent.getAction();
      if (!TextUtils.isEmpty(action)){
        Log.d(TAG, "action :" + action);
        
        // 系统 action 交给宿主处理
        if (action.contains("android.intent.action")){
          return (ActivityResult) mInstruRef
            .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode, options).get();
        }
        
        // Maps a custom action to a plugin Activity class name; an empty result means no plugin
        // declares it, so the host handles the intent as is.
        String cls = PluginManager.matchActivity(action);
        if (TextUtils.isEmpty(cls)){
          return (ActivityResult) mInstruRef
            .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode, options).get();
        }
        
        Log.d(TAG, "match class :" + cls);
        // Only the class name of this component is used below; the host context just satisfies the
        // constructor.
        componentName = new ComponentName(mPlugin.hostContext, cls);
      }
    }

    // Reached when there is neither a component nor an action, leaving nothing to match.
    if (componentName == null) {
      return (ActivityResult) mInstruRef
        .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode, options).get();
    }
    String clsName = componentName.getClassName();
    // check local context->is 宿主 or 插件
    try {
      // A relative name is completed with the plugin package, e.g. package "com.example.p" and
      // ".Main" give "com.example.p.Main".
      if (clsName.startsWith(".")) {
        clsName = mPlugin.packageInfo.packageName + clsName;
      }
      // Loading is the membership test: success marks a plugin class, and ClassNotFoundException
      // marks a host class that launches unchanged.
      mPlugin.classLoader.loadClass(clsName);
    } catch (ClassNotFoundException e) {
      return (ActivityResult) mInstruRef.invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode, options)
          .get();
    }
    // 换成代理Activity
    intent.setClass(mPlugin.hostContext, ProxyActivity.class);
    // Looks up the plugin's declared ActivityInfo to pick the proxy and theme.
    info = PluginLoader.findActivity(mPlugin, clsName);
    
    //如果是横屏，加入横屏处理
    if (info.screenOrientation == 0){
      intent.setClass(mPlugin.hostContext, LandscapeProxyActivity.class);
    }
    
    // 透明插件
    if (info.theme != 0) {
      boolean transparent = PluginLoader.readThemeFlag(mPlugin, info.theme, clsName);
      if (transparent) {
        intent.setClass(mPlugin.hostContext, TranslucentProxyActivity.class);
      }
    }
    // 初始化 Activity 主题
    if (info.theme != 0) {
      // The plugin theme is applied to the calling context before the launch.
      PluginLoader.initThemeWithStyle(who, mPlugin, info.theme);
    }
    Log.i(TAG, "Jump to " + clsName);
    // 如果与上一次记录的 Class 一致 return null 表示拦截 不执行跳转
    if(clsName.equals(ActivityClassHolder.activityClass))
      return null;
    // Set before launching, so a second request for the same class before it resumes is dropped
    // too. Example: A shown, holder is A; starting A returns null; starting B stores B, then
    // launches.
    ActivityClassHolder.activityClass = clsName;
    return (ActivityResult) mInstruRef.invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode, options)
        .get();
  }

  /**
   * Same routing as the options overload above, for callers without an options Bundle; both must
   * change together.
   */
  public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
    ComponentName componentName = intent.getComponent();
    String type = intent.getType();
    
    if (!TextUtils.isEmpty(type) && type.contains("application/vnd.android.package-archive")){
      return (ActivityResult) mInstruRef
        .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode).get();
    }
    
    ActivityInfo info = null;
    if (componentName == null) {
      // 获取action
      String action = intent.getAction();
      if (!TextUtils.isEmpty(action)){
        Log.d(TAG, "action :" + action);
        
        // 系统 action 交给宿主处理
        if (action.contains("android.intent.action")){
          return (ActivityResult) mInstruRef
            .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode).get();
        }
        
        String cls = PluginManager.matchActivity(action);
        if (TextUtils.isEmpty(cls)){
          return (ActivityResult) mInstruRef
            .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode).get();
        }
        
        Log.d(TAG, "match class :" + cls);
        componentName = new ComponentName(mPlugin.hostContext, cls);
      }
    }

    if (componentName == null) {
      return (ActivityResult) mInstruRef
        .invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode).get();
    }
    String clsName = componentName.getClassName();
    // check local context->is 宿主 or 插件
    try {
      if (clsName.startsWith(".")) {
        clsName = mPlugin.packageInfo.packageName + clsName;
      }
      mPlugin.classLoader.loadClass(clsName);
    } catch (ClassNotFoundException e) {
      return (ActivityResult) mInstruRef.invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode).get();
    }
    // 换成代理Activity
    intent.setClass(mPlugin.hostContext, ProxyActivity.class);
    info = PluginLoader.findActivity(mPlugin, clsName);
    
    //如果是横屏，加入横屏处理
    if (info.screenOrientation == 0){
      intent.setClass(mPlugin.hostContext, LandscapeProxyActivity.class);
    }
    
    // 透明插件
    if (info.theme != 0) {
      boolean transparent = PluginLoader.readThemeFlag(mPlugin, info.theme, clsName);
      if (transparent) {
        intent.setClass(mPlugin.hostContext, TranslucentProxyActivity.class);
      }
    }
    // 初始化 Activity 主题
    if (info.theme != 0) {
      PluginLoader.initThemeWithStyle(who, mPlugin, info.theme);
    }
    Log.i(TAG, "Jump to " + clsName);
    // 如果与上一次记录的 Class 一致 return null 表示拦截 不执行跳转
    if(clsName.equals(ActivityClassHolder.activityClass))
      return null;
    ActivityClassHolder.activityClass = clsName;
    return (ActivityResult) mInstruRef.invoke("execStartActivity", mPlugin.hostContext, contextThread, token, target, intent, requestCode).get();
  }

  /**
   * From here on, each public Instrumentation callback is forwarded unchanged to the wrapped host
   * instance.
   */
  @Override
  public void onStart() {
    mInstru.onStart();
  }

  @Override
  public void onCreate(Bundle arguments) {
    mInstru.onCreate(arguments);
  }

  @Override
  public void onDestroy() {
    mInstru.onDestroy();
  }

  @Override
  public boolean onException(Object obj, Throwable e) {
    return mInstru.onException(obj, e);
  }

  @Override
  public void callApplicationOnCreate(Application app) {
    mInstru.callApplicationOnCreate(app);
  }

  @Override
  public void callActivityOnCreate(Activity activity, Bundle icicle) {
    mInstru.callActivityOnCreate(activity, icicle);
  }

  @Override
  public void callActivityOnStart(Activity activity) {
    mInstru.callActivityOnStart(activity);
  }

  @Override
  public void callActivityOnRestart(Activity activity) {
    mInstru.callActivityOnRestart(activity);
  }

  @Override
  public void callActivityOnResume(Activity activity) {
    mInstru.callActivityOnResume(activity);
  }

  @Override
  public void callActivityOnPause(Activity activity) {
    mInstru.callActivityOnPause(activity);
  }

  @Override
  public void callActivityOnStop(Activity activity) {
    mInstru.callActivityOnStop(activity);
  }

  @Override
  public void callActivityOnNewIntent(Activity activity, Intent intent) {
    mInstru.callActivityOnNewIntent(activity, intent);
  }

  @Override
  public void callActivityOnDestroy(Activity activity) {
    mInstru.callActivityOnDestroy(activity);
  }

  @Override
  public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    mInstru.callActivityOnRestoreInstanceState(activity, savedInstanceState);
  }

  @Override
  public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
    mInstru.callActivityOnSaveInstanceState(activity, outState);
  }

  @Override
  public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState) {
    mInstru.callActivityOnPostCreate(activity, savedInstanceState);
  }

  @Override
  public void callActivityOnUserLeaving(Activity activity) {
    mInstru.callActivityOnUserLeaving(activity);
  }
}
