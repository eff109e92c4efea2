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
 * Builder of {@link StartGameResponse} (message {@code net.StartGameResponse}), in protoc 2.5.0's shape:
 * {@code StartGameResponse.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class StartGameResponseBuilder extends
        GeneratedMessage.Builder<StartGameResponseBuilder>
        implements StartGameResponseOrBuilder {
    /**
     * The descriptor of {@code net.StartGameResponse}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_StartGameResponse_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_StartGameResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        StartGameResponse.class, StartGameResponseBuilder.class);
    }

    // Construct using StartGameResponse.newBuilder()
    private StartGameResponseBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    StartGameResponseBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static StartGameResponseBuilder create() {
        return new StartGameResponseBuilder();
    }

    @Override
    public StartGameResponseBuilder clear() {
        super.clear();
        serverId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public StartGameResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_StartGameResponse_descriptor;
    }

    @Override
    public StartGameResponse getDefaultInstanceForType() {
        return StartGameResponse.getDefaultInstance();
    }

    @Override
    public StartGameResponse build() {
        StartGameResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public StartGameResponse buildPartial() {
        StartGameResponse result = new StartGameResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.serverId_ = serverId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.result_ = result_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public StartGameResponseBuilder mergeFrom(Message other) {
        if (other instanceof StartGameResponse) {
            return mergeFrom((StartGameResponse) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public StartGameResponseBuilder mergeFrom(StartGameResponse other) {
        if (other == StartGameResponse.getDefaultInstance()) return this;
        if (other.hasServerId()) {
            bitField0_ |= 0x00000001;
            serverId_ = other.serverId_;
            onChanged();
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasServerId()) {
            return false;
        }
        if (!hasResult()) {
            return false;
        }
        return true;
    }

    @Override
    public StartGameResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        StartGameResponse parsedMessage = null;
        try {
            parsedMessage = StartGameResponse.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StartGameResponse) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required string serverId = 1;
    private Object serverId_ = "";

    /**
     * <code>required string serverId = 1;</code>
     */
    public boolean hasServerId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public String getServerId() {
        Object ref = serverId_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            serverId_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public ByteString
    getServerIdBytes() {
        Object ref = serverId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            serverId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public StartGameResponseBuilder setServerId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        serverId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public StartGameResponseBuilder clearServerId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        serverId_ = StartGameResponse.getDefaultInstance().getServerId();
        onChanged();
        return this;
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public StartGameResponseBuilder setServerIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        serverId_ = value;
        onChanged();
        return this;
    }

    // required int32 result = 2;
    private int result_ ;

    /**
     * <code>required int32 result = 2;</code>
     */
    public boolean hasResult() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required int32 result = 2;</code>
     */
    public int getResult() {
        return result_;
    }

    /**
     * <code>required int32 result = 2;</code>
     */
    public StartGameResponseBuilder setResult(int value) {
        bitField0_ |= 0x00000002;
        result_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 result = 2;</code>
     */
    public StartGameResponseBuilder clearResult() {
        bitField0_ = (bitField0_ & ~0x00000002);
        result_ = 0;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.StartGameResponse)
}
