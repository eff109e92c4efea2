/*
 * Callbacks reporting when plug-in loading starts, finishes or fails.
 */
package cn.elreza.ko.plugin.framework;

public interface PluginLoadListener {
    public void onLoadStart();
    public void onLoadFinished();
    public void onLoadFailed();
}
