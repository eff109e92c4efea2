/*
 * Runs a plug-in Activity inside this real Activity. onCreate reads the launch intent's action to
 * choose the plug-in APK path and stores it in the shared static PluginManager.environment.
 * loadPlugin then fills in the missing package info, class loader, assets, resources, theme and
 * application, and initTopActivity instantiates the target plug-in Activity class. An
 * ActivityDelegate pairing this Activity with that instance receives the callbacks forwarded
 * below, while the getters return plug-in objects once they exist. Service calls are rerouted to
 * ProxyService, and launcher shortcut broadcasts are rewritten to reopen this Activity.
 */
package cn.elreza.ko.plugin.framework;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.hook.ActivityDelegate;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.service.ProxyService;
import cn.elreza.ko.plugin.framework.utils.PluginConstants;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Every forwarding override checks proxy for null, because proxy is assigned only near the end of
 * onCreate, after loadPlugin succeeds, and is cleared again in onDestroy.
 */
public class SingleInstanceProxyActivity extends Activity {

    private static final String LOG_TAG = SingleInstanceProxyActivity.class.getSimpleName();
    /**
     * Delegate that forwards callbacks to the plug-in Activity instance; it is null before the end
     * of onCreate and after onDestroy.
     */
    private ActivityDelegate proxy;
    /** Plugin info. */
    private PluginEnvironment plugin;
    /** Action of the launching intent. */
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "start to loadPlugin.");

        /*
         * 多个插件只有一个代理Activity时,插件路径改变则需要重新初始化PluginEnvironment
         * action包含"cn.elreza.ko.pay.action"表示支付模块启动的第一个Activity
         */
        action = getIntent().getAction();
        // A null or empty action skips both branches, so loadPlugin uses whatever path
        // PluginManager.environment already holds and throws if none is set.
        if (!TextUtils.isEmpty(action)) {
            // An action such as /path/p.apk&com.example.Main yields the APK path at index 0 of the
            // split here, and initTopActivity later takes the activity name at index 1;
            // sendBroadcast writes shortcut actions in this same form.
            if (action.contains("&")) {// 主动启动插件的Activity
                String pluginPath = action.split("&")[0];
                if (TextUtils.isEmpty(pluginPath)) {
                    // An action that begins with '&' produces an empty first segment and ends up
                    // here.
                    throw new PluginException("Plugin path is null.");
                }
                if (new File(pluginPath).exists()) {
                    // A plug-in other than the running one must pass PluginOpener's signature check.
                    if ((PluginManager.environment == null || !PluginManager.environment.apkPath.equals(pluginPath))
                            && PluginLoader.checkSignature(this, pluginPath) == 0) {
                        throw new PluginException("Plugin start failed : Unknown error.");
                    }
                    // Switching to a different APK releases the old environment and starts a blank
                    // one, so loadPlugin rebuilds every part; the same path keeps the existing
                    // environment and everything already loaded in it.
                    if (PluginManager.environment != null) {
                        if (!PluginManager.environment.apkPath.equals(pluginPath)) {
                            PluginManager.releaseEnvironment();
                            PluginManager.environment = new PluginEnvironment();
                        }
                    } else {
                        PluginManager.environment = new PluginEnvironment();
                    }
                    PluginManager.environment.apkPath = pluginPath;
                } else {
                    Log.e(LOG_TAG, pluginPath + " file does not exist.");
                    // A missing file ends the process instead of throwing, so loadPlugin is never
                    // reached.
                    System.exit(0);
                }

            } else if (action.contains("cn.elreza.ko.pay.action")) {// 即固定启动支付模块的ACTIVITY
                // The payment action takes its path from PluginLoader.getDexPath rather than from
                // the action string, and this branch calls no signature check.
                String pluginPath = PluginLoader.getDexPath(this);
                if (TextUtils.isEmpty(pluginPath)) {
                    throw new PluginException("Plugin path is null.");
                }
                if (new File(pluginPath).exists()) {
                    if (PluginManager.environment != null) {
                        if (!PluginManager.environment.apkPath.equals(pluginPath)) {
                            PluginManager.releaseEnvironment();
                            PluginManager.environment = new PluginEnvironment();
                        }
                    } else {
                        PluginManager.environment = new PluginEnvironment();
                    }
                    PluginManager.environment.apkPath = pluginPath;
                } else {
                    Log.e(LOG_TAG, pluginPath + " file does not exist.");
                    System.exit(0);
                }

                PluginManager.environment.apkPath = pluginPath;
            }
        }

        // loadPlugin runs before super.onCreate, so getResources, getTheme, getAssets and
        // getClassLoader already see a non-null plugin during the host's onCreate and the
        // delegate's onCreate.
        loadPlugin();
        Log.d(LOG_TAG, "finish loadPlugin");
        Log.d(LOG_TAG, "mPlugin.currentPluginActivity=" + plugin.hostActivity);
        // The delegate pairs this Activity with the instance created by initTopActivity;
        // hookInstrumentation runs before the field is assigned, so proxy stays null for any
        // callback arriving during that call.
        ActivityDelegate proxy = new ActivityDelegate(this, plugin.hostActivity, plugin);
        proxy.hookInstrumentation();
        this.proxy = proxy;
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, this.toString() + ".onCreate");
        // The plug-in's own onCreate runs only after the host's super.onCreate has finished.
        proxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Log.d(LOG_TAG, this.toString() + ".onStart");
        // Lifecycle callbacks forward to the plug-in before calling super, whereas the
        // window-attach, intent, result and fragment callbacks further down call super first.
        if (proxy != null) {
            proxy.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.d(LOG_TAG, this.toString() + ".onRestart");
        if (proxy != null) {
            proxy.onRestart();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.d(LOG_TAG, this.toString() + ".onResume");
        if (proxy != null) {
            proxy.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        Log.d(LOG_TAG, "onPostResume");
        if (proxy != null) {
            proxy.onPostResume();
        }
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        Log.d(LOG_TAG, this.toString() + ".onPause");
        if (proxy != null) {
            proxy.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(LOG_TAG, this.toString() + ".onStop");
        if (proxy != null) {
            proxy.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(LOG_TAG, this.toString() + ".onDestroy");
        if (proxy != null) {
            proxy.onDestroy();
        }
        // Both references are cleared after the delegate's onDestroy, so later getter calls fall
        // back to the host's objects; the shared PluginManager.environment is left in place for
        // the next launch.
        plugin = null;
        proxy = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d(LOG_TAG, this.toString() + ".onBackPressed");
        if (proxy != null) {
            proxy.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(LOG_TAG, this.toString() + ".onKeyDown");
        // When a delegate exists its result is returned as is and super.onKeyDown is not called
        // here, so default key handling depends on the delegate.
        if (proxy != null) {
            return proxy.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(LOG_TAG, this.toString() + ".onKeyUp");
        if (proxy != null) {
            return proxy.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public Resources getResources() {
        if (plugin == null) {
            return super.getResources();
        }
        // Falls back to the host's Resources before loadPlugin sets plugin and while initResources
        // has not yet produced a value.
        return plugin.resources == null ? super.getResources() : plugin.resources;
    }

    @Override
    public Resources.Theme getTheme() {
        if (plugin == null) {
            return super.getTheme();
        }
        return plugin.theme == null ? super.getTheme() : plugin.theme;
    }

    @Override
    public AssetManager getAssets() {
        if (plugin == null) {
            return super.getAssets();
        }
        return plugin.assets == null ? super.getAssets() : plugin.assets;
    }

    @Override
    public ClassLoader getClassLoader() {
        // Same fallback rule as the getters above: the plug-in class loader once bindClassLoader
        // has set it, otherwise the host's.
        if (plugin != null) {
            if (plugin.classLoader != null) {
                return plugin.classLoader;
            }
            return super.getClassLoader();
        }
        return super.getClassLoader();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Host state is written first, and the delegate then appends its own to the same writer.
        super.dump(prefix, fd, writer, args);
        if (proxy != null) {
            proxy.dumpState(prefix, fd, writer, args);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(LOG_TAG, this.toString() + ".onConfigurationChanged");
        if (proxy != null) {
            proxy.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (proxy != null) {
            proxy.onWindowAttributesChanged(params);
        }
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d(LOG_TAG, this.toString() + ".onAttachedToWindow");
        super.onAttachedToWindow();
        if (proxy != null) {
            proxy.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(LOG_TAG, this.toString() + ".onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (proxy != null) {
            proxy.onDetachedFromWindow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(LOG_TAG, this.toString() + ".onNewIntent");
        // super runs first, and the action field is not read again here, so a new intent with a
        // different action does not switch plug-ins.
        super.onNewIntent(intent);
        if (proxy != null) {
            proxy.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(LOG_TAG, this.toString() + ".onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (proxy != null) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Log.d(LOG_TAG, this.toString() + ".onAttachFragment");
        super.onAttachFragment(fragment);
        if (proxy != null) {
            proxy.onAttachFragment(fragment);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Log.d(LOG_TAG, this.toString() + ".onCreateView");
        if (proxy != null) {
            // With a delegate present, inflation by tag name is answered by the delegate alone and
            // the host default is not consulted, so a null from the delegate is returned as null.
            return proxy.onCreateViewByName(name, context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Log.d(LOG_TAG, this.toString() + ".onCreateView parent");
        if (proxy != null) {
            return proxy.onCreateViewWithParent(parent, name, context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        Log.d(LOG_TAG, this.toString() + ".onCreatePanelView");
        if (proxy != null) {
            return proxy.onCreatePanelView(featureId);
        }
        return super.onCreatePanelView(featureId);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        Log.d(LOG_TAG, this.toString() + ".onOptionsMenuClosed");
        if (proxy != null) {
            proxy.onOptionsMenuClosed(menu);
        }
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        Log.d(LOG_TAG, "onPanelClosed");
        if (proxy != null) {
            proxy.onPanelClosed(featureId, menu);
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public CharSequence onCreateDescription() {
        Log.d(LOG_TAG, this.toString() + ".onCreateDescription");
        if (proxy != null) {
            return proxy.onCreateDescription();
        }
        return super.onCreateDescription();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Log.d(LOG_TAG, this.toString() + ".onGenericMotionEvent");
        if (proxy != null) {
            return proxy.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onContentChanged() {
        Log.d(LOG_TAG, "onContentChanged");
        if (proxy != null) {
            proxy.onContentChanged();
        }
        super.onContentChanged();
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Log.d(LOG_TAG, this.toString() + ".onCreateThumbnail");
        if (proxy != null) {
            return proxy.onCreateThumbnail(outBitmap, canvas);
        }
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    @Override
    public ComponentName startService(Intent service) {
        // Every service intent is redirected to ProxyService, and the original target class is
        // kept in the plugin_service_name extra. Example: component com.example.PayService becomes
        // setClass(ProxyService) plus the extra com.example.PayService. An intent already aimed at
        // ProxyService, or one with no component, gets no extra but is still redirected.
        String serviceName = service.getComponent() != null ? service.getComponent().getClassName() : null;
        if (!TextUtils.isEmpty(serviceName)) {
            Log.d(LOG_TAG, this.toString() + ".ProxyActivity startService " + serviceName);
            if (!serviceName.equals(ProxyService.class.getName())) {
                service.putExtra("plugin_service_name", serviceName);
            }
        }
        service.setClass(this, ProxyService.class);
        return super.startService(service);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Same rewrite as startService, applied before binding, so the connection is always made
        // to ProxyService.
        if (service.getComponent() != null) {
            String serviceName = service.getComponent().getClassName();
            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(LOG_TAG, this.toString() + ".ProxyActivity bindService " + serviceName);
                if (!serviceName.equals(ProxyService.class.getName())) {
                    service.putExtra("plugin_service_name", serviceName);
                }
            }
        }
        service.setClass(this, ProxyService.class);
        return super.bindService(service, conn, flags);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (proxy != null) {
            proxy.overridePendingTransition(enterAnim, exitAnim);
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        Log.d(LOG_TAG, this.toString() + ".sendBroadcast : " + intent.getAction());
        // Only launcher install and uninstall shortcut broadcasts are rewritten; every other
        // intent reaches super unchanged.
        if (intent.getAction() != null && (intent.getAction().contains("com.android.launcher.action.INSTALL_SHORTCUT")
                || intent.getAction().contains("com.android.launcher.action.UNINSTALL_SHORTCUT"))) {
            Intent scIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (scIntent != null) {
                Log.d(LOG_TAG, "scIntent != null");
                ComponentName componentName = scIntent.getComponent();
                // The default target is the first activity in the plug-in's package info. It is
                // kept when the shortcut names a class containing ProxyActivity, or when it has no
                // component and no action.
                String activityAction = plugin.packageInfo.activities[0].name;
                if (componentName != null) {
                    String className = componentName.getClassName();
                    if (className.contains("ProxyActivity")) {
                        activityAction = plugin.packageInfo.activities[0].name;
                    } else {
                        activityAction = className;
                    }
                } else {
                    String action = scIntent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        activityAction = action;
                    }
                }
                // The resulting action, for example /path/p.apk&com.example.Main, is what
                // onCreate's '&' branch parses when the shortcut is opened, and setClass makes the
                // shortcut target this Activity.
                scIntent.setAction(plugin.apkPath + "&" + activityAction);// 携带插件路径与Activity的名称
                Log.d(LOG_TAG, "sendBroadcast action : " + scIntent.getAction());
                scIntent.setClass(this, SingleInstanceProxyActivity.class);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                        scIntent);
            }
        }
        super.sendBroadcast(intent);
    }

    @Override
    public PackageManager getPackageManager() {
        Log.d(LOG_TAG, "getPackageManager");
        // This method reads the shared PluginManager.environment rather than the plugin field, so
        // it applies even before loadPlugin runs or after onDestroy.
        if (PluginManager.environment == null) {
            return super.getPackageManager();
        }
        // The PluginPackageManager wrapping the host context's manager is created once and cached
        // in the environment, but it is returned only after packageInfo has been loaded.
        if (PluginManager.environment.packageManager == null) {
            PluginManager.environment.packageManager = new PluginPackageManager(PluginManager.environment.hostContext.getPackageManager());
        }

        if (PluginManager.environment.packageInfo == null) {
            Log.d(LOG_TAG, "PluginsManager.mPlugin.packageInfo == null, use default of system.");
            return super.getPackageManager();
        } else {
            Log.d(LOG_TAG, "use PackageManager of Plugin.");
            return PluginManager.environment.packageManager;
        }
    }

    @Override
    public String getPackageName() {
        // Reports the plug-in's package name once its package info is loaded, otherwise the
        // host's.
        if (PluginManager.environment == null || PluginManager.environment.packageInfo == null) {
            return super.getPackageName();
        } else {
            return PluginManager.environment.packageInfo.packageName;
        }
    }

    @Override
    public Context getApplicationContext() {
        // Until initApplication has run this returns the host application context; loadPlugin
        // relies on that fallback when it stores hostContext.
        if (plugin == null || plugin.application == null) {
            return super.getApplicationContext();
        }
        return plugin.application;
    }

    // initialize

    private PluginEnvironment loadPlugin() {
        // Builds only the missing parts of the shared environment, and throws when onCreate left
        // no path. An environment reused for the same path keeps everything already built.
        if (PluginManager.environment == null || TextUtils.isEmpty(PluginManager.environment.apkPath)) {
            throw new PluginException(PluginConstants.PATH_LOST_MESSAGE);
        }
        plugin = PluginManager.environment;
        // init plugin loader if it was necessary
        if (!new File(plugin.apkPath).exists()) {
            throw new PluginException("Plugin does not exist on : " + plugin.apkPath);
        }
        // hostContext is captured only while no plug-in application exists; plugin.application is
        // null here, so getApplicationContext returns the host's context.
        if (plugin.application == null && plugin.hostContext == null) {
            plugin.hostContext = getApplicationContext();
        }

        // Each step has its own null guard, so a partly built environment is completed rather than
        // rebuilt.
        if (plugin.packageInfo == null) {
            PluginLoader.loadPackageInfo(this, plugin);
        }
        if (plugin.classLoader == null) {
            PluginLoader.bindClassLoader(this, plugin);
        }

        if (plugin.assets == null) {
            PluginLoader.initAssetManager(this, plugin);
        }
        if (plugin.resources == null) {
            PluginLoader.initResources(this, plugin);
        }
        if (plugin.theme == null) {
            PluginLoader.initTheme(this, plugin);
        }
        if (plugin.application == null) {
            PluginLoader.initApplication(this, plugin);
        }
        Log.d(LOG_TAG, "Plugin can use now.");
        // initTopActivity runs last because it loads the target class through env.classLoader,
        // which bindClassLoader sets above.
        initTopActivity(plugin);
        return plugin;
    }

    private void initTopActivity(PluginEnvironment env) {
        Log.d(LOG_TAG, "Start to initialize plugin top activity.");
        // The resolved class name is stored in the static ActivityClassHolder.activityClass, which
        // persists across launches.
        String valueInHolder = action;
        if (!TextUtils.isEmpty(valueInHolder)) {
            Log.d(LOG_TAG, "action : " + valueInHolder);
            // 没有指定activity时,使用插件的第一个Activity
            if (valueInHolder.equals("no_activity_proxy_now")) {
                ActivityClassHolder.activityClass = env.packageInfo.activities[0].name;
            } else {
                if (valueInHolder.contains("&")) {
                    // For path&name actions the second '&'-separated segment is the requested
                    // activity; for payment actions the name comes from the pay_activity_action
                    // extra instead.
                    valueInHolder = valueInHolder.split("&")[1];
                } else if (valueInHolder.contains("cn.elreza.ko.pay.action")) {
                    valueInHolder = getIntent().getStringExtra("pay_activity_action");
                }
                // When matchActivity returns an empty result, the requested value itself is used
                // as the class name. Example: an action ending in &com.example.Main with no match
                // loads com.example.Main directly.
                String matchClassName = PluginManager.matchActivity(valueInHolder);
                if (!TextUtils.isEmpty(matchClassName)) {
                    ActivityClassHolder.activityClass = matchClassName;// 匹配成功则使用匹配的
                } else {
                    ActivityClassHolder.activityClass = valueInHolder;// 匹配失败,则使用原来的
                }
            }

            Log.d(LOG_TAG, "match class : " + ActivityClassHolder.activityClass);
        } else {
            // With no action, a class name left in the holder by an earlier launch is reused, and
            // only an empty holder falls back to the first declared activity.
            if (TextUtils.isEmpty(ActivityClassHolder.activityClass)) {
                ActivityClassHolder.activityClass = env.packageInfo.activities[0].name;
            }
        }
        // The chosen name is stored in env.version and instantiated through the plug-in class
        // loader with its no-argument constructor; any failure, such as a missing class, becomes a
        // PluginException carrying the original message.
        env.version = ActivityClassHolder.activityClass;
        try {
            Log.d(LOG_TAG, "Initialize activity :" + env.version);
            env.hostActivity = (Activity) env.classLoader.loadClass(env.version).newInstance();
        } catch (Exception e) {
            throw new PluginException(e.getMessage());
        }
    }
}
