package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link StartGameRequest#PARSER}: reads one StartGameRequest from the stream through its parsing constructor.
 */
final class StartGameRequestParser extends AbstractParser<StartGameRequest> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public StartGameRequest parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new StartGameRequest(input, extensionRegistry);
    }
}
