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
 * Builder of {@link PullGameListReq} (message {@code net.PullGameListReq}), in protoc 2.5.0's shape:
 * {@code PullGameListReq.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class GameListRequestBuilder extends
        GeneratedMessage.Builder<GameListRequestBuilder>
        implements PullGameListReqOrBuilder {
    /**
     * The descriptor of {@code net.PullGameListReq}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_PullGameListReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_PullGameListReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PullGameListReq.class, GameListRequestBuilder.class);
    }

    // Construct using PullGameListReq.newBuilder()
    private GameListRequestBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    GameListRequestBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static GameListRequestBuilder create() {
        return new GameListRequestBuilder();
    }

    @Override
    public GameListRequestBuilder clear() {
        super.clear();
        clientId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public GameListRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_PullGameListReq_descriptor;
    }

    @Override
    public PullGameListReq getDefaultInstanceForType() {
        return PullGameListReq.getDefaultInstance();
    }

    @Override
    public PullGameListReq build() {
        PullGameListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PullGameListReq buildPartial() {
        PullGameListReq result = new PullGameListReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.clientId_ = clientId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public GameListRequestBuilder mergeFrom(Message other) {
        if (other instanceof PullGameListReq) {
            return mergeFrom((PullGameListReq) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public GameListRequestBuilder mergeFrom(PullGameListReq other) {
        if (other == PullGameListReq.getDefaultInstance()) return this;
        if (other.hasClientId()) {
            bitField0_ |= 0x00000001;
            clientId_ = other.clientId_;
            onChanged();
        }
        if (other.hasUserId()) {
            bitField0_ |= 0x00000002;
            userId_ = other.userId_;
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasClientId()) {
            return false;
        }
        return true;
    }

    @Override
    public GameListRequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PullGameListReq parsedMessage = null;
        try {
            parsedMessage = PullGameListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PullGameListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required string clientId = 1;
    private Object clientId_ = "";

    /**
     * <code>required string clientId = 1;</code>
     */
    public boolean hasClientId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string clientId = 1;</code>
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
     * <code>required string clientId = 1;</code>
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
     * <code>required string clientId = 1;</code>
     */
    public GameListRequestBuilder setClientId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        clientId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string clientId = 1;</code>
     */
    public GameListRequestBuilder clearClientId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        clientId_ = PullGameListReq.getDefaultInstance().getClientId();
        onChanged();
        return this;
    }

    /**
     * <code>required string clientId = 1;</code>
     */
    public GameListRequestBuilder setClientIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        clientId_ = value;
        onChanged();
        return this;
    }

    // optional string userId = 2;
    private Object userId_ = "";

    /**
     * <code>optional string userId = 2;</code>
     */
    public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional string userId = 2;</code>
     */
    public String getUserId() {
        Object ref = userId_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            userId_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>optional string userId = 2;</code>
     */
    public ByteString
    getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string userId = 2;</code>
     */
    public GameListRequestBuilder setUserId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional string userId = 2;</code>
     */
    public GameListRequestBuilder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = PullGameListReq.getDefaultInstance().getUserId();
        onChanged();
        return this;
    }

    /**
     * <code>optional string userId = 2;</code>
     */
    public GameListRequestBuilder setUserIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.PullGameListReq)
}
