/*
 * Holds a protocol buffer message with a string pid as field 1 and a 32-bit integer state as field
 * 2, and converts it to and from the wire format. Every static parse overload delegates to PARSER,
 * whose stream constructor stores pid as raw bytes, reads state as a varint and keeps other tags
 * in unknownFields. Bit 1 of bitField0_ marks pid as present and bit 2 marks state, so a state of
 * 0 can be told apart from an absent one. isInitialized requires both fields, and serialization
 * memoizes its size before writing.
 */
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

public final class QuitResp extends GeneratedMessage implements QuitRespOrBuilder {
    public static Parser<QuitResp> PARSER = new QuitRespParser();
    public static final int PID_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 2;
    private static final QuitResp defaultInstance = new QuitResp(true);
    private static long serialVersionUID;
    /**
     * Bit 1 marks pid and bit 2 marks state as present; writeTo and getSerializedSize skip any
     * field whose bit is clear.
     */
    int bitField0_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * String or ByteString form of pid, swapped by getPid and getPidBytes.
     */
    Object pid_;
    /**
     * Defaults to 0 from initFields; hasState is the only way to tell a sent 0 from a missing
     * value.
     */
    int state_;
    private final UnknownFieldSet unknownFields;

    private QuitResp(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Stops on tag 0 or on an end-group tag. Tag 10 is pid, field 1 length-delimited (1 << 3 | 2),
     * and tag 16 is state, field 2 with varint wire type 0 (2 << 3 | 0).
     */
    QuitResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0_ |= 1;
                        this.pid_ = input.readBytes();
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        // Accepts the full signed 32-bit range; a negative state arrives as a
                        // 10-byte varint.
                        this.state_ = input.readInt32();
                        break;
                    default:
                        // Tags not handled above, including a known field number with an
                        // unexpected wire type, are preserved as unknown fields.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partial message to the caller through the exception.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e2) {
            // Converts a general I/O failure into the protocol exception, keeping its message
            // text.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Executed on both the normal and the failing path, so unknownFields is always
            // assigned.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Copies only the unknown fields; pid_, state_ and bitField0_ are not assigned in this
     * constructor.
     */
    QuitResp(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private void initFields() {
        this.pid_ = "";
        this.state_ = 0;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return KOMsgProtos.internal_static_net_QuitResp_descriptor;
    }

    public static QuitResp getDefaultInstance() {
        return defaultInstance;
    }

    public QuitResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static QuitResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QuitResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QuitResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links reflective access to this class and QueryResponseBuilder, initializing the table
        // on first call.
        return KOMsgProtos.internal_static_net_QuitResp_fieldAccessorTable.ensureFieldAccessorsInitialized(QuitResp.class, QueryResponseBuilder.class);
    }

    public boolean hasPid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes a stored ByteString and keeps the String only if the bytes are valid UTF-8, leaving
     * malformed input intact.
     */
    public String getPid() {
        Object ref = this.pid_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.pid_ = value;
        }
        return value;
    }

    /**
     * Stores the UTF-8 encoding of a String value so that later calls and writeTo reuse it.
     */
    public ByteString getPidBytes() {
        Object ref = this.pid_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.pid_ = bytes;
        return bytes;
    }

    public boolean hasState() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Returns 0 both for an absent state and for an explicit 0.
     */
    public int getState() {
        return this.state_;
    }

    /**
     * pid is checked first and then state; a missing field of either kind yields false, and either
     * result is memoized.
     */
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == (byte) 1) {
            return true;
        }
        if (memoized == (byte) 0) {
            return false;
        }
        if (!hasPid()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasState()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and turns pid into cached bytes before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getPidBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.state_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Adds each present field's encoded size and the unknown fields, then caches the total. For
     * example, pid "ab" with state 1 gives (1 + 1 + 2) + (1 + 1) = 6, while a state of -1 alone
     * costs 1 tag byte + 10 varint bytes = 11.
     */
    public int getSerializedSize() {
        int size = 0;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getPidBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.state_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static QuitResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QuitResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static QuitResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QueryResponseBuilder newBuilder() {
        return QueryResponseBuilder.create();
    }

    public QueryResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public static QueryResponseBuilder newBuilder(QuitResp quitResp) {
        // Creates an empty builder and merges the given message's fields into it.
        return newBuilder().mergeFrom(quitResp);
    }

    public QueryResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    protected QueryResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new QueryResponseBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    /**
     * Reads a varint length first and then parses that many bytes, so framed messages can follow
     * each other on one stream.
     */
    public static QuitResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static QuitResp parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static QuitResp parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public Parser<QuitResp> getParserForType() {
        return PARSER;
    }

    public static QuitResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    static {
        // Sets the default instance's pid_ to an empty string and its state_ to 0 after the class
        // loads.
        defaultInstance.initFields();
    }
}
