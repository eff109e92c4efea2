package cn.elreza.ko.plugin.framework;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;

/**
 * Base context of a plugin's Application: the host context with the plugin's resources, assets,
 * theme and class loader. Services bound through it are kept in the plugin's environment, which
 * unbinds them on release.
 */
public class PluginContext extends ContextWrapper {
    private PluginEnvironment plugin;

    public PluginContext() {
        super(null);
    }

    /**
     * Sets the host context that this context wraps.
     */
    public void setContext(Context context) {
        attachBaseContext(context);
    }

    /**
     * Sets the plugin whose resources and classes this context gives.
     */
    public void setPlugin(PluginEnvironment plugin) {
        this.plugin = plugin;
    }

    @Override
    public Resources getResources() {
        return plugin.resources == null ? super.getResources() : plugin.resources;
    }

    @Override
    public AssetManager getAssets() {
        return plugin.assets == null ? super.getAssets() : plugin.assets;
    }

    @Override
    public Resources.Theme getTheme() {
        return plugin.theme == null ? super.getTheme() : plugin.theme;
    }

    @Override
    public ClassLoader getClassLoader() {
        return plugin.classLoader == null ? super.getClassLoader() : plugin.classLoader;
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        boolean bound = super.bindService(service, conn, flags);
        if (bound) {
            plugin.serviceConnections.add(conn);
        }
        return bound;
    }
}
