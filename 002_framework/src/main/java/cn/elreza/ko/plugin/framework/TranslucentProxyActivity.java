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

import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.hook.ActivityDelegate;
import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.service.ProxyService;
import cn.elreza.ko.plugin.framework.utils.PluginConstants;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 代理Activity
 *
 */
public class TranslucentProxyActivity extends Activity {

    private static final String logTag = TranslucentProxyActivity.class.getSimpleName();

    // 当前的插件
    private PluginEnvironment mPlugin;
    private String pluginAction;

    private ActivityDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "start to loadPlugin.");
        this.pluginAction = getIntent().getAction();
        if(!TextUtils.isEmpty(pluginAction)){
            if(pluginAction.contains("&")){
                String p = pluginAction.split("&")[0];
                if(TextUtils.isEmpty(p)){
                    throw new PluginException("Plugin path is null.");
                }
                File f = new File(p);
                if(f.exists()) {
                    // A plug-in other than the running one must pass PluginOpener's signature check.
                    if ((PluginManager.environment == null || !PluginManager.environment.apkPath.equals(p))
                            && PluginLoader.checkSignature(this, p) == 0) {
                        throw new PluginException("Plugin start failed : Unknown error.");
                    }
                    if (PluginManager.environment != null) {
                        if (!PluginManager.environment.apkPath.equals(p)) {
                            PluginManager.releaseEnvironment();
                            PluginManager.environment = new PluginEnvironment();
                        }
                    } else {
                        PluginManager.environment = new PluginEnvironment();
                    }
                    PluginManager.environment.apkPath = p;
                }else{
                    Log.e(logTag, p + " file does not exist.");
                    System.exit(0);
                }
            }else if (pluginAction.contains("cn.elreza.ko.pay.action")) {
                String p = PluginLoader.getDexPath(this);
                if (TextUtils.isEmpty(p)) {
                    throw new PluginException("Plugin path is null.");
                }
                File f = new File(p);
                if (f.exists()) {
                    if (PluginManager.environment != null) {
                        if (!PluginManager.environment.apkPath.equals(p)) {
                            PluginManager.releaseEnvironment();
                            PluginManager.environment = new PluginEnvironment();
                        }
                    } else {
                        PluginManager.environment = new PluginEnvironment();
                    }
                    PluginManager.environment.apkPath = p;
                } else {
                    Log.e(logTag, p + " file does not exist.");
                    System.exit(0);
                }
                PluginManager.environment.apkPath = p;
            }
        }
        if(savedInstanceState!=null){
            String fk = savedInstanceState.getString("no_dex_path");
            if(fk!=null){
                if (PluginManager.environment == null) {
                    PluginManager.environment = new PluginEnvironment();
                }
                PluginManager.environment.apkPath = fk;
            }
        }
        mPlugin = loadPlugin();
        Log.d(logTag, "finish loadPlugin");

        Log.d(logTag, "mPlugin.currentPluginActivity=" + mPlugin.hostActivity);
        mDelegate = new ActivityDelegate(this, mPlugin.hostActivity, mPlugin);
        mDelegate.hookInstrumentation();

        super.onCreate(savedInstanceState);
        Log.d(logTag, this.toString() + ".onCreate");
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("no_dex_path", mPlugin.apkPath);
    }

    @Override
    protected void onStart() {
        Log.d(logTag, this.toString() + ".onStart");
        if (mDelegate != null)
            mDelegate.onStart();
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.d(logTag, this.toString() + ".onRestart");
        if (mDelegate != null)
            mDelegate.onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.d(logTag, this.toString() + ".onResume");
        if (mDelegate != null)
            mDelegate.onResume();
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        Log.d(logTag, "onPostResume");
        if (mDelegate != null)
            mDelegate.onPostResume();
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        Log.d(logTag, this.toString() + ".onPause");
        if (mDelegate != null)
            mDelegate.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(logTag, this.toString() + ".onStop");
        if (mDelegate != null)
            mDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(logTag, this.toString() + ".onDestroy");
        if (mDelegate != null)
            mDelegate.onDestroy();

        mPlugin = null;
        mDelegate = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d(logTag, this.toString() + ".onBackPressed");
        if (mDelegate != null)
            mDelegate.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(logTag, this.toString() + ".onKeyDown");
        if (mDelegate != null)
            return mDelegate.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(logTag, this.toString() + ".onKeyUp");
        if (mDelegate != null)
            return mDelegate.onKeyUp(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public Resources getResources() {
        if (mPlugin == null) {
            return super.getResources();
        }
        return mPlugin.resources == null ? super.getResources() : mPlugin.resources;
    }

    @Override
    public Resources.Theme getTheme() {
        if (mPlugin == null) {
            return super.getTheme();
        }
        return mPlugin.theme == null ? super.getTheme() : mPlugin.theme;
    }

    @Override
    public AssetManager getAssets() {
        if (mPlugin == null) {
            return super.getAssets();
        }
        return mPlugin.assets == null ? super.getAssets() : mPlugin.assets;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (mPlugin == null || mPlugin.classLoader == null) {
            return super.getClassLoader();
        }
        return mPlugin.classLoader;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
                     String[] args) {
        super.dump(prefix, fd, writer, args);
        if (mDelegate != null)
            mDelegate.dumpState(prefix, fd, writer, args);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(logTag, this.toString() + ".onConfigurationChanged");
        if (mDelegate != null)
            mDelegate.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (mDelegate != null)
            mDelegate.onWindowAttributesChanged(params);
        super.onWindowAttributesChanged(params);
    }

    public void onAttachedToWindow() {
        Log.d(logTag, this.toString() + ".onAttachedToWindow");
        super.onAttachedToWindow();
        if (mDelegate != null)
            mDelegate.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        Log.d(logTag, this.toString() + ".onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (mDelegate != null)
            mDelegate.onDetachedFromWindow();
    }

    protected void onNewIntent(Intent intent) {
        Log.d(logTag, this.toString() + ".onNewIntent");
        super.onNewIntent(intent);
        if (mDelegate != null)
            mDelegate.onNewIntent(intent);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, this.toString() + ".onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null)
            mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Log.d(logTag, this.toString() + ".onAttachFragment");
        super.onAttachFragment(fragment);
        if (mDelegate != null)
            mDelegate.onAttachFragment(fragment);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Log.d(logTag, this.toString() + ".onCreateView");
        if (mDelegate != null) {
            return mDelegate.onCreateViewByName(name, context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Log.d(logTag, this.toString() + ".onCreateView parent");

        if (mDelegate != null) {
            return mDelegate.onCreateViewWithParent(parent, name, context,
                    attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreatePanelView(int featureId) {
        Log.d(logTag, this.toString() + ".onCreatePanelView");

        if (mDelegate != null) {
            return mDelegate.onCreatePanelView(featureId);
        }
        return super.onCreatePanelView(featureId);
    }

    public void onOptionsMenuClosed(Menu menu) {
        Log.d(logTag, this.toString() + ".onOptionsMenuClosed");
        if (mDelegate != null) {
            mDelegate.onOptionsMenuClosed(menu);
        }
        super.onOptionsMenuClosed(menu);
    }

    public void onPanelClosed(int featureId, Menu menu) {
        Log.d(logTag, "onPanelClosed");
        if (mDelegate != null) {
            mDelegate.onPanelClosed(featureId, menu);
        }
        super.onPanelClosed(featureId, menu);
    }

    public CharSequence onCreateDescription() {
        Log.d(logTag, this.toString() + ".onCreateDescription");
        if (mDelegate != null) {
            return mDelegate.onCreateDescription();
        }
        return super.onCreateDescription();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        Log.d(logTag, this.toString() + ".onGenericMotionEvent");

        if (mDelegate != null) {
            return mDelegate.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    public void onContentChanged() {
        Log.d(logTag, "onContentChanged");
        if (mDelegate != null) {
            mDelegate.onContentChanged();
        }
        super.onContentChanged();
    }

    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Log.d(logTag, this.toString() + ".onCreateThumbnail");
        if (mDelegate != null) {
            return mDelegate.onCreateThumbnail(outBitmap, canvas);
        }
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    public ComponentName startService(Intent service) {
        if (service.getComponent() != null) {
            String pluginServiceName = service.getComponent().getClassName();
            if (!TextUtils.isEmpty(pluginServiceName)) {
                Log.d(logTag, this.toString() + ".ProxyActivity startService " + pluginServiceName);
                if (!pluginServiceName.equals(ProxyService.class.getName())){
                    service.putExtra("plugin_service_name", pluginServiceName);
                }
            }
        }
        service.setClass(this, ProxyService.class);
        return super.startService(service);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (service.getComponent() != null) {
            String pluginServiceName = service.getComponent().getClassName();
            if (!TextUtils.isEmpty(pluginServiceName)) {
                Log.d(logTag, this.toString() + ".ProxyActivity bindService " + pluginServiceName);

                if (!pluginServiceName.equals(ProxyService.class.getName())) {
                    service.putExtra("plugin_service_name", pluginServiceName);
                }
            }
        }
        service.setClass(this, ProxyService.class);
        return super.bindService(service, conn, flags);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (mDelegate != null) {
            mDelegate.overridePendingTransition(enterAnim, exitAnim);
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        Log.d(logTag, this.toString() + ".sendBroadcast : " + intent.getAction());
        if (intent.getAction() != null && (intent.getAction().contains("com.android.launcher.action.INSTALL_SHORTCUT")
                || intent.getAction().contains("com.android.launcher.action.UNINSTALL_SHORTCUT"))) {
            Intent shortcutIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (shortcutIntent != null) {
                ComponentName componentName = shortcutIntent
                        .getComponent();
                String activityClassName = mPlugin.packageInfo.activities[0].name;
                if (componentName != null) {
                    activityClassName = componentName
                            .getClassName();
                    if (activityClassName.contains("ProxyActivity")) {
                        activityClassName = mPlugin.packageInfo.activities[0].name;
                    }
                } else {
                    String action = shortcutIntent.getAction();
                    if (!TextUtils.isEmpty(action)) activityClassName = action;
                }
                String action = mPlugin.apkPath + "&" + activityClassName;
                shortcutIntent.setAction(action);
                Log.d(logTag, "sendBroadcast action : " + shortcutIntent.getAction());
                shortcutIntent.setClass(mPlugin.hostContext,
                        TranslucentProxyActivity.class);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                        shortcutIntent);
            }
        }
        if (mPlugin.hostContext != null)
            mPlugin.hostContext.sendBroadcast(intent);
        else
            super.sendBroadcast(intent);
    }

    /**
     * 如果实在找不到包管理器, 就使用系统的包管理器.
     */

    @Override
    public PackageManager getPackageManager() {
        Log.d(logTag, "getPackageManager");
        if (PluginManager.environment == null) {
            return super.getPackageManager();
        }
        if (PluginManager.environment.packageManager == null) {
            PluginManager.environment.packageManager = new PluginPackageManager(PluginManager.environment.hostContext.getPackageManager());
        }
        if (PluginManager.environment.packageInfo == null) {
            Log.d(logTag, "PluginsManager.mPlugin.packageInfo == null, use default of system.");
            return super.getPackageManager();
        } else {
            Log.d(logTag, "use PackageManager of Plugin.");
            return PluginManager.environment.packageManager;
        }

    }

    @Override
    public String getPackageName() {
        if (PluginManager.environment == null || PluginManager.environment.packageInfo == null) {
            return super.getPackageName();
        }
        return PluginManager.environment.packageInfo.packageName;
    }

    @Override
    public Context getApplicationContext() {
        if (mPlugin == null || mPlugin.application == null) {
            return super.getApplicationContext();
        }
        return mPlugin.application;
    }

    /**
     * 载入插件
     *
     * @return the loaded plugin
     */
    private PluginEnvironment loadPlugin() {
        if (PluginManager.environment == null || TextUtils.isEmpty(PluginManager.environment.apkPath)) {
            throw new PluginException(PluginConstants.PATH_LOST_MESSAGE);
        }
        mPlugin = PluginManager.environment;
        if (!new File(mPlugin.apkPath).exists()) {
            throw new PluginException("Plugin does not exist on : " + mPlugin.apkPath);
        }
        if (mPlugin.application == null && mPlugin.hostContext == null) {
            mPlugin.hostContext = getApplicationContext();
        }
        if (mPlugin.packageInfo == null)
            PluginLoader.loadPackageInfo(mPlugin.hostContext, mPlugin);
        if (mPlugin.classLoader == null)
            PluginLoader.bindClassLoader(this, mPlugin);
        if (mPlugin.assets == null)
            PluginLoader.initAssetManager(this, mPlugin);
        if (mPlugin.resources == null)
            PluginLoader.initResources(this, mPlugin);
        if (mPlugin.theme == null)
            PluginLoader.initTheme(this, mPlugin);
        if (mPlugin.application == null)
            PluginLoader.initApplication(this, mPlugin);
        Log.d(logTag, "Plugin can use now.");
        initPluginActivity(mPlugin);
        return mPlugin;
    }

    /**
     * 初始化插件的第一个Activity
     *
     * @param plugin plugin item
     */
    private void initPluginActivity(PluginEnvironment plugin) {
        Log.d(logTag, "Start to initialize plugin top activity.");
        String action = this.pluginAction;
        if (!TextUtils.isEmpty(action)) {
            Log.d(logTag, "action : " + action);

            if (action.equals("no_activity_proxy_now")) {
                ActivityClassHolder.activityClass = plugin.packageInfo.activities[0].name;
            } else {
                if (action.contains("&")) {
                    action = action.split("&")[1];
                } else if (action.contains("cn.elreza.ko.pay.action")) {
                    action = getIntent().getStringExtra("pay_activity_action");
                }
                String className = PluginManager.matchActivity(action);
                if (!TextUtils.isEmpty(className)) {
                    ActivityClassHolder.activityClass = className;
                } else {
                    ActivityClassHolder.activityClass = action;
                }
            }
            Log.d(logTag, "match class : " + ActivityClassHolder.activityClass);
        } else if (TextUtils.isEmpty(ActivityClassHolder.activityClass)) {
            ActivityClassHolder.activityClass = plugin.packageInfo.activities[0].name;
        }
        plugin.version = ActivityClassHolder.activityClass;
        try {
            Log.d(logTag, "Initialize activity :" + plugin.version);
            plugin.hostActivity = (Activity) plugin.classLoader.loadClass(plugin.version)
                    .newInstance();
        } catch (Exception e) {
            throw new PluginException(e.getMessage());
        }
    }
}
