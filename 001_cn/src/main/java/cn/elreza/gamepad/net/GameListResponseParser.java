package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link GameListResponse#PARSER}: reads one GameListResponse from the stream through its parsing constructor.
 */
final class GameListResponseParser extends AbstractParser<GameListResponse> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public GameListResponse parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new GameListResponse(input, extensionRegistry);
    }
}
