package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read side of {@link StartGameResponse} (message {@code net.StartGameResponse}), shared with its builder.
 */
public interface StartGameResponseOrBuilder
        extends MessageOrBuilder {

    // required string serverId = 1;
    /**
     * <code>required string serverId = 1;</code>
     */
    boolean hasServerId();

    /**
     * <code>required string serverId = 1;</code>
     */
    String getServerId();

    /**
     * <code>required string serverId = 1;</code>
     */
    ByteString
    getServerIdBytes();

    // required int32 result = 2;
    /**
     * <code>required int32 result = 2;</code>
     */
    boolean hasResult();

    /**
     * <code>required int32 result = 2;</code>
     */
    int getResult();
}
