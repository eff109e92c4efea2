/*
 * Holds a protocol buffer message with a single optional string field, pid, as field number 1, and
 * converts it to and from the wire format. Every static parse overload hands off to PARSER. Its
 * stream constructor reads pid as raw bytes and keeps unrecognised tags in unknownFields. pid_
 * holds either a String or a ByteString and is converted lazily by its two getters, while bit 1 of
 * bitField0_ marks whether it was present. The message is initialized only when pid is set, and
 * writeTo memoizes the size before it emits pid and then the unknown fields.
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

public final class QuitReq extends GeneratedMessage implements QuitReqOrBuilder {
    /**
     * Parser that every static parseFrom and parseDelimitedFrom overload delegates to.
     */
    public static Parser<QuitReq> PARSER = new QuitReqParser();
    public static final int PID_FIELD_NUMBER = 1;
    /**
     * Created without initFields; pid_ is null until the static block at the end of the class sets
     * it to an empty string.
     */
    private static final QuitReq defaultInstance = new QuitReq(true);
    private static long serialVersionUID;
    /**
     * Bit 1 records that pid was present on input or set, independent of whether its value is
     * empty.
     */
    int bitField0_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Holds a String or a ByteString depending on which getter last ran.
     */
    Object pid_;
    private final UnknownFieldSet unknownFields;

    private QuitReq(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Loops until tag 0 (end of input) or an end-group tag that parseUnknownField rejects. Tag 10
     * is field 1 with the length-delimited wire type (1 << 3 | 2), whose bytes are kept undecoded
     * until getPid is called.
     */
    QuitReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        // Gives pid an empty-string default, so it never reads as null when absent from the input.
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
                    default:
                        // Unrecognised tags, including field 1 with a non-length-delimited wire
                        // type, go to unknownFieldsBuilder and are written back out later.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Exposes the partly parsed message through the exception for callers that want what
            // was read.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e2) {
            // Wraps stream failures into the protocol exception type so the constructor throws
            // only one checked exception.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Executes on every exit path, so even a failed parse leaves unknownFields built from
            // what was read.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Takes only the unknown fields from the builder; pid_ and bitField0_ are not assigned by this
     * constructor.
     */
    QuitReq(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private void initFields() {
        this.pid_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return KOMsgProtos.internal_static_net_QuitReq_descriptor;
    }

    public static QuitReq getDefaultInstance() {
        return defaultInstance;
    }

    public QuitReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static QuitReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QuitReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QuitReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links reflective field access to this class and QueryRequestBuilder, initializing the
        // accessor table on first use.
        return KOMsgProtos.internal_static_net_QuitReq_fieldAccessorTable.ensureFieldAccessorsInitialized(QuitReq.class, QueryRequestBuilder.class);
    }

    public boolean hasPid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * A ByteString is decoded as UTF-8, and the String replaces it only when the bytes are valid
     * UTF-8, so invalid input still round-trips byte for byte.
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
     * Caches the UTF-8 encoding of a String value in pid_, so the next call and serialization
     * reuse it.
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

    /**
     * pid is the only required field; the outcome is memoized as 1 or 0 after the first check.
     */
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == (byte) 1) {
            return true;
        }
        if (memoized == (byte) 0) {
            return false;
        }
        if (hasPid()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and, through getPidBytes, stores pid as bytes before anything is
        // written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getPidBytes());
        }
        // Unrecognised fields follow pid in the output.
        getUnknownFields().writeTo(output);
    }

    /**
     * Computes tag plus length prefix plus payload for pid when present, adds the unknown fields
     * and memoizes the sum. For example, a 10-byte pid gives 1 + 1 + 10 = 12.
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
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static QuitReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QuitReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static QuitReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QueryRequestBuilder newBuilder() {
        return QueryRequestBuilder.create();
    }

    public QueryRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static QueryRequestBuilder newBuilder(QuitReq quitReq) {
        // Begins with an empty builder and merges every field of the given message into it.
        return newBuilder().mergeFrom(quitReq);
    }

    public QueryRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected QueryRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new QueryRequestBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    /**
     * Expects a varint byte count before the message, which allows consecutive messages on one
     * stream.
     */
    public static QuitReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static QuitReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static QuitReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public Parser<QuitReq> getParserForType() {
        return PARSER;
    }

    public static QuitReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    static {
        // Replaces the null pid_ of the default instance with an empty string once the class
        // loads.
        defaultInstance.initFields();
    }
}
