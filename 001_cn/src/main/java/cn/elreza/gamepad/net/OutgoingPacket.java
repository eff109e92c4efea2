package cn.elreza.gamepad.net;

import java.net.SocketAddress;

/**
 * A message together with the address it is sent to
 */
public class OutgoingPacket {
    GameNetMessage message;
    SocketAddress address;

    /**
     * handleWrite sends message to address.
     */
    public OutgoingPacket(GameNetMessage msg, SocketAddress adr) {
        this.message = msg;
        this.address = adr;
    }
}
