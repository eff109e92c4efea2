package cn.elreza.ko.plugin.framework.error;

/**
 * Thrown by Reflector when a field or method can't be found or reached; wraps the cause.
 */
public class PluginException2 extends RuntimeException {

    /**
     * @param cause the reflection failure
     */
    public PluginException2(Throwable cause) {
        super(cause);
    }
}
