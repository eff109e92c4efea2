package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link GameNetMessage#PARSER}: reads one GameNetMessage from the stream through its parsing constructor.
 */
final class GameNetMessageParser extends AbstractParser<GameNetMessage> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public GameNetMessage parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new GameNetMessage(input, extensionRegistry);
    }
}
