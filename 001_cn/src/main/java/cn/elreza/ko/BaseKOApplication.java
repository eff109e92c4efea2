/*
 * Builds an AppDelegate through createDelegate in onCreate and attaches it, then forwards
 * onLowMemory to the delegate's releaseMemory; delegate stays null until onCreate runs.
 */
package cn.elreza.ko;

import android.app.Application;

import cn.elreza.ko.log.Logger;

public abstract class BaseKOApplication extends Application {
    private static final Logger LOG = Logger.getLogger(BaseKOApplication.class);
    protected AppDelegate delegate;

    @Override
    public void onCreate() {
        LOG.debug("onCreate()");
        super.onCreate();
        delegate = createDelegate();
        delegate.attach(this);
    }

    public abstract AppDelegate createDelegate();

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        delegate.releaseMemory();
    }
}
