package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder of {@link StartGameRequest} (message {@code net.StartGameReq}), in protoc 2.5.0's shape:
 * {@code StartGameRequest.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class StartGameRequestBuilder extends
        GeneratedMessage.Builder<StartGameRequestBuilder>
        implements StartGameRequestOrBuilder {
    /**
     * The descriptor of {@code net.StartGameReq}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_StartGameReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_StartGameReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        StartGameRequest.class, StartGameRequestBuilder.class);
    }

    // Construct using StartGameRequest.newBuilder()
    private StartGameRequestBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    StartGameRequestBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static StartGameRequestBuilder create() {
        return new StartGameRequestBuilder();
    }

    @Override
    public StartGameRequestBuilder clear() {
        super.clear();
        gameId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        clientId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public StartGameRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_StartGameReq_descriptor;
    }

    @Override
    public StartGameRequest getDefaultInstanceForType() {
        return StartGameRequest.getDefaultInstance();
    }

    @Override
    public StartGameRequest build() {
        StartGameRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public StartGameRequest buildPartial() {
        StartGameRequest result = new StartGameRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.gameId_ = gameId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.clientId_ = clientId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public StartGameRequestBuilder mergeFrom(Message other) {
        if (other instanceof StartGameRequest) {
            return mergeFrom((StartGameRequest) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public StartGameRequestBuilder mergeFrom(StartGameRequest other) {
        if (other == StartGameRequest.getDefaultInstance()) return this;
        if (other.hasGameId()) {
            setGameId(other.getGameId());
        }
        if (other.hasClientId()) {
            bitField0_ |= 0x00000002;
            clientId_ = other.clientId_;
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasGameId()) {
            return false;
        }
        return true;
    }

    @Override
    public StartGameRequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        StartGameRequest parsedMessage = null;
        try {
            parsedMessage = StartGameRequest.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StartGameRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required int32 gameId = 1;
    private int gameId_ ;

    /**
     * <code>required int32 gameId = 1;</code>
     */
    public boolean hasGameId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required int32 gameId = 1;</code>
     */
    public int getGameId() {
        return gameId_;
    }

    /**
     * <code>required int32 gameId = 1;</code>
     */
    public StartGameRequestBuilder setGameId(int value) {
        bitField0_ |= 0x00000001;
        gameId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 gameId = 1;</code>
     */
    public StartGameRequestBuilder clearGameId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        gameId_ = 0;
        onChanged();
        return this;
    }

    // optional string clientId = 2;
    private Object clientId_ = "";

    /**
     * <code>optional string clientId = 2;</code>
     */
    public boolean hasClientId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional string clientId = 2;</code>
     */
    public String getClientId() {
        Object ref = clientId_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            clientId_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>optional string clientId = 2;</code>
     */
    public ByteString
    getClientIdBytes() {
        Object ref = clientId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string clientId = 2;</code>
     */
    public StartGameRequestBuilder setClientId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        clientId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional string clientId = 2;</code>
     */
    public StartGameRequestBuilder clearClientId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        clientId_ = StartGameRequest.getDefaultInstance().getClientId();
        onChanged();
        return this;
    }

    /**
     * <code>optional string clientId = 2;</code>
     */
    public StartGameRequestBuilder setClientIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        clientId_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.StartGameReq)
}
