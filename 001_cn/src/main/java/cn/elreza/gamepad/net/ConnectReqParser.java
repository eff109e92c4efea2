package cn.elreza.gamepad.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * {@link ConnectReq#PARSER}: reads one ConnectReq from the stream through its parsing constructor.
 */
final class ConnectReqParser extends AbstractParser<ConnectReq> {

    /**
     * Parses one message; required fields are checked by the caller ({@code parseFrom}).
     */
    @Override
    public ConnectReq parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ConnectReq(input, extensionRegistry);
    }
}
