/*
 * Holds a protocol buffer message with two optional string fields and converts it to and from the
 * wire format: client id is field 1 and user id is field 2. Every static parseFrom and
 * parseDelimitedFrom overload hands off to PARSER. The stream constructor fills the fields tag by
 * tag and collects anything it does not recognise into unknownFields. Each string field holds
 * either a String or a ByteString and is switched between the two forms on demand, while
 * bitField0_ records which fields were actually present. Serialization computes and memoizes the
 * size before writing, and the message counts as initialized only when the client id is set.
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

public final class PullGameListReq extends GeneratedMessage implements PullGameListReqOrBuilder {
    /**
     * Shared parser that every static parse overload and getParserForType return or delegate to.
     */
    public static Parser<PullGameListReq> PARSER = new PullGameListReqParser();
    public static final int CLIENTID_FIELD_NUMBER = 1;
    public static final int USERID_FIELD_NUMBER = 2;
    /**
     * Built with the constructor that skips initFields, so its string fields stay null until the
     * static block at the end of the class sets them to empty strings.
     */
    private static final PullGameListReq defaultInstance = new PullGameListReq(true);
    private static long serialVersionUID;
    /**
     * Presence bits: 1 means clientId was set and 2 means userId was set. A field can hold an
     * empty string and still be present, so hasClientId, hasUserId, writeTo and getSerializedSize
     * all test these bits rather than the values.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; getClientId and getClientIdBytes replace it with
     * whichever form was last requested.
     */
    Object clientId_;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count from getSerializedSize, -1 until it is first computed.
     */
    private int memoizedSerializedSize = -1;
    Object userId_;
    private final UnknownFieldSet unknownFields;

    private PullGameListReq(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until tag 0 marks the end of input or parseUnknownField returns false on an
     * end-group tag. Tags 10 and 18 are field numbers 1 and 2 with the length-delimited wire type
     * (1 << 3 | 2 = 10, 2 << 3 | 2 = 18). The raw bytes are stored and are only decoded when a
     * String getter is called.
     */
    PullGameListReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        // Sets both fields to empty strings first, so a field absent from the input reads as an
        // empty string rather than null.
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
                        this.clientId_ = input.readBytes();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        this.userId_ = input.readBytes();
                        break;
                    default:
                        // Any other tag, including field 1 or 2 sent with a different wire type,
                        // is kept in unknownFieldsBuilder so that writeTo emits it again.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers can inspect what was read before
            // the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e2) {
            // Plain I/O errors are rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure, so an unfinished message attached to an exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Only the unknown fields are taken from the builder here; clientId_, userId_ and bitField0_
     * are package-private and are not assigned in this constructor.
     */
    PullGameListReq(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private void initFields() {
        this.clientId_ = "";
        this.userId_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return KOMsgProtos.internal_static_net_PullGameListReq_descriptor;
    }

    public static PullGameListReq getDefaultInstance() {
        return defaultInstance;
    }

    public PullGameListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static PullGameListReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PullGameListReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PullGameListReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and GameListRequestBuilder, initializing the
        // accessor table on first use.
        return KOMsgProtos.internal_static_net_PullGameListReq_fieldAccessorTable.ensureFieldAccessorsInitialized(PullGameListReq.class, GameListRequestBuilder.class);
    }

    public boolean hasClientId() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns the cached String when there is one. Otherwise it decodes the stored ByteString as
     * UTF-8 and caches the result only when the bytes are valid UTF-8, so malformed bytes keep
     * their exact form for getClientIdBytes and writeTo.
     */
    public String getClientId() {
        Object ref = this.clientId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.clientId_ = value;
        }
        return value;
    }

    /**
     * Encodes a cached String to UTF-8 and stores the ByteString in its place, so later
     * serialization does not encode it again; a stored ByteString is returned unchanged.
     */
    public ByteString getClientIdBytes() {
        Object ref = this.clientId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.clientId_ = bytes;
        return bytes;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Converts userId_ lazily in the same way as getClientId, keeping invalid UTF-8 as raw bytes.
     */
    public String getUserId() {
        Object ref = this.userId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.userId_ = value;
        }
        return value;
    }

    public ByteString getUserIdBytes() {
        Object ref = this.userId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.userId_ = bytes;
        return bytes;
    }

    /**
     * Only a missing clientId makes the message uninitialized; a missing userId never does. The
     * answer is memoized in memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == (byte) 1) {
            return true;
        }
        if (memoized == (byte) 0) {
            return false;
        }
        if (hasClientId()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effects: it memoizes the size and, through the byte getters, caches
        // both fields as ByteString before they are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getClientIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getUserIdBytes());
        }
        // Unknown fields are written after fields 1 and 2, whatever their original position in the
        // input.
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums the tag, the length prefix and the payload of each present field, adds the unknown
     * fields and memoizes the total. For example, a clientId of "abc" with no userId gives 1 tag
     * byte + 1 length byte + 3 payload bytes = 5.
     */
    public int getSerializedSize() {
        int size = 0;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getClientIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getUserIdBytes());
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static PullGameListReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PullGameListReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static PullGameListReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GameListRequestBuilder newBuilder() {
        return GameListRequestBuilder.create();
    }

    public GameListRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static GameListRequestBuilder newBuilder(PullGameListReq pullGameListReq) {
        // Starts from a fresh builder and merges the given message into it.
        return newBuilder().mergeFrom(pullGameListReq);
    }

    public GameListRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected GameListRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new GameListRequestBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can be read one after another from one stream.
     */
    public static PullGameListReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static PullGameListReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static PullGameListReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public Parser<PullGameListReq> getParserForType() {
        return PARSER;
    }

    public static PullGameListReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    static {
        // Runs after defaultInstance has been created and replaces the null fields left by the
        // no-init constructor with empty strings.
        defaultInstance.initFields();
    }
}
