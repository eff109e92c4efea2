package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message {@code net.SearchReq}: a phone looking for servers on the LAN (cmdtype 1).
 */
public final class SearchRequest extends
        GeneratedMessage
        implements SearchRequestOrBuilder {
    // Use SearchRequest.newBuilder() to construct.
    SearchRequest(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SearchRequest(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final SearchRequest defaultInstance;

    /**
     * The instance with no field set.
     */
    public static SearchRequest getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public SearchRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    SearchRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        pid_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        name_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        protocolVersion_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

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

    public static Parser<SearchRequest> PARSER = new SearchRequestParser();

    @Override
    public Parser<SearchRequest> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // required string pid = 1;
    public static final int PID_FIELD_NUMBER = 1;
    Object pid_;

    /**
     * <code>required string pid = 1;</code>
     */
    @Override
    public boolean hasPid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string pid = 1;</code>
     */
    @Override
    public String getPid() {
        Object ref = pid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pid_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string pid = 1;</code>
     */
    @Override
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

    // required string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    Object name_;

    /**
     * <code>required string name = 2;</code>
     */
    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required string name = 2;</code>
     */
    @Override
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string name = 2;</code>
     */
    @Override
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

    // optional string protocolVersion = 3;
    public static final int PROTOCOLVERSION_FIELD_NUMBER = 3;
    Object protocolVersion_;

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    @Override
    public boolean hasProtocolVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    @Override
    public String getProtocolVersion() {
        Object ref = protocolVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                protocolVersion_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string protocolVersion = 3;</code>
     */
    @Override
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

    private void initFields() {
        pid_ = "";
        name_ = "";
        protocolVersion_ = "";
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasPid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getProtocolVersionBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getProtocolVersionBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static SearchRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SearchRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SearchRequest parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SearchRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SearchRequest parseFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static SearchRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SearchRequest parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static SearchRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SearchRequest parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static SearchRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new, empty builder.
     */
    public static SearchRequestBuilder newBuilder() {
        return SearchRequestBuilder.create();
    }

    @Override
    public SearchRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * A builder holding a copy of {@code prototype}.
     */
    public static SearchRequestBuilder newBuilder(SearchRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public SearchRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected SearchRequestBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new SearchRequestBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    static {
        defaultInstance = new SearchRequest(true);
        defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:net.SearchReq)
}
