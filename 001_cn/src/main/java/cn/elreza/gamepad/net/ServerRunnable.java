package cn.elreza.gamepad.net;

/**
 * Body of the server thread: the UDP loop, until {@link GamePadServer#stop()}.
 */
class ServerRunnable implements Runnable {
    final GamePadServer server;

    ServerRunnable(GamePadServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        UdpServer.getInstance().runLoop();
    }
}
