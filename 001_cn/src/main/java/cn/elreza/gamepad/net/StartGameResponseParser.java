package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link StartGameResponse#PARSER}: reads one StartGameResponse from the stream through its parsing constructor.
 */
final class StartGameResponseParser extends AbstractParser<StartGameResponse> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public StartGameResponse parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new StartGameResponse(input, extensionRegistry);
    }
}
