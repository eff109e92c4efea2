package cn.elreza.gamepad.net;

import cn.elreza.ko.gp.vo.GamePad;

import java.net.SocketAddress;

/**
 * Makes a pad for a phone that asked to connect, with the lowest player id no other pad has, and
 * tells the callback; the phone's next connect request is answered with the game. Main thread.
 */
class ConnectRequestTask implements Runnable {
    final GamePadServer server;
    final ConnectInfo info;
    final SocketAddress address;

    ConnectRequestTask(GamePadServer server, ConnectInfo info, SocketAddress address) {
        this.server = server;
        this.info = info;
        this.address = address;
    }

    @Override
    public void run() {
        String key = address.toString();
        if (server.gamePads.containsKey(key)) {
            return;
        }
        GamePad pad = new GamePad();
        pad.name = info.name;
        pad.hostName = info.pid;
        pad.address = address;
        pad.isVirtual = true;
        pad.timestamp = System.currentTimeMillis();
        pad.playerId = 0;
        for (boolean taken = true; taken; ) {
            taken = false;
            for (GamePad other : server.gamePads.values()) {
                if (other.playerId == pad.playerId) {
                    pad.playerId++;
                    taken = true;
                }
            }
        }
        server.gamePads.put(key, pad);
        if (server.callback != null) {
            server.callback.onGamePadConnected(pad);
        }
    }
}
