package cn.elreza.ko.plugin.framework.exception;

/**
 * Thrown when a plugin can't be started or loaded; the message says why.
 */
public class PluginException extends RuntimeException {

    /**
     * @param message why the plugin can't be started or loaded
     */
    public PluginException(String message) {
        super(message);
    }
}
