/*
 * Hosts plugin Service classes inside this one host service. Each start, bind, rebind or unbind
 * request carries the plugin class name in the "plugin_service_name" extra. loadService prepares
 * the shared PluginManager.environment on first use, then returns a cached instance from
 * PluginManager.services or creates, attaches and caches a new one, and the request is forwarded
 * to it. Configuration, memory and destroy callbacks go to every cached instance. Once an
 * environment is attached, resources, assets and the class loader come from the plugin instead of
 * the host.
 */
package cn.elreza.ko.plugin.framework.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.File;

public class ProxyService extends Service {
    private static final String TAG = ProxyService.class.getSimpleName();
    /**
     * Points at PluginManager.environment after the first loadService call; while it is null,
     * getResources, getAssets and getClassLoader fall back to the host's own.
     */
    private PluginEnvironment mPluginInfo;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        // Registers this instance in PluginManager as the proxy that plugin services run through;
        // onStart repeats the registration.
        PluginManager.proxyService = this;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d(TAG, "onStart");
        super.onStart(intent, startId);
        PluginManager.proxyService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String serviceName = intent.getStringExtra("plugin_service_name");
            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(TAG, "onStartCommand : " + serviceName);
                Service service = loadService(serviceName);
                if (service != null) {
                    // The plugin's return value is not used, so the restart mode returned is
                    // always the proxy's own super result.
                    service.onStartCommand(intent, flags, startId);
                }
            }
        }
        
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            String serviceName = intent.getStringExtra("plugin_service_name");
            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(TAG, "onBind : " + serviceName);
                Service service = loadService(serviceName);
                if (service != null) {
                    // The plugin service's binder goes back to the client; with no name or a
                    // failed load the client gets null.
                    return service.onBind(intent);
                }
            }
        }
        
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (intent != null) {
            String serviceName = intent.getStringExtra("plugin_service_name");
            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(TAG, "onUnbind : " + serviceName);
                Service service = loadService(serviceName);
                if (service != null) {
                    // The plugin's answer is ignored, so whether onRebind is called later depends
                    // only on the proxy's super result, which is false by default.
                    service.onUnbind(intent);
                }
            }
        }
        
        return super.onUnbind(intent);
    }
    
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();

        // 通知Service们进行销毁
        for (Service service : PluginManager.services) {
            // Every cached plugin service is destroyed together with the proxy, and the list is
            // cleared so a later proxy instance creates fresh ones.
            service.onDestroy();
        }
        PluginManager.services.clear();
    }
    
    @Override
    public void onRebind(Intent intent) {
        if (intent != null) {
            String serviceName = intent.getStringExtra("plugin_service_name");
            if (!TextUtils.isEmpty(serviceName)) {
                Log.d(TAG, "onRebind : " + serviceName);
                Service service = loadService(serviceName);
                if (service != null) {
                    service.onRebind(intent);
                }
            }
        }
        
        super.onRebind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        // 通知service，处理配置项改变
        for (Service service : PluginManager.services) {
            service.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);

        // 通知service，系统清理内存
        for (Service service : PluginManager.services) {
            service.onTrimMemory(level);
        }
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();

        // 通知service，进行内存清理
        for (Service service : PluginManager.services) {
            service.onLowMemory();
        }
    }

    @Override
    public Resources getResources() {
        if (mPluginInfo == null)
            return super.getResources();

        return mPluginInfo.resources == null ? super.getResources() : mPluginInfo.resources;
    }

    @Override
    public AssetManager getAssets() {
        if (mPluginInfo == null)
            return super.getAssets();

        return mPluginInfo.assets == null ? super.getAssets() : mPluginInfo.assets;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (mPluginInfo == null || mPluginInfo.classLoader == null)
            return super.getClassLoader();

        return mPluginInfo.classLoader == null ? super.getClassLoader() : mPluginInfo.classLoader;
    }

    /**
     * 加载Service
     * <p>
     * @param serviceName 类名
     * <p>
     * @return 对应的Service，加载失败时返回null
     */
    private Service loadService(String serviceName) {
        // 初始化Plugin信息
        if (PluginManager.environment == null) {
            // When no environment exists yet, one is built from the path PluginLoader.getDexPath
            // returns. An empty path raises PluginException, and a path whose file is missing ends
            // the process through System.exit.
            PluginManager.environment = new PluginEnvironment();

            String apkPath = PluginLoader.getDexPath(this);
            if (TextUtils.isEmpty(apkPath)) {
                throw new PluginException("Plugin path is null.");
            }

            File file = new File(apkPath);
            if (file.exists()) {
                PluginManager.environment.apkPath = apkPath;
            } else {
                Log.e(TAG, apkPath + " file does not exist.");
                System.exit(0);
            }
        }

        // Each step below runs only for pieces still null, so repeated calls reuse what an earlier
        // call or PluginLoadTask built; the class loader must exist before a plugin class is
        // loaded further down.
        mPluginInfo = PluginManager.environment;

        // 绑定ClassLoader
        if (mPluginInfo.classLoader == null) {
            PluginLoader.bindClassLoader(this, mPluginInfo);
        }

        // 加载PackageInfo
        if (mPluginInfo.packageInfo == null) {
            PluginLoader.loadPackageInfo(this, mPluginInfo);
        }

        // 读取AssetManager
        if (mPluginInfo.assets == null) {
            PluginLoader.initAssetManager(this, mPluginInfo);
        }

        if (mPluginInfo.resources == null) {
            PluginLoader.initResources(this, mPluginInfo);
        }

        // 加载Application
        if (mPluginInfo.application == null) {
            PluginLoader.initApplication(this, mPluginInfo);
        }

        Service service = null;

        try {
            if (!TextUtils.isEmpty(serviceName)) {
                // Instances are cached by fully qualified class name, so start, bind and rebind
                // requests for the same name all reach one shared instance.
                boolean exist = false;

                for (Service s : PluginManager.services) {
                    if (s.getClass().getName().equals(serviceName)) {
                        exist = true;
                        service = s;

                        break;
                    }
                }

                if (!exist) {
                    Log.d(TAG, "Start to init service : " + serviceName);
                    // Uses the no-argument constructor through the plugin class loader; the
                    // resulting object must be a Service, or the cast fails.
                    service = ((Service) mPluginInfo.classLoader.loadClass(serviceName).newInstance());

                    // Passes the proxy's own mThread, mToken and mActivityManager fields, its
                    // class name and the host application into the plugin instance's attach
                    // method, so the plugin service runs under the proxy's identity.
                    Reflector proxyServiceReflector = Reflector.wrap(this);
                    Reflector.wrap(service)
                        .invoke("attach", this, proxyServiceReflector.getField("mThread"), getClass()
                            .getName(), proxyServiceReflector.getField("mToken"), getApplication(), proxyServiceReflector
                            .getField("mActivityManager"));

                    // onCreate runs once, right after attach, before the instance is cached and
                    // before it receives any request.
                    service.onCreate();

                    PluginManager.services.add(service);
                }
                return service;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Reached when the name is empty or when loading fails with one of the caught exceptions;
        // callers then skip forwarding.
        return null;
    }
}
