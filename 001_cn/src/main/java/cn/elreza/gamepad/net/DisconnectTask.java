package cn.elreza.gamepad.net;

import cn.elreza.ko.gp.vo.GamePad;

/**
 * Forgets the pad of a phone that quit or timed out and tells the callback, on the main thread.
 */
class DisconnectTask implements Runnable {
    final GamePadServer server;
    final String key;

    DisconnectTask(GamePadServer server, String key) {
        this.server = server;
        this.key = key;
    }

    @Override
    public void run() {
        GamePad pad = server.gamePads.remove(key);
        if (pad != null && server.callback != null) {
            server.callback.onGamePadDisconnected(pad);
        }
    }
}
