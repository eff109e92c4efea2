package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link PullGameListReq#PARSER}: reads one PullGameListReq from the stream through its parsing constructor.
 */
final class PullGameListReqParser extends AbstractParser<PullGameListReq> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public PullGameListReq parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new PullGameListReq(input, extensionRegistry);
    }
}
