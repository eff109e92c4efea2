/*
 * Per-process application setup held as a static singleton. BaseKOApplication calls attach once
 * from onCreate, which records the Application and instance, runs the configure hook, sets debug
 * logging, then picks the cache location. Subclasses supply getVersionCode and may override
 * configure, getProcessName and releaseMemory.
 */
package cn.elreza.ko;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.download.CacheManager;
import cn.elreza.ko.log.LogLevel;
import cn.elreza.ko.log.Logger;

public abstract class AppDelegate {
    private static final Logger LOG = Logger.getLogger(AppDelegate.class);
    protected static AppDelegate instance;
    public Application application;

    /**
     * Returns null until attach has run.
     */
    public static AppDelegate getInstance() {
        return instance;
    }

    private void initLogging() {
        Logger.setLevel(LogLevel.LOG_LEVEL_DEBUG);
    }

    /**
     * instance and application are set before configure so the hook can use getInstance and
     * getContext. With the default null or empty process name, CacheManager.init is used;
     * otherwise setCacheDir gets the name.
     */
    public void attach(Application app) {
        application = app;
        instance = this;
        configure();
        initLogging();
        String procName;
        if (TextUtils.isEmpty(procName = getProcessName())) {
            CacheManager.init(app);
        } else {
            CacheManager.setCacheDir(app, procName);
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * application is null before attach, so calling this earlier throws NullPointerException.
     */
    public Context getContext() {
        return application.getApplicationContext();
    }

    public abstract int getVersionCode();

    public String getProcessName() {
        return null;
    }

    public void releaseMemory() {
    }

    protected void configure() {
    }
}
