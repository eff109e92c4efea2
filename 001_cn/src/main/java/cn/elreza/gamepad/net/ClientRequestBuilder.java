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
 * Builder of {@link ConnectReq} (message {@code net.ConnectReq}), in protoc 2.5.0's shape:
 * {@code ConnectReq.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class ClientRequestBuilder extends
        GeneratedMessage.Builder<ClientRequestBuilder>
        implements ConnectReqOrBuilder {
    /**
     * The descriptor of {@code net.ConnectReq}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_ConnectReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_ConnectReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ConnectReq.class, ClientRequestBuilder.class);
    }

    // Construct using ConnectReq.newBuilder()
    private ClientRequestBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    ClientRequestBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static ClientRequestBuilder create() {
        return new ClientRequestBuilder();
    }

    @Override
    public ClientRequestBuilder clear() {
        super.clear();
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        clientVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    @Override
    public ClientRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_ConnectReq_descriptor;
    }

    @Override
    public ConnectReq getDefaultInstanceForType() {
        return ConnectReq.getDefaultInstance();
    }

    @Override
    public ConnectReq build() {
        ConnectReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ConnectReq buildPartial() {
        ConnectReq result = new ConnectReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.pid_ = pid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.clientVersion_ = clientVersion_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public ClientRequestBuilder mergeFrom(Message other) {
        if (other instanceof ConnectReq) {
            return mergeFrom((ConnectReq) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public ClientRequestBuilder mergeFrom(ConnectReq other) {
        if (other == ConnectReq.getDefaultInstance()) return this;
        if (other.hasPid()) {
            bitField0_ |= 0x00000001;
            pid_ = other.pid_;
            onChanged();
        }
        if (other.hasName()) {
            bitField0_ |= 0x00000002;
            name_ = other.name_;
            onChanged();
        }
        if (other.hasClientVersion()) {
            bitField0_ |= 0x00000004;
            clientVersion_ = other.clientVersion_;
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasPid()) {
            return false;
        }
        if (!hasName()) {
            return false;
        }
        return true;
    }

    @Override
    public ClientRequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ConnectReq parsedMessage = null;
        try {
            parsedMessage = ConnectReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ConnectReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required string pid = 1;
    private Object pid_ = "";

    /**
     * <code>required string pid = 1;</code>
     */
    public boolean hasPid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public String getPid() {
        Object ref = pid_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            pid_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public ByteString
    getPidBytes() {
        Object ref = pid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public ClientRequestBuilder setPid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pid_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public ClientRequestBuilder clearPid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pid_ = ConnectReq.getDefaultInstance().getPid();
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public ClientRequestBuilder setPidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pid_ = value;
        onChanged();
        return this;
    }

    // required string name = 2;
    private Object name_ = "";

    /**
     * <code>required string name = 2;</code>
     */
    public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required string name = 2;</code>
     */
    public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            name_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>required string name = 2;</code>
     */
    public ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>required string name = 2;</code>
     */
    public ClientRequestBuilder setName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 2;</code>
     */
    public ClientRequestBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = ConnectReq.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 2;</code>
     */
    public ClientRequestBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    // optional string clientVersion = 4;
    private Object clientVersion_ = "";

    /**
     * <code>optional string clientVersion = 4;</code>
     */
    public boolean hasClientVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional string clientVersion = 4;</code>
     */
    public String getClientVersion() {
        Object ref = clientVersion_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            clientVersion_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>optional string clientVersion = 4;</code>
     */
    public ByteString
    getClientVersionBytes() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string clientVersion = 4;</code>
     */
    public ClientRequestBuilder setClientVersion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        clientVersion_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional string clientVersion = 4;</code>
     */
    public ClientRequestBuilder clearClientVersion() {
        bitField0_ = (bitField0_ & ~0x00000004);
        clientVersion_ = ConnectReq.getDefaultInstance().getClientVersion();
        onChanged();
        return this;
    }

    /**
     * <code>optional string clientVersion = 4;</code>
     */
    public ClientRequestBuilder setClientVersionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        clientVersion_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.ConnectReq)
}
