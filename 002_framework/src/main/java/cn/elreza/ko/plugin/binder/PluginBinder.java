package cn.elreza.ko.plugin.binder;

import android.content.Context;

import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;

/**
 * Binds a plugin environment to the host it runs in.
 */
public class PluginBinder {

    /**
     * Gives the environment the host's application context, unless it has one: ProxyService binds
     * the class loader before it reads the package info, which needs the host context.
     */
    public static void bind(Context context, PluginEnvironment env) {
        if (env.hostContext == null) {
            env.hostContext = context.getApplicationContext();
        }
    }
}
