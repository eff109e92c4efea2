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
 * Builder of {@link SearchResponse} (message {@code net.SearchResp}), in protoc 2.5.0's shape:
 * {@code SearchResponse.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class SearchResponseBuilder extends
        GeneratedMessage.Builder<SearchResponseBuilder>
        implements SearchResponseOrBuilder {
    /**
     * The descriptor of {@code net.SearchResp}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_SearchResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_SearchResp_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SearchResponse.class, SearchResponseBuilder.class);
    }

    // Construct using SearchResponse.newBuilder()
    private SearchResponseBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    SearchResponseBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static SearchResponseBuilder create() {
        return new SearchResponseBuilder();
    }

    @Override
    public SearchResponseBuilder clear() {
        super.clear();
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public SearchResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_SearchResp_descriptor;
    }

    @Override
    public SearchResponse getDefaultInstanceForType() {
        return SearchResponse.getDefaultInstance();
    }

    @Override
    public SearchResponse build() {
        SearchResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public SearchResponse buildPartial() {
        SearchResponse result = new SearchResponse(this);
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
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public SearchResponseBuilder mergeFrom(Message other) {
        if (other instanceof SearchResponse) {
            return mergeFrom((SearchResponse) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public SearchResponseBuilder mergeFrom(SearchResponse other) {
        if (other == SearchResponse.getDefaultInstance()) return this;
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
    public SearchResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        SearchResponse parsedMessage = null;
        try {
            parsedMessage = SearchResponse.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SearchResponse) e.getUnfinishedMessage();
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
    public SearchResponseBuilder setPid(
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
    public SearchResponseBuilder clearPid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pid_ = SearchResponse.getDefaultInstance().getPid();
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public SearchResponseBuilder setPidBytes(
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
    public SearchResponseBuilder setName(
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
    public SearchResponseBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = SearchResponse.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 2;</code>
     */
    public SearchResponseBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.SearchResp)
}
