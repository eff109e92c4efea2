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
 * Builder of {@link QuitReq} (message {@code net.QuitReq}), in protoc 2.5.0's shape:
 * {@code QuitReq.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class QueryRequestBuilder extends
        GeneratedMessage.Builder<QueryRequestBuilder>
        implements QuitReqOrBuilder {
    /**
     * The descriptor of {@code net.QuitReq}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_QuitReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_QuitReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QuitReq.class, QueryRequestBuilder.class);
    }

    // Construct using QuitReq.newBuilder()
    private QueryRequestBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    QueryRequestBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static QueryRequestBuilder create() {
        return new QueryRequestBuilder();
    }

    @Override
    public QueryRequestBuilder clear() {
        super.clear();
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    @Override
    public QueryRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_QuitReq_descriptor;
    }

    @Override
    public QuitReq getDefaultInstanceForType() {
        return QuitReq.getDefaultInstance();
    }

    @Override
    public QuitReq build() {
        QuitReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public QuitReq buildPartial() {
        QuitReq result = new QuitReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.pid_ = pid_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public QueryRequestBuilder mergeFrom(Message other) {
        if (other instanceof QuitReq) {
            return mergeFrom((QuitReq) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public QueryRequestBuilder mergeFrom(QuitReq other) {
        if (other == QuitReq.getDefaultInstance()) return this;
        if (other.hasPid()) {
            bitField0_ |= 0x00000001;
            pid_ = other.pid_;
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
        return true;
    }

    @Override
    public QueryRequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        QuitReq parsedMessage = null;
        try {
            parsedMessage = QuitReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (QuitReq) e.getUnfinishedMessage();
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
    public QueryRequestBuilder setPid(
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
    public QueryRequestBuilder clearPid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pid_ = QuitReq.getDefaultInstance().getPid();
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public QueryRequestBuilder setPidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pid_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.QuitReq)
}
