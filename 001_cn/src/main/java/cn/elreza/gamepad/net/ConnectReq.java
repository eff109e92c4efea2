/*
 * Holds a connection request message with three text fields: pid, name and client version. It is
 * read from and written to the protobuf wire format. Parsing reads tagged fields into slots that
 * hold either raw bytes or a decoded String, and a bit mask records which fields were seen. The
 * String and byte getters convert between the two forms on demand and cache the result back in the
 * slot. Size and validity checks are cached per instance. Parsing, the default instance,
 * descriptor lookup and reflection all resolve through PARSER and the tables that
 * DescriptorAssigner stores in KOMsgProtos.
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

public final class ConnectReq extends GeneratedMessage implements ConnectReqOrBuilder {
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload, also returned
     * by getParserForType.
     */
    public static Parser<ConnectReq> PARSER =
            new ConnectReqParser();
    /**
     * Wire field numbers; 3 is not used by this message, so client version goes out under number
     * 4.
     */
    public static final int PID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int CLIENTVERSION_FIELD_NUMBER = 4;
    /**
     * Empty message returned by getDefaultInstance and getDefaultInstanceForType. It is built
     * through the constructor that skips field setup, then given empty-string fields by the static
     * block, with no presence bits set.
     */
    private static final ConnectReq defaultInstance;
    private static long serialVersionUID = 0L;

    static {
        defaultInstance = new ConnectReq(true);
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 0x1 pid, 0x2 name, 0x4 client version. They are set only while parsing and
     * tested by the has methods, getSerializedSize and writeTo.
     */
    int bitField0_;
    /**
     * Each text slot holds either a String or a ByteString, and getters swap it to the form last
     * asked for.
     */
    Object clientVersion_;
    Object name_;
    Object pid_;
    /**
     * -1 means not yet checked; otherwise 0 for false and 1 for true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; filled on the first getSerializedSize call.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;

    /**
     * Reads tags until end of input (tag 0) or until the unknown-field handler returns false.
     * Recognized fields keep their raw bytes, so UTF-8 decoding waits until a String getter is
     * called.
     */
    ConnectReq(CodedInputStream input,
                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type, and length-delimited
                // fields use type 2. So pid is 1*8+2=10, name is 2*8+2=18 and client version is
                // 4*8+2=34.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag is kept in the unknown field set so writeTo can emit it
                        // again; a false return ends the loop.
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
                    case 34: {
                        bitField0_ |= 0x00000004;
                        clientVersion_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as the protobuf parse exception, so every parse path
            // reports one exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so unknownFields is assigned even on the unfinished
            // message attached to an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    ConnectReq(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the text slots stay null until the static block calls
     * initFields.
     */
    private ConnectReq(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ConnectReq getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Descriptor stored at message index 3 by DescriptorAssigner.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_ConnectReq_descriptor;
    }

    ;

    /**
     * Empty strings are what the getters return for fields absent on the wire; the has methods
     * still report false for them.
     */
    private void initFields() {
        pid_ = "";
        name_ = "";
        clientVersion_ = "";
    }

    public static ClientRequestBuilder newBuilder() {
        return ClientRequestBuilder.create();
    }

    public static ClientRequestBuilder newBuilder(ConnectReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static ConnectReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static ConnectReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ConnectReq parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ConnectReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConnectReq parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static ConnectReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ConnectReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static ConnectReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ConnectReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ConnectReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Decodes the UTF-8 bytes on the first call. The String replaces the bytes in the slot only
     * when they are valid UTF-8, so malformed input keeps its exact bytes for output and is
     * decoded again on every call.
     */
    @Override
    public String getClientVersion() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                clientVersion_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes a String slot to UTF-8 once and caches the ByteString for later size and write
     * calls; for example, "1.0" becomes three bytes.
     */
    @Override
    public ByteString
    getClientVersionBytes() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            clientVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public ConnectReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    ;

    /**
     * Same lazy decode-and-cache as getClientVersion, applied to the name slot.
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

    @Override
    public ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public Parser<ConnectReq> getParserForType() {
        return PARSER;
    }

    ;

    /**
     * Same lazy decode-and-cache as getClientVersion, applied to the pid slot.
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

    @Override
    public ByteString getPidBytes() {
        Object ref = pid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            pid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Adds the encoded size of each present field plus the kept unknown fields, then caches the
     * total. For example, pid "ab" costs one tag byte, one length byte and two data bytes, 4 in
     * all.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // An absent field adds nothing, even though its getter returns an empty string.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(4, getClientVersionBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasClientVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public boolean hasPid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_ConnectReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ConnectReq.class, ClientRequestBuilder.class);
    }

    /**
     * pid and name are required and client version is optional; the answer is cached after the
     * first check.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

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
    public ClientRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected ClientRequestBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new ClientRequestBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    ;

    @Override
    public ClientRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before any bytes go out. Fields are then written in number
        // order 1, 2, 4, followed by the unknown fields kept from parsing.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(4, getClientVersionBytes());
        }
        getUnknownFields().writeTo(output);
    }

}
