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
 * Builder of {@link SearchRequest} (message {@code net.SearchReq}), in protoc 2.5.0's shape:
 * {@code SearchRequest.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class SearchRequestBuilder extends
        GeneratedMessage.Builder<SearchRequestBuilder>
        implements SearchRequestOrBuilder {
    /**
     * The descriptor of {@code net.SearchReq}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_SearchReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_SearchReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SearchRequest.class, SearchRequestBuilder.class);
    }

    // Construct using SearchRequest.newBuilder()
    private SearchRequestBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    SearchRequestBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static SearchRequestBuilder create() {
        return new SearchRequestBuilder();
    }

    @Override
    public SearchRequestBuilder clear() {
        super.clear();
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        protocolVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    @Override
    public SearchRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_SearchReq_descriptor;
    }

    @Override
    public SearchRequest getDefaultInstanceForType() {
        return SearchRequest.getDefaultInstance();
    }

    @Override
    public SearchRequest build() {
        SearchRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public SearchRequest buildPartial() {
        SearchRequest result = new SearchRequest(this);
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
        result.protocolVersion_ = protocolVersion_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public SearchRequestBuilder mergeFrom(Message other) {
        if (other instanceof SearchRequest) {
            return mergeFrom((SearchRequest) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public SearchRequestBuilder mergeFrom(SearchRequest other) {
        if (other == SearchRequest.getDefaultInstance()) return this;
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
        if (other.hasProtocolVersion()) {
            bitField0_ |= 0x00000004;
            protocolVersion_ = other.protocolVersion_;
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
    public SearchRequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        SearchRequest parsedMessage = null;
        try {
            parsedMessage = SearchRequest.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SearchRequest) e.getUnfinishedMessage();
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
    public SearchRequestBuilder setPid(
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
    public SearchRequestBuilder clearPid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pid_ = SearchRequest.getDefaultInstance().getPid();
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public SearchRequestBuilder setPidBytes(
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
    public SearchRequestBuilder setName(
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
    public SearchRequestBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = SearchRequest.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 2;</code>
     */
    public SearchRequestBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    // optional string protocolVersion = 3;
    private Object protocolVersion_ = "";

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    public boolean hasProtocolVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    public String getProtocolVersion() {
        Object ref = protocolVersion_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            protocolVersion_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    public ByteString
    getProtocolVersionBytes() {
        Object ref = protocolVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            protocolVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    public SearchRequestBuilder setProtocolVersion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        protocolVersion_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    public SearchRequestBuilder clearProtocolVersion() {
        bitField0_ = (bitField0_ & ~0x00000004);
        protocolVersion_ = SearchRequest.getDefaultInstance().getProtocolVersion();
        onChanged();
        return this;
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    public SearchRequestBuilder setProtocolVersionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        protocolVersion_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.SearchReq)
}
