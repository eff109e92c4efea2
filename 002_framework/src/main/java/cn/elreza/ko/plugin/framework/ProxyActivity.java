/*
 * Hosts an activity class from a separately loaded plugin APK inside this one registered activity.
 * onCreate picks the plugin path from the launch intent's action or from saved state, and stores
 * it in the shared PluginManager.environment. It then fills in that environment's class loader,
 * assets, resources, theme and application, and instantiates the plugin activity. An
 * ActivityDelegate wraps the new instance and receives the lifecycle, input and view callbacks.
 * The resource, class loader, package and context getters answer from the plugin environment once
 * loaded, and service starts and shortcut broadcasts are rewritten so they come back through this
 * proxy.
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
import cn.elreza.ko.plugin.framework.hook.ActivityDelegate;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.service.ProxyService;
import cn.elreza.ko.plugin.framework.utils.PluginConstants;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ProxyActivity extends Activity {

    private static final String TAG = ProxyActivity.class.getSimpleName();

    /**
     * Set by loadPlugin to the shared PluginManager.environment object, so changes made through
     * either reference are seen by both; cleared in onDestroy, after which the getters fall back
     * to the host's own values.
     */
    private PluginEnvironment plugin;
    /**
     * Null until onCreate has built it, and again after onDestroy, which is why every forwarding
     * callback checks it first.
     */
    private ActivityDelegate activityDelegate;

    /**
     * Launch intent action kept for initTopActivity, which parses it a second time to choose the
     * activity class.
     */
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d(TAG, "start to loadPlugin.");

        // The action selects the plugin as well as the target activity: for example "p.apk&a.Main"
        // splits into the path "p.apk" here and the class "a.Main" in initTopActivity.
        action = getIntent().getAction();

        if (!TextUtils.isEmpty(action)) {
            // The action is either "<plugin path>&<activity class>" or a pay action.
            if (action.contains("&")) {
                // An action such as "&a.Main" yields an empty first part and so reaches the
                // exception below.
                String apkPath = action.split("&")[0];
                if (TextUtils.isEmpty(apkPath)) {
                    throw new PluginException("Plugin path is null.");
                }
                File file = new File(apkPath);
                if (file.exists()) {
                    // A plug-in other than the running one must pass PluginOpener's signature check.
                    if ((PluginManager.environment == null || !PluginManager.environment.apkPath.equals(apkPath))
                            && PluginLoader.checkSignature(this, apkPath) == 0) {
                        throw new PluginException("Plugin start failed : Unknown error.");
                    }
                    // A different path releases the old environment and starts a blank one, so
                    // that loadPlugin rebuilds every field; the same path keeps the environment
                    // and its loaded state.
                    if (PluginManager.environment != null) {
                        if (!PluginManager.environment.apkPath.equals(apkPath)) {
                            PluginManager.releaseEnvironment();
                            PluginManager.environment = new PluginEnvironment();
                        }
                    } else {
                        PluginManager.environment = new PluginEnvironment();
                    }
                    PluginManager.environment.apkPath = apkPath;
                } else {
                    Log.e(TAG, apkPath + " file does not exist.");
                    // A missing plugin file ends the whole process rather than only this activity.
                    System.exit(0);
                }

            } else if (action.contains("cn.elreza.ko.pay.action")) {

                // The pay action carries no path of its own, so the path comes from PluginLoader
                // and the target activity is later read from the "pay_activity_action" extra.
                String apkPath = PluginLoader.getDexPath(this);
                if (TextUtils.isEmpty(apkPath)) {
                    throw new PluginException("Plugin path is null.");
                }
                File file = new File(apkPath);
                if (file.exists()) {
                    if (PluginManager.environment != null) {
                        if (!PluginManager.environment.apkPath.equals(apkPath)) {
                            PluginManager.releaseEnvironment();
                            PluginManager.environment = new PluginEnvironment();
                        }
                    } else {
                        PluginManager.environment = new PluginEnvironment();
                    }
                    PluginManager.environment.apkPath = apkPath;
                } else {
                    Log.e(TAG, apkPath + " file does not exist.");
                    System.exit(0);
                }

                PluginManager.environment.apkPath = apkPath;
            }

        }

        // After process death the static environment is gone, so the path written by
        // onSaveInstanceState is restored here; when present it replaces any path chosen from the
        // action above.
        if (savedInstanceState != null) {
            String apkPath = savedInstanceState.getString("no_dex_path");
            if (apkPath != null) {
                if (PluginManager.environment == null) {
                    PluginManager.environment = new PluginEnvironment();
                }
                PluginManager.environment.apkPath = apkPath;
            }

        }

        // Must run before super.onCreate, because the overridden getResources, getTheme, getAssets
        // and getClassLoader only answer from the plugin once the plugin field is set.
        loadPlugin();

        Log.d(TAG, "finish loadPlugin");
        Log.d(TAG, "mPlugin.currentPluginActivity=" + plugin.hostActivity);

        // Instrumentation is hooked before super.onCreate so the framework's create sequence
        // already runs with the hook installed; the delegate then creates the plugin activity with
        // the same saved state.
        ActivityDelegate delegate = new ActivityDelegate(ProxyActivity.this, plugin.hostActivity, plugin);
        delegate.hookInstrumentation();
        activityDelegate = delegate;

        super.onCreate(savedInstanceState);
        Log.d(TAG, ProxyActivity.this.toString() + ".onCreate");
        delegate.onCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreate under the same key to rebuild the environment after the activity
        // is recreated.
        outState.putString("no_dex_path", plugin.apkPath);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onStart");

        // Most lifecycle callbacks run the plugin activity first and the framework's own handling
        // second.
        if (activityDelegate != null) {
            activityDelegate.onStart();
        }

        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onRestart");

        if (activityDelegate != null) {
            activityDelegate.onRestart();
        }

        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onResume");

        if (activityDelegate != null) {
            activityDelegate.onResume();
        }

        super.onResume();
    }

    @Override
    protected void onPostResume() {
        Log.d(TAG, "onPostResume");

        if (activityDelegate != null) {
            activityDelegate.onPostResume();
        }

        super.onPostResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onPause");

        if (activityDelegate != null) {
            activityDelegate.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onStop");

        if (activityDelegate != null) {
            activityDelegate.onStop();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onDestroy");

        if (activityDelegate != null) {
            activityDelegate.onDestroy();
        }

        plugin = null;
        activityDelegate = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onBackPressed");

        if (activityDelegate != null) {
            activityDelegate.onBackPressed();
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onKeyDown");
        // When a delegate exists the key result comes only from it and super.onKeyDown is not
        // called.
        if (activityDelegate != null) {
            return activityDelegate.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onKeyUp");

        if (activityDelegate != null) {
            return activityDelegate.onKeyUp(keyCode, event);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // Before loadPlugin and after onDestroy the plugin field is null, and the host's resources
        // are used; the same fallback applies when the environment has no resources yet.
        if (plugin == null) {
            return super.getResources();
        }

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
        // Returns the plugin's class loader once bound, so classes named in plugin layouts and
        // intents resolve against the plugin APK.
        return plugin == null || plugin.classLoader == null ? super.getClassLoader()
                : plugin.classLoader;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Host state is dumped first, then the plugin activity's state is appended to the same
        // writer.
        super.dump(prefix, fd, writer, args);

        if (activityDelegate != null) {
            activityDelegate.dumpState(prefix, fd, writer, args);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onConfigurationChanged");

        if (activityDelegate != null) {
            activityDelegate.onConfigurationChanged(newConfig);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (activityDelegate != null) {
            activityDelegate.onWindowAttributesChanged(params);
        }

        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onAttachedToWindow");

        // Window attach and detach, new intents, results and fragment attachment reach the
        // framework first and the plugin activity afterwards.
        super.onAttachedToWindow();
        if (activityDelegate != null) {
            activityDelegate.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onDetachedFromWindow");

        super.onDetachedFromWindow();
        if (activityDelegate != null) {
            activityDelegate.onDetachedFromWindow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onNewIntent");

        super.onNewIntent(intent);

        if (activityDelegate != null) {
            activityDelegate.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        if (activityDelegate != null) {
            activityDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onAttachFragment");

        super.onAttachFragment(fragment);

        if (activityDelegate != null) {
            activityDelegate.onAttachFragment(fragment);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onCreateView");

        if (activityDelegate != null) {
            // View inflation is handed fully to the delegate when present, so plugin layouts can
            // create their own view classes.
            return activityDelegate.onCreateViewByName(name, context, attrs);
        }

        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onCreateView parent");

        if (activityDelegate != null) {
            return activityDelegate.onCreateViewWithParent(parent, name, context, attrs);
        }

        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onCreatePanelView");

        if (activityDelegate != null) {
            return activityDelegate.onCreatePanelView(featureId);
        }

        return super.onCreatePanelView(featureId);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onOptionsMenuClosed");

        if (activityDelegate != null) {
            activityDelegate.onOptionsMenuClosed(menu);
        }

        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPanelClosed(int level, Menu menu) {
        Log.d(TAG, "onPanelClosed");

        if (activityDelegate != null) {
            activityDelegate.onPanelClosed(level, menu);
        }

        super.onPanelClosed(level, menu);
    }

    @Override
    public CharSequence onCreateDescription() {
        Log.d(TAG, ProxyActivity.this.toString() + ".onCreateDescription");

        if (activityDelegate != null) {
            return activityDelegate.onCreateDescription();
        }

        return super.onCreateDescription();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onGenericMotionEvent");

        if (activityDelegate != null) {
            return activityDelegate.onGenericMotionEvent(event);
        }

        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onContentChanged() {
        Log.d(TAG, "onContentChanged");

        if (activityDelegate != null) {
            activityDelegate.onContentChanged();
        }

        super.onContentChanged();
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Log.d(TAG, ProxyActivity.this.toString() + ".onCreateThumbnail");

        if (activityDelegate != null) {
            return activityDelegate.onCreateThumbnail(outBitmap, canvas);
        }

        return super.onCreateThumbnail(outBitmap, canvas);
    }

    @Override
    public ComponentName startService(Intent service) {
        // Every started service is redirected to ProxyService; the original class name travels in
        // the "plugin_service_name" extra unless it already names ProxyService. An intent without
        // a component still goes to ProxyService, but without the extra.
        if (service.getComponent() != null) {
            String serviceName = service.getComponent().getClassName();

            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(TAG, ProxyActivity.this.toString() + ".ProxyActivity startService " + serviceName);

                if (!serviceName.equals(ProxyService.class.getName())) {
                    service.putExtra("plugin_service_name", serviceName);
                }
            }
        }

        service.setClass(this, ProxyService.class);

        return super.startService(service);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Uses the same redirection as startService, so bound plugin services are also resolved by
        // ProxyService.
        if (service.getComponent() != null) {
            String serviceName = service.getComponent().getClassName();
            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(TAG, ProxyActivity.this.toString() + ".ProxyActivity bindService " + serviceName);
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
        if (activityDelegate != null) {
            activityDelegate.overridePendingTransition(enterAnim, exitAnim);
        }

        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void sendBroadcast(Intent intent) {

        Log.d(TAG, ProxyActivity.this.toString() + ".sendBroadcast : " + intent.getAction());

        // Launcher shortcut intents are rewritten so the shortcut reopens this proxy with an
        // action in the "<path>&<class>" form that onCreate parses.
        if (intent.getAction() != null && (intent.getAction().contains("com.android.launcher.action.INSTALL_SHORTCUT")
                || intent.getAction().contains("com.android.launcher.action.UNINSTALL_SHORTCUT"))) {

            Intent tmpIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (tmpIntent != null) {
                ComponentName cn = tmpIntent.getComponent();
                // Default target is the first activity declared in the plugin package; this needs
                // packageInfo to be loaded already.
                String className = plugin.packageInfo.activities[0].name;
                if (cn != null) {
                    className = cn.getClassName();
                    // A shortcut that already points at a proxy activity falls back to the first
                    // plugin activity, because the proxy class itself cannot be instantiated as a
                    // plugin activity.
                    if (className.contains("ProxyActivity")) {
                        className = plugin.packageInfo.activities[0].name;
                    }

                } else {

                    // Without a component, the shortcut intent's own action is taken as the class
                    // name, for example an action "a.Main" becomes "p.apk&a.Main".
                    String action = tmpIntent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        className = action;
                    }
                }
                tmpIntent.setAction(plugin.apkPath + "&" + className);

                Log.d(TAG, "sendBroadcast action : " + tmpIntent.getAction());
                // The component is set from the host context so the launcher starts the host's
                // ProxyActivity rather than a class in the plugin.
                tmpIntent.setClass(plugin.hostContext, ProxyActivity.class);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tmpIntent);
            }
        }

        // Broadcasts go through the host context when one is known, otherwise through this
        // activity.
        if (plugin.hostContext != null) {
            Log.d(TAG, "mPlugin.hostApplicationContext.sendBroadcast(intent)");
            plugin.hostContext.sendBroadcast(intent);
        } else {
            Log.d(TAG, "super.sendBroadcast(intent);");
            super.sendBroadcast(intent);
        }
    }

    @Override
    public PackageManager getPackageManager() {
        Log.d(TAG, "getPackageManager");
        if (PluginManager.environment == null) {
            return super.getPackageManager();
        }

        // Created once and stored on the shared environment, wrapping the host's package manager,
        // so later proxies reuse the same instance.
        if (PluginManager.environment.packageManager == null) {
            PluginManager.environment.packageManager = new PluginPackageManager(PluginManager.environment.hostContext.getPackageManager());
        }

        // The plugin package manager is returned only after the plugin's package info is loaded;
        // before that the system one is used.
        if (PluginManager.environment.packageInfo == null) {

            Log.d(TAG, "PluginsManager.mPlugin.packageInfo == null, use default of system.");
            return super.getPackageManager();
        }

        Log.d(TAG, "use PackageManager of Plugin.");
        return PluginManager.environment.packageManager;
    }

    @Override
    public String getPackageName() {
        // Once package info is loaded, callers see the plugin's package name instead of the
        // host's.
        if (PluginManager.environment != null && PluginManager.environment.packageInfo != null) {
            return PluginManager.environment.packageInfo.packageName;
        } else {
            return super.getPackageName();
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns the plugin's Application once initApplication has created it, otherwise the host
        // application context.
        return plugin == null || plugin.application == null ? super.getApplicationContext()
                : plugin.application;
    }

    private PluginEnvironment loadPlugin() {

        // Needs onCreate or restored state to have set a non-empty path on the shared environment.
        if (PluginManager.environment == null || TextUtils.isEmpty(PluginManager.environment.apkPath)) {
            throw new PluginException(PluginConstants.PATH_LOST_MESSAGE);
        }

        plugin = PluginManager.environment;

        if (!new File(plugin.apkPath).exists()) {
            throw new PluginException("Plugin does not exist on : " + plugin.apkPath);
        }

        // The plugin field is already set here, but because application is still null the call
        // below still returns the host's application context.
        if (plugin.application == null && plugin.hostContext == null) {
            plugin.hostContext = getApplicationContext();
        }

        // Each step runs only while its field is still null, so a reused environment skips all of
        // them; the order is package info, class loader, assets, resources, theme, then
        // application.
        if (plugin.packageInfo == null) {
            PluginLoader.loadPackageInfo(plugin.hostContext, plugin);
        }

        if (plugin.classLoader == null) {
            PluginLoader.bindClassLoader(ProxyActivity.this, plugin);
        }

        if (plugin.assets == null) {
            PluginLoader.initAssetManager(ProxyActivity.this, plugin);
        }

        if (plugin.resources == null) {
            PluginLoader.initResources(ProxyActivity.this, plugin);
        }

        if (plugin.theme == null) {
            PluginLoader.initTheme(ProxyActivity.this, plugin);
        }

        if (plugin.application == null) {
            PluginLoader.initApplication(ProxyActivity.this, plugin);
        }

        Log.d(TAG, "Plugin can use now.");
        // Runs last, because it needs packageInfo for the default activity and the class loader to
        // instantiate the chosen class.
        initTopActivity(plugin);

        return plugin;
    }

    private void initTopActivity(final PluginEnvironment plugin) {
        Log.d(TAG, "Start to initialize plugin top activity.");

        // Works on a copy so that the action field keeps the full launch action.
        String targetAction = action;

        if (!TextUtils.isEmpty(targetAction)) {
            Log.d(TAG, "action : " + targetAction);

            // This special action always starts the first activity declared by the plugin.
            if (targetAction.equals("no_activity_proxy_now")) {
                ActivityClassHolder.activityClass = plugin.packageInfo.activities[0].name;
            } else {

                if (targetAction.contains("&")) {
                    // Keeps the part after "&", which is the activity name given by the launcher
                    // or by a rewritten shortcut.
                    targetAction = targetAction.split("&")[1];
                } else if (targetAction.contains("cn.elreza.ko.pay.action")) {
                    targetAction = getIntent().getStringExtra("pay_activity_action");
                }

                // The result of matchActivity is used when it is not empty; otherwise the target
                // string itself is treated as a class name.
                String className = PluginManager.matchActivity(targetAction);

                if (!TextUtils.isEmpty(className)) {
                    ActivityClassHolder.activityClass = className;
                } else {
                    ActivityClassHolder.activityClass = targetAction;
                }
            }

            Log.d(TAG, "match class : " + ActivityClassHolder.activityClass);
        } else {

            // Without an action the class left in ActivityClassHolder from an earlier launch is
            // reused, and only an empty holder falls back to the first declared activity.
            if (TextUtils.isEmpty(ActivityClassHolder.activityClass)) {
                ActivityClassHolder.activityClass = plugin.packageInfo.activities[0].name;
            }
        }

        // The chosen activity class name is stored in the environment's version field.
        plugin.version = ActivityClassHolder.activityClass;

        try {
            Log.d(TAG, "Initialize activity :" + plugin.version);
            // The no-argument constructor is called through the plugin's class loader, and the
            // instance becomes hostActivity, which onCreate hands to the ActivityDelegate.
            plugin.hostActivity = (Activity) plugin.classLoader.loadClass(plugin.version).newInstance();

        } catch (Exception e) {
            // Any loading or construction failure is rethrown as PluginException carrying only the
            // original message.
            throw new PluginException(e.getMessage());
        }
    }
}
