package cn.elreza.gamepad.net;

import cn.elreza.ko.gp.vo.GamePad;

/**
 * Told by {@link GamePadServer} when a phone joins as a pad and when it leaves (quit or heartbeat
 * timeout). Called on the main thread.
 */
public interface Callback {

    /**
     * A phone's connect request made this pad.
     */
    void onGamePadConnected(GamePad pad);

    /**
     * This pad quit or stopped sending heartbeats; it is no longer known to the server.
     */
    void onGamePadDisconnected(GamePad pad);
}
