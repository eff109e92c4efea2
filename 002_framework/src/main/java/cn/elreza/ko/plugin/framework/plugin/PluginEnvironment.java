/*
 * Holds everything loaded for one plugin: APK path, host context, package data, class loader,
 * theme, resources, optional Application, launching host Activity and bound service connections.
 * The hook classes read classLoader, packageInfo, application and hostContext from it while
 * routing launches and attaching Activities. release tears it down in order: unbinds the recorded
 * connections and calls onTerminate on the plugin Application, closes the asset managers, finishes
 * the host Activity, then clears the fields and the connection list.
 */
package cn.elreza.ko.plugin.framework.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.elreza.ko.plugin.framework.utils.Reflector;

import dalvik.system.DexClassLoader;

import java.util.ArrayList;

public class PluginEnvironment {
  
  public String apkPath;
  
  public Context hostContext;

  // 此插件包名
  public String pluginPackageName;
  // 此插件PackageInfo
  public PackageInfo packageInfo;
  // 此插件版本
  public String version = null;

  // 此插件ClassLoader
  public DexClassLoader classLoader;

  // 此插件Theme
  public Resources.Theme theme;

  // 此插件AssetManager
  public AssetManager assets;
  // 此插件Resources
  public Resources resources;

  // 此插件Application 如果此插件Application不为null 则表示用户在配置文件配置了 Application 则需要走用户自定义代码
  public Application application;
  
  // 此插件对应启动Activity 只有插件被启动才有
  public Activity hostActivity;
  // PackageManager
  public PackageManager packageManager;
  // 启动此插件需要绑定的Service
  public ArrayList<ServiceConnection> serviceConnections = new ArrayList<ServiceConnection>();

  public void release() {
    apkPath = null;
    // 解除Service绑定
    if (application != null) {
      // Connections are unbound only when a plugin Application exists, since its base context does
      // the unbinding; the list is still cleared at the end.
      for (ServiceConnection conn : serviceConnections) {
        application.getBaseContext().unbindService(conn);
      }

      // 清理插件资源
      application.onTerminate();
    }
    application = null;

    // 包名
    pluginPackageName = null;
    // PackageInfo
    packageInfo = null;
    // 版本
    version = null;
    // ClassLoader
    classLoader = null;
    // Theme
    theme = null;
    // Assets
    if (assets != null) {
      assets.close();
    }
    assets = null;
    // The AssetManager behind resources is closed on its own, because it is reached through
    // resources rather than the assets field.
    if (resources != null && resources.getAssets() != null) {
      resources.getAssets().close();
    }
    // Resources
    resources = null;
    // ReleaseActivity
    if (hostActivity != null) {
      // finish is reached through the reflector, and the field is cleared right after.
      Reflector.wrap(hostActivity).call("finish");
    }
    hostActivity = null;
    // releaseServiceConnections
    serviceConnections.clear();
  }
}
