package cn.elreza.gamepad.net;

import java.nio.ByteBuffer;

/**
 * Receive buffer attached to the server's selection key.
 */
class ChannelContext {
    /**
     * Each receive reuses this one buffer. handleRead reads it through array(), so it must stay
     * heap-allocated.
     */
    final UdpServer owner;
    ByteBuffer buffer;
    int bufferSize;

    public ChannelContext(UdpServer owner) {
        this.owner = owner;
        bufferSize = 8192;
        buffer = ByteBuffer.allocate(bufferSize);
    }
}
