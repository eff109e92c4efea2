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
 * Builder of {@link QuitResp} (message {@code net.QuitResp}), in protoc 2.5.0's shape:
 * {@code QuitResp.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class QueryResponseBuilder extends
        GeneratedMessage.Builder<QueryResponseBuilder>
        implements QuitRespOrBuilder {
    /**
     * The descriptor of {@code net.QuitResp}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_QuitResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_QuitResp_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QuitResp.class, QueryResponseBuilder.class);
    }

    // Construct using QuitResp.newBuilder()
    private QueryResponseBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    QueryResponseBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static QueryResponseBuilder create() {
        return new QueryResponseBuilder();
    }

    @Override
    public QueryResponseBuilder clear() {
        super.clear();
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public QueryResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_QuitResp_descriptor;
    }

    @Override
    public QuitResp getDefaultInstanceForType() {
        return QuitResp.getDefaultInstance();
    }

    @Override
    public QuitResp build() {
        QuitResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public QuitResp buildPartial() {
        QuitResp result = new QuitResp(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.pid_ = pid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.state_ = state_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public QueryResponseBuilder mergeFrom(Message other) {
        if (other instanceof QuitResp) {
            return mergeFrom((QuitResp) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public QueryResponseBuilder mergeFrom(QuitResp other) {
        if (other == QuitResp.getDefaultInstance()) return this;
        if (other.hasPid()) {
            bitField0_ |= 0x00000001;
            pid_ = other.pid_;
            onChanged();
        }
        if (other.hasState()) {
            setState(other.getState());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasPid()) {
            return false;
        }
        if (!hasState()) {
            return false;
        }
        return true;
    }

    @Override
    public QueryResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        QuitResp parsedMessage = null;
        try {
            parsedMessage = QuitResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (QuitResp) e.getUnfinishedMessage();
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
    public QueryResponseBuilder setPid(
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
    public QueryResponseBuilder clearPid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pid_ = QuitResp.getDefaultInstance().getPid();
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public QueryResponseBuilder setPidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pid_ = value;
        onChanged();
        return this;
    }

    // required int32 state = 2;
    private int state_ ;

    /**
     * <code>required int32 state = 2;</code>
     */
    public boolean hasState() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required int32 state = 2;</code>
     */
    public int getState() {
        return state_;
    }

    /**
     * <code>required int32 state = 2;</code>
     */
    public QueryResponseBuilder setState(int value) {
        bitField0_ |= 0x00000002;
        state_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 state = 2;</code>
     */
    public QueryResponseBuilder clearState() {
        bitField0_ = (bitField0_ & ~0x00000002);
        state_ = 0;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.QuitResp)
}
