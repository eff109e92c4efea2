/*
 * Holds an immutable protobuf message with two required strings (pid, name), an optional nested
 * GameInfo, an optional int32 serviceType and an optional string serviceVersion, and converts it
 * to and from the protobuf wire format. The stream constructor reads tags, stores each value and
 * sets one presence bit per field in bitField0_. getSerializedSize and writeTo emit only the
 * fields whose bit is set, in field-number order, followed by any unknown fields. Every static
 * parse helper delegates to PARSER, changes go through a ClientResponseBuilder from newBuilder or
 * toBuilder, and the string fields switch lazily between String and ByteString form in their
 * getters.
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

public final class ConnectResp extends
        GeneratedMessage implements ConnectRespOrBuilder {
    // Use ConnectResp.newBuilder() to construct.
    ConnectResp(GeneratedMessage.Builder<?> builder) {
        // Keeps the unknown fields collected by the builder so they survive a later writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field unset; the static initializer calls initFields right after, which gives
     * the default instance its empty values.
     */
    private ConnectResp(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Has bitField0_ at zero, so every has* method returns false, and the getters return "", the
     * default GameInfo and 0.
     */
    private static final ConnectResp defaultInstance;

    public static ConnectResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ConnectResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message from the stream until end of input or an end-group tag, leaving presence
     * bits set only for the fields actually read.
     */
    ConnectResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs before parsing so that fields missing from the input hold their defaults instead of
        // null.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which ends the loop through case
                // 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields so writeTo can emit them
                        // again; a false result means an end-group tag, which also ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2; the
                    // bytes are kept raw and decoded only when getPid is called.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        pid_ = input.readBytes();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, the length-delimited name field.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        name_ = input.readBytes();
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2, the nested GameInfo.
                    case 26: {
                        GameBuilder subBuilder = null;
                        // If game already appeared earlier in the input, the new occurrence is
                        // merged into the old one rather than replacing it.
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = game_.toBuilder();
                        }
                        game_ = input.readMessage(GameInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(game_);
                            game_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 32 is (4 << 3) | 0, a varint read as int32.
                    case 32: {
                        bitField0_ |= 0x00000008;
                        serviceType_ = input.readInt32();
                        break;
                    }
                    // Tag 42 is (5 << 3) | 2, the length-delimited serviceVersion.
                    case 42: {
                        bitField0_ |= 0x00000010;
                        serviceVersion_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so the caller can inspect what
            // was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even the unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return KOMsgProtos.internal_static_net_ConnectResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_ConnectResp_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ConnectResp.class, ClientResponseBuilder.class);
    }

    public static Parser<ConnectResp> PARSER = new ConnectRespParser();

    @Override
    public Parser<ConnectResp> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 pid, 0x2 name, 0x4 game, 0x8 serviceType, 0x10 serviceVersion.
     */
    int bitField0_;
    // required string pid = 1;
    public static final int PID_FIELD_NUMBER = 1;
    Object pid_;

    @Override
    public boolean hasPid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * pid_ holds either a String or a ByteString. The decoded String replaces the stored value
     * only when bs.isValidUtf8() holds; otherwise every call decodes again.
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
    public ByteString
    getPidBytes() {
        // Caches the encoded bytes in place of the String; a later getPid decodes again and swaps
        // the String back when the bytes are valid UTF-8.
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

    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Same String / ByteString handling as getPid.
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

    // optional GameInfo game = 3;
    public static final int GAME_FIELD_NUMBER = 3;
    /**
     * In the parsed and default instances this is the default GameInfo when absent, so getGame and
     * getGameOrBuilder return that default rather than null.
     */
    GameInfo game_;

    @Override
    public boolean hasGame() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public GameInfo getGame() {
        return game_;
    }

    @Override
    public GameInfoOrBuilder getGameOrBuilder() {
        return game_;
    }

    // optional int serviceType = 4;
    public static final int SERVICETYPE_FIELD_NUMBER = 4;
    /**
     * Encoded as an int32 varint, so a negative value takes ten bytes on the wire.
     */
    int serviceType_;

    @Override
    public boolean hasServiceType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public int getServiceType() {
        return serviceType_;
    }

    // optional string serviceVersion = 5;
    public static final int SERVICEVERSION_FIELD_NUMBER = 5;
    Object serviceVersion_;

    @Override
    public boolean hasServiceVersion() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Same String / ByteString handling as getPid.
     */
    @Override
    public String getServiceVersion() {
        Object ref = serviceVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                serviceVersion_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
    getServiceVersionBytes() {
        Object ref = serviceVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            serviceVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets values only; bitField0_ is left alone, so these defaults do not count as present.
     */
    private void initFields() {
        pid_ = "";
        name_ = "";
        game_ = GameInfo.getDefaultInstance();
        serviceType_ = 0;
        serviceVersion_ = "";
    }

    /**
     * Tri-state cache: -1 not yet computed, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // pid and name are both required; a message with only name set returns false and caches 0.
        if (!hasPid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // game is optional, so its own required fields are checked only when it is present.
        if (hasGame()) {
            if (!getGame().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and memoizes the total size before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, game_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, serviceType_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getServiceVersionBytes());
        }
        // Unknown fields are written last, after the known fields in number order.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // The cached size stays valid because the field values do not change after construction;
        // switching a string between String and ByteString leaves its encoded length unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: pid "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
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
                    .computeMessageSize(3, game_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, serviceType_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getServiceVersionBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static long serialVersionUID;
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ConnectResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ConnectResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConnectResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ConnectResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConnectResp parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static ConnectResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static ConnectResp parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static ConnectResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ConnectResp parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static ConnectResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ClientResponseBuilder newBuilder() {
        return ClientResponseBuilder.create();
    }

    @Override
    public ClientResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts an empty builder and copies every present field of prototype into it.
     */
    public static ClientResponseBuilder newBuilder(ConnectResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ClientResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ClientResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ClientResponseBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    static {
        // Builds the shared default instance once, when the class is loaded.
        defaultInstance = new ConnectResp(true);
        defaultInstance.initFields();
    }
}
