/*
 * Runs an activity from a plug-in APK inside this real activity. onCreate works out the APK path
 * from the intent action (either "path&target" or the pay action) or from a path saved in the
 * instance state, and stores it in the shared PluginManager.environment. loadPlugin then fills in
 * that environment's package info, class loader, assets, resources, theme and application, and
 * creates the target activity class. An ActivityDelegate wrapping that instance receives the
 * lifecycle, input, window and menu callbacks. Resource, class-loader, package and application
 * lookups are answered from the plug-in when it has them, services are rerouted to ProxyService,
 * and shortcut broadcasts are rewritten to reopen this activity.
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

public class LandscapeProxyActivity extends Activity {

	private static final String logTag = LandscapeProxyActivity.class.getSimpleName();
	/**
	 * Same object as PluginManager.environment once loadPlugin runs; set back to null in
	 * onDestroy, so the getters then fall back to the host.
	 */
	private PluginEnvironment plugin;
	/**
	 * Null until onCreate has built it and again after onDestroy; every forwarding method checks
	 * it, so callbacks outside that window get plain Activity behaviour.
	 */
	private ActivityDelegate pluginDelegate;
	/**
	 * Raw intent action, kept because initTopActivity reads it again to choose the activity class.
	 */
	private String pluginAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "start to loadPlugin.");
		// Example: the action "/sdcard/a.apk&com.x.Main" gives the path "/sdcard/a.apk" here and
		// the target "com.x.Main" in initTopActivity.
		this.pluginAction = getIntent().getAction();
		if (!TextUtils.isEmpty(pluginAction)) {
			if (pluginAction.contains("&")) {
				String path = pluginAction.split("&")[0];
				if (TextUtils.isEmpty(path)) {
					throw new PluginException("Plugin path is null.");
				} else {
					if (new File(path).exists()) {
						// A plug-in other than the running one must pass PluginOpener's signature check.
						if ((PluginManager.environment == null || !PluginManager.environment.apkPath.equals(path))
								&& PluginLoader.checkSignature(this, path) == 0) {
							// A zero result from the check aborts the launch.
							throw new PluginException("Plugin start failed : Unknown error.");
						}
						// Opening a different APK releases the old environment and starts an empty
						// one. The same path reuses it, so loadPlugin skips rebuilding the parts
						// already loaded.
						if (PluginManager.environment != null) {
							if (!PluginManager.environment.apkPath.equals(path)) {
								PluginManager.releaseEnvironment();
								PluginManager.environment = new PluginEnvironment();
							}
						} else {
							PluginManager.environment = new PluginEnvironment();
						}
						PluginManager.environment.apkPath = path;
					} else {
						Log.e(logTag, path + " file does not exist.");
						// A missing APK ends the whole process instead of throwing.
						System.exit(0);
					}
				}
			} else if (pluginAction.contains("cn.elreza.ko.pay.action")) {
				// In this branch the path comes from PluginLoader rather than from the action, and
				// no signature check runs.
				String path = PluginLoader.getDexPath(this);
				if (TextUtils.isEmpty(path)) {
					throw new PluginException("Plugin path is null.");
				} else {
					if (new File(path).exists()) {
						if (PluginManager.environment != null) {
							if (!PluginManager.environment.apkPath.equals(path)) {
								PluginManager.releaseEnvironment();
								PluginManager.environment = new PluginEnvironment();
							}
						} else {
							PluginManager.environment = new PluginEnvironment();
						}
						PluginManager.environment.apkPath = path;
					} else {
						Log.e(logTag, path + " file does not exist.");
						System.exit(0);
					}
				}
				PluginManager.environment.apkPath = path;
			}
		}
		// After the process is recreated, the path saved by onSaveInstanceState replaces whatever
		// the action gave. The environment is recreated if the static state was lost, so the same
		// APK loads again.
		if(null != savedInstanceState){
			String path = savedInstanceState.getString("no_dex_path");
			if(null != path){
				if (PluginManager.environment == null) {
					PluginManager.environment = new PluginEnvironment();
				}
				PluginManager.environment.apkPath = path;
			}
		}
		// The environment and delegate are ready before super.onCreate, so the overridden getters
		// already return plug-in objects while it runs.
		loadPlugin();
		Log.d(logTag, "finish loadPlugin");
		Log.d(logTag, "mPlugin.currentPluginActivity=" + plugin.hostActivity);
		ActivityDelegate delegate = new ActivityDelegate(this, plugin.hostActivity, plugin);
		// The instrumentation hook is installed before the delegate's onCreate, which runs only
		// after the framework's own onCreate.
		delegate.hookInstrumentation();
		this.pluginDelegate = delegate;
		super.onCreate(savedInstanceState);
		Log.d(logTag, this.toString() + ".onCreate");
		delegate.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		Log.d(logTag, this.toString() + ".onStart");
		// The plug-in callback runs before the framework's. onRestart, onResume, onPostResume,
		// onPause and onStop use the same order.
		if (pluginDelegate != null)
			pluginDelegate.onStart();
		super.onStart();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key read back in onCreate to reload the same APK after recreation.
        outState.putString("no_dex_path", plugin.apkPath);
    }

	@Override
	protected void onRestart() {
		Log.d(logTag, this.toString() + ".onRestart");
		if (pluginDelegate != null)
			pluginDelegate.onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.d(logTag, this.toString() + ".onResume");
		if (pluginDelegate != null)
			pluginDelegate.onResume();
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		Log.d(logTag, "onPostResume");
		if (pluginDelegate != null)
			pluginDelegate.onPostResume();
		super.onPostResume();
	}

	@Override
	protected void onPause() {
		Log.d(logTag, this.toString() + ".onPause");
		if (pluginDelegate != null)
			pluginDelegate.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		Log.d(logTag, this.toString() + ".onStop");
		if (pluginDelegate != null)
			pluginDelegate.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d(logTag, this.toString() + ".onDestroy");
		if (pluginDelegate != null)
			pluginDelegate.onDestroy();
		// Dropping both references makes later calls skip the delegate and use host resources.
		this.plugin = null;
		this.pluginDelegate = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Log.d(logTag, this.toString() + ".onBackPressed");
		if (pluginDelegate != null) {
			pluginDelegate.onBackPressed();
		}
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(logTag, this.toString() + ".onKeyDown");
		if (pluginDelegate != null) {
			// While a delegate exists, its result is returned and super is not called, so key
			// handling is left entirely to the plug-in; onKeyUp works the same way.
			return pluginDelegate.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d(logTag, this.toString() + ".onKeyUp");
		if (pluginDelegate != null) {
			return pluginDelegate.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public Resources getResources() {
		if (plugin == null) {
			return super.getResources();
		}
		// Falls back to the host for each part the plug-in has not loaded; getTheme and getAssets
		// follow the same rule.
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
		if (plugin == null || plugin.classLoader == null) {
			return super.getClassLoader();
		}
		return plugin.classLoader;
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		super.dump(prefix, fd, writer, args);
		if (pluginDelegate != null) {
			// Host state is written first, then the plug-in's under the same prefix.
			pluginDelegate.dumpState(prefix, fd, writer, args);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(logTag, this.toString() + ".onConfigurationChanged");
		if (pluginDelegate != null) {
			pluginDelegate.onConfigurationChanged(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		if (pluginDelegate != null) {
			pluginDelegate.onWindowAttributesChanged(params);
		}
		super.onWindowAttributesChanged(params);
	}

	@Override
	public void onAttachedToWindow() {
		Log.d(logTag, this.toString() + ".onAttachedToWindow");
		// Window attach and detach call super first and the plug-in second, the reverse of the
		// lifecycle methods.
		super.onAttachedToWindow();
		if (pluginDelegate != null) {
			pluginDelegate.onAttachedToWindow();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		Log.d(logTag, this.toString() + ".onDetachedFromWindow");
		super.onDetachedFromWindow();
		if (pluginDelegate != null) {
			pluginDelegate.onDetachedFromWindow();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(logTag, this.toString() + ".onNewIntent");
		super.onNewIntent(intent);
		if (pluginDelegate != null) {
			pluginDelegate.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(logTag, this.toString() + ".onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		if (pluginDelegate != null) {
			pluginDelegate.onActivityResult(requestCode, resultCode, data);
		}
	}

    @Override
    public void onAttachFragment(Fragment fragment) {
        Log.d(logTag, this.toString() + ".onAttachFragment");
        super.onAttachFragment(fragment);
        if (pluginDelegate != null) {
            pluginDelegate.onAttachFragment(fragment);
        }
    }
    
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
		Log.d(logTag, this.toString() + ".onCreateView");
		if (pluginDelegate != null) {
			// Inflation of named views goes entirely through the delegate, so the plug-in can
			// build views from its own classes.
			return pluginDelegate.onCreateViewByName(name, context, attrs);
		}
		return super.onCreateView(name, context, attrs);
    }
    
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		Log.d(logTag, this.toString() + ".onCreateView parent");
		if (pluginDelegate != null) {
			return pluginDelegate.onCreateViewWithParent(parent, name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
    }
    
    @Override
    public View onCreatePanelView(int featureId) {
        Log.d(logTag, this.toString() + ".onCreatePanelView");
		if (pluginDelegate != null) {
			return pluginDelegate.onCreatePanelView(featureId);
		}
        return super.onCreatePanelView(featureId);
    }
    
    @Override
    public void onOptionsMenuClosed(Menu menu) {
		Log.d(logTag, this.toString() + ".onOptionsMenuClosed");
		if (pluginDelegate != null) {
			pluginDelegate.onOptionsMenuClosed(menu);
		}
        super.onOptionsMenuClosed(menu);
    }
    
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
		Log.d(logTag, "onPanelClosed");
		if (pluginDelegate != null) {
			pluginDelegate.onPanelClosed(featureId, menu);
		}
        super.onPanelClosed(featureId, menu);
    }
    
    @Override
    public CharSequence onCreateDescription() {
		Log.d(logTag, this.toString() + ".onCreateDescription");
		if (pluginDelegate != null) {
			return pluginDelegate.onCreateDescription();
		}
        return super.onCreateDescription();
    }
    
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
		Log.d(logTag, this.toString() + ".onGenericMotionEvent");
		if (pluginDelegate != null) {
			return pluginDelegate.onGenericMotionEvent(event);
		}
        return super.onGenericMotionEvent(event);
    }
    
    @Override
    public void onContentChanged() {
		Log.d(logTag, "onContentChanged");
		if (pluginDelegate != null) {
			pluginDelegate.onContentChanged();
		}
        super.onContentChanged();
    }
    
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		Log.d(logTag, this.toString() + ".onCreateThumbnail");
		if (pluginDelegate != null) {
			return pluginDelegate.onCreateThumbnail(outBitmap, canvas);
		}
        return super.onCreateThumbnail(outBitmap, canvas);
    }

	@Override
	public ComponentName startService(Intent intent) {
		// The requested class name is carried in the "plugin_service_name" extra, and the intent
		// is then always pointed at ProxyService. An intent with no component reaches ProxyService
		// without the extra.
		String pluginPackage = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (!TextUtils.isEmpty(pluginPackage)) {
			Log.d(logTag, this.toString() + ".ProxyActivity startService " + pluginPackage);
			// A call that already targets ProxyService gets no extra, so ProxyService is never
			// named as its own plug-in service.
			if(!pluginPackage.equals(ProxyService.class.getName())){
				intent.putExtra("plugin_service_name", pluginPackage);
			}
		}
		intent.setClass(this, ProxyService.class);
		return super.startService(intent);
	}

	@Override
	public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
		// Same rerouting as startService, with the component checked before it is read.
		if(null != intent.getComponent() ){
			String pluginPackage = intent.getComponent().getClassName();
			if (!TextUtils.isEmpty(pluginPackage)) {
				Log.d(logTag, this.toString() + ".ProxyActivity bindService " + pluginPackage);
				if (!pluginPackage.equals(ProxyService.class.getName())) {
					intent.putExtra("plugin_service_name", pluginPackage);
				}
			}
		}
		intent.setClass(this, ProxyService.class);
		return super.bindService(intent, conn, flags);
	}
	
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (pluginDelegate != null) {
            pluginDelegate.overridePendingTransition(enterAnim, exitAnim);
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }
	
	@Override
	public void sendBroadcast(Intent intent) {
		Log.d(logTag, this.toString() + ".sendBroadcast : " + intent.getAction());
		// Only shortcut install and uninstall broadcasts are rewritten, so that launching the
		// shortcut reopens this activity with an action onCreate can parse.
		if(intent.getAction() != null && (intent.getAction().contains("com.android.launcher.action.INSTALL_SHORTCUT")||
				intent.getAction().contains("com.android.launcher.action.UNINSTALL_SHORTCUT"))){
			Intent target = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			if (target != null) {
				// Defaults to the plug-in's first declared activity.
				String pluginAction = plugin.packageInfo.activities[0].name;
				ComponentName cn = target.getComponent();
				if(cn != null){
					pluginAction = cn.getClassName();
					// A target naming a proxy activity is swapped for the first declared activity,
					// so the shortcut does not point at a proxy.
					if(pluginAction.contains("ProxyActivity")){
						pluginAction = plugin.packageInfo.activities[0].name;
					}
				}else{
					// With no component, the target's own action is used. An empty action keeps
					// the first-activity default.
					String action = target.getAction();
					if(!TextUtils.isEmpty(action)){
						pluginAction = action;
					}
				}
				// Example: apkPath "/a.apk" and class "com.x.Main" give the action
				// "/a.apk&com.x.Main", the form onCreate splits at "&".
				target.setAction(plugin.apkPath+"&"+pluginAction);
				Log.d(logTag, "sendBroadcast action : "+target.getAction());
				target.setClass(plugin.hostContext, LandscapeProxyActivity.class);
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
			}
		}
		// Sent through the host context when there is one, so the broadcast goes out as the host.
		if (plugin.hostContext != null) {
			plugin.hostContext.sendBroadcast(intent);
		} else {
			super.sendBroadcast(intent);
		}
	}
	
	@Override
	public PackageManager getPackageManager() {
		Log.d(logTag, "getPackageManager");
		// Reads the static environment rather than this.plugin, so it also works before loadPlugin
		// has set the field.
		if (PluginManager.environment == null) {
			return super.getPackageManager();
		}
		if (PluginManager.environment.packageManager == null) {
			// Created once per environment and cached, wrapping the host's manager.
			PluginManager.environment.packageManager = new PluginPackageManager(PluginManager.environment.hostContext.getPackageManager());
		}
		// The plug-in manager is returned only after the plug-in's package info has loaded.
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
		// Reports the plug-in's package name once its package info is loaded.
		if (PluginManager.environment == null || PluginManager.environment.packageInfo == null) {
			return super.getPackageName();
		}
		return PluginManager.environment.packageInfo.packageName;
	}

	@Override
	public Context getApplicationContext() {
		// Returns the plug-in's Application once initApplication has made it.
		if (plugin == null || plugin.application == null) {
			return super.getApplicationContext();
		} else {
			return plugin.application;
		}
	}

	/**
	 * init some component of plugin.
	 */
	private PluginEnvironment loadPlugin() {
		// Requires a shared environment with a non-empty path; otherwise this throws before
		// anything loads.
		if (PluginManager.environment != null && !TextUtils.isEmpty(PluginManager.environment.apkPath)) {
			this.plugin = PluginManager.environment;
		} else {
			throw new PluginException(PluginConstants.PATH_LOST_MESSAGE);
		}
		if (!new File(plugin.apkPath).exists()) {
			throw new PluginException("Plugin does not exist on : " + plugin.apkPath);
		}
		// At this point plugin.application is null, so getApplicationContext still returns the
		// host's context, which becomes the plug-in's host context.
		if (plugin.application == null && plugin.hostContext == null) {
			plugin.hostContext = this.getApplicationContext();
		}
		// Each part is built only if missing, so a reused environment keeps its existing class
		// loader, resources and application.
		if (plugin.packageInfo == null) {
			PluginLoader.loadPackageInfo(plugin.hostContext, plugin);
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
		Log.d(logTag, "Plugin can use now.");
		// Runs last because creating the activity needs the class loader and package info set up
		// above.
		initTopActivity(plugin);
		return plugin;
	}

	private void initTopActivity(PluginEnvironment plugin) {
		Log.d(logTag, "Start to initialize plugin top activity.");
		// The class is picked from the action that onCreate stored.
		String action = pluginAction;
		if (!TextUtils.isEmpty(action)) {
			Log.d(logTag, "action : " + action);
			if (action.equals("no_activity_proxy_now")) {
				// without proxy activity, start the plugin's first activity.
				ActivityClassHolder.activityClass = plugin.packageInfo.activities[0].name;
			} else {
				if (action.contains("&")) {
					// Keeps the part after the separator, e.g. "com.x.Main" from
					// "/a.apk&com.x.Main".
					action = action.split("&")[1];
				} else if (action.contains("cn.elreza.ko.pay.action")) {
					// For pay launches, the target action comes from the "pay_activity_action"
					// extra instead of the action itself.
					action = getIntent().getStringExtra("pay_activity_action");
				}
				// PluginManager maps the action to a class name. An unmatched action is then taken
				// as a class name itself.
				String className = PluginManager.matchActivity(action);
				if (!TextUtils.isEmpty(className)) {
					ActivityClassHolder.activityClass = className;
				} else {
					// no match: use the action itself as the class name
					ActivityClassHolder.activityClass = action;
				}
			}
			Log.d(logTag, "match class : " + ActivityClassHolder.activityClass);
		} else {
			// With no action, a class chosen earlier in the static holder is kept; the first
			// declared activity is used only if none was set.
			if (TextUtils.isEmpty(ActivityClassHolder.activityClass)) {
				ActivityClassHolder.activityClass = plugin.packageInfo.activities[0].name;
			}
		}
		// The chosen class name is also kept on the environment in its version field.
		plugin.version = ActivityClassHolder.activityClass;
		try {
			Log.d(logTag, "Initialize activity :" + plugin.version);
			// Created with the plug-in class loader and a no-argument constructor. Any failure is
			// rethrown as a PluginException carrying only the message.
			plugin.hostActivity = (Activity) plugin.classLoader.loadClass(plugin.version).newInstance();
		} catch (Exception e) {
			throw new PluginException(e.getMessage());
		}
	}
	
}
