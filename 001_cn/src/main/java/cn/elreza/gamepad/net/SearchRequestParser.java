package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link SearchRequest#PARSER}: reads one SearchRequest from the stream through its parsing constructor.
 */
final class SearchRequestParser extends AbstractParser<SearchRequest> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public SearchRequest parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new SearchRequest(input, extensionRegistry);
    }
}
