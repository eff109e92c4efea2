package cn.elreza.gamepad.net;

import java.net.SocketAddress;

/**
 * PacketHandler interface listener is called in due time during the selection
 */
interface PacketHandler {

    /**
     * Called when a new packet is received by the running thread
     *
     * @param msg     message
     * @param address address of sender
     */
    void handlePacket(GameNetMessage msg, SocketAddress address);

    /**
     * Called when the socket is ready to send.
     * If nothing new is to be sent, just send back null.<br>
     *
     * @return the packet to be sent if any
     */
    OutgoingPacket nextPacket();

    /**
     * @return whether a packet is waiting to be sent
     */
    boolean hasPending();
}
