/*
 * Holds static values shared by the framework, among them the message explaining a lost plugin
 * path.
 */
package cn.elreza.ko.plugin.framework.utils;

public class PluginConstants {
    public static byte[] keyDataA = new byte[16];
    public static byte[] keyDataB = new byte[16];
    /**
     * 插件路径丢失日志
     */
    public static String PATH_LOST_MESSAGE = "Can't start plugin because plugin path is lost.Please check if you are calling " +
            "method 'PluginOpener.startPlugin' at child process instead of main process.";
}
