package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read side of {@link StartGameRequest} (message {@code net.StartGameReq}), shared with its builder.
 */
public interface StartGameRequestOrBuilder
        extends MessageOrBuilder {

    // required int32 gameId = 1;
    /**
     * <code>required int32 gameId = 1;</code>
     */
    boolean hasGameId();

    /**
     * <code>required int32 gameId = 1;</code>
     */
    int getGameId();

    // optional string clientId = 2;
    /**
     * <code>optional string clientId = 2;</code>
     */
    boolean hasClientId();

    /**
     * <code>optional string clientId = 2;</code>
     */
    String getClientId();

    /**
     * <code>optional string clientId = 2;</code>
     */
    ByteString
    getClientIdBytes();
}
