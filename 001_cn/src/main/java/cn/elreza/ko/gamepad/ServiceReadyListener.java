package cn.elreza.ko.gamepad;

/**
 * Callback to be fired when GamePadService is connected.
 */
public interface ServiceReadyListener {

    /**
     * Called on each connection, after callbacks are registered and pads are loaded.
     */
    void onReady();

}
