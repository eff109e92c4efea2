package cn.elreza.gamepad.net;

import java.net.SocketAddress;

/**
 * A phone's connect request, handed from the server thread to the main thread.
 */
class ConnectInfo {
    String pid;
    String name;
    String clientVersion;
    SocketAddress address;
}
