package cn.elreza.ko.plugin.framework.manager;

import android.app.Service;

import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.plugin.PluginInfo;
import cn.elreza.ko.plugin.framework.service.ProxyService;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugin state of this process: the environment of the plugin being run, the plugin services
 * that ProxyService hosts, and the plugin's components with actions, read from its manifest.
 */
public class PluginManager {
    /**
     * The environment of the plugin being run.
     */
    public static PluginEnvironment environment;
    /**
     * The plugin services created by ProxyService.
     */
    public static List<Service> services = new ArrayList<Service>();
    /**
     * The plugin's activities and services that declare actions (PluginLoader.parseManifest).
     */
    public static List<PluginInfo> components = new ArrayList<PluginInfo>();
    /**
     * The ProxyService that hosts the plugin services.
     */
    public static ProxyService proxyService;

    /**
     * Releases the environment of the plugin being run and forgets it.
     */
    public static void releaseEnvironment() {
        environment.release();
        environment = null;
    }

    /**
     * Returns the class name of the plugin component that declares the action, or null.
     */
    public static String matchActivity(String action) {
        for (PluginInfo component : components) {
            if (component.entries.contains(action)) {
                return component.name;
            }
        }
        return null;
    }
}
