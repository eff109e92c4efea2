package cn.elreza.gamepad.net;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

/**
 * Singleton non-blocking UDP endpoint driven by a selector loop.
 * Received messages are handed to a PacketHandler, which also supplies the messages to send.
 */
public class UdpServer {
    private static UdpServer instance = null;

    /**
     * Lazily creates the single shared server under the class lock, so concurrent first callers
     * still get the same instance.
     */
    public static UdpServer getInstance() {
        synchronized (UdpServer.class) {
            if (instance == null) {
                instance = new UdpServer();
            }
            return instance;
        }
    }

    private Selector selector = null;
    private SelectionKey sk = null;
    private PacketHandler listener = null;
    private volatile boolean stopRequested;

    public void setListener(PacketHandler handler) {
        this.listener = handler;
    }

    /**
     * Returns false on any IOException. It resets the stop flag, so the server can be opened again
     * after runLoop has returned.
     */
    public boolean open(int port) {
        DatagramChannel channel = null;
        try {
            // Create a new selector
            selector = Selector.open();
            // Select the protocol
            channel = DatagramChannel.open();
            // Bind instance to port
            InetSocketAddress isa =
                    new InetSocketAddress(port);
            channel.socket().bind(isa);
            channel.configureBlocking(false);
            // Starts with both read and write interest. runLoop narrows it on every pass according
            // to whether the listener has a packet pending.
            sk = channel.register(selector, SelectionKey.OP_WRITE | SelectionKey.OP_READ);
            // Attach the receive buffer context
            sk.attach(new ChannelContext(this));
            stopRequested = false;
            return true;
        } catch (IOException e) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
            return false;
        }
    }

    public void wakeup() {
        // Call only after open; before that the selector is null. This makes a pending select
        // return early instead of waiting out its timeout.
        selector.wakeup();
    }

    /**
     * Only sets the flag. runLoop sees it at the top of its next pass, after the current select
     * returns, which takes at most 16 ms or less after wakeup.
     */
    public boolean requestStop() {
        stopRequested = true;
        return true;
    }

    private void handleRead(SelectionKey sk) throws IOException {
        DatagramChannel channel = (DatagramChannel) sk.channel();
        ChannelContext ctx = (ChannelContext) sk.attachment();
        // Clearing first makes the position after receive equal this datagram's length alone. A
        // datagram longer than the 8192-byte buffer is cut off by receive.
        ctx.buffer.clear();
        SocketAddress address = channel.receive(ctx.buffer);
        GameNetMessage msg = null;
        try {
            ByteBuffer b = ctx.buffer;
            // Copies exactly the received bytes. For example, a 120-byte datagram leaves position
            // 120, so bytes 0 to 119 are parsed.
            int size = b.position();
            byte[] bytes = b.array();
            byte[] recv = new byte[size];
            for (int i = 0; i < size; i++) {
                recv[i] = bytes[i];
            }
            // A parse failure is printed and the datagram dropped, and the listener is not called
            // for it.
            msg = GameNetMessage.parseFrom(recv);
            if (msg != null && msg.getCmdtype() == 7) {
                Log.i("GPLog", "Socket: read -> msg :[" + msg.toString().replace("\n", " ") + "]");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A sender address is passed even when no listener is set; the parsed message is then
        // discarded.
        if (msg != null && listener != null) {
            listener.handlePacket(msg, address);
        }
    }

    /**
     * Sends at most one packet per writable event. Any further pending packets wait for later
     * passes.
     */
    private void handleWrite(SelectionKey sk) throws IOException {
        if (listener != null) {
            OutgoingPacket msg = listener.nextPacket();
            if (msg != null) {
                if (msg.message != null && msg.message.getCmdtype() == 7) {
                    Log.i("GPLog", "Socket: write -> msg :[" + msg.message.toString().replace("\n", " ") + "]");
                }
                DatagramChannel channel = (DatagramChannel) sk.channel();
                channel.send(ByteBuffer.wrap(msg.message.toByteArray()), msg.address);
            }
        }
    }

    /**
     * Returns false if closing any channel threw an IOException. Other exceptions are only logged
     * and do not change the result.
     */
    private boolean closeChannels() {
        boolean closed = true;
        // Iterate on all open channels
        for (Iterator ikey = selector.keys().iterator(); ikey.hasNext(); ) {
            try {
                SelectionKey key = (SelectionKey) ikey.next();
                key.cancel();
                key.channel().close();
                ikey.remove();
            } catch (IOException e) {
                closed = false;
            } catch (Exception e) {
                Log.e("GPSocket", "release", e);
            }
        }
        return closed;
    }

    public void runLoop() {
        // Select timeouts in milliseconds. Each idle pass moves one step up, and a pending packet
        // resets to 1 ms.
        long[] timeouts = {1, 2, 4, 8, 16};
        int timeoutPos = 0;
        while (true) {
            if (stopRequested) {
                closeChannels();
                // The closed channel keeps its port until its selector lets the key go, so a later
                // open could not bind again.
                try {
                    selector.close();
                } catch (IOException e) {
                    // nothing more to release
                }
                return;
            }
            try {
                // block until state change on one of the keys or the given timeout
                selector.select(timeouts[timeoutPos]);
                // get list of keys changed
                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator it = selectedKeys.iterator();
                while (it.hasNext()) {
                    SelectionKey key = (SelectionKey) it.next();
                    // key is stored in a set: remove it
                    it.remove();
                    try {
                        if (key.isValid()) {
                            if (key.isReadable()) {
                                handleRead(key);
                                // After a read the key watches only for write, so reads and writes
                                // alternate on this key.
                                key.interestOps(SelectionKey.OP_WRITE);
                            } else if (key.isWritable()) {
                                handleWrite(key);
                                key.interestOps(SelectionKey.OP_READ);
                            }
                        }
                    } catch (IOException e) {
                        // a failed read or write only skips this key
                    }
                }
                // Once the key is cancelled, for example by closeChannels, interest changes are
                // skipped.
                if (sk.isValid()) {
                    if (listener != null && listener.hasPending()) {
                        // a packet is waiting: watch for write as well
                        sk.interestOps(SelectionKey.OP_WRITE | SelectionKey.OP_READ);
                        // reset timeout
                        timeoutPos = 0;
                        // Skips the backoff step, so the next select waits only 1 ms.
                        continue;
                    } else {
                        // default when no order for Write is waiting
                        sk.interestOps(SelectionKey.OP_READ);
                        // Nothing to send: wait a little longer next time
                        timeoutPos++;
                        // Caps the backoff. After five idle passes every wait stays at 16 ms.
                        if (timeoutPos >= timeouts.length) {
                            // fallback
                            timeoutPos = timeouts.length - 1;
                        }
                    }
                }
            } catch (IOException e) {
                // select failed: try again with the same timeout
            } catch (ClosedSelectorException e) {
                // selector closed meanwhile: keep looping until a stop is requested
            }
        }
    }
}
