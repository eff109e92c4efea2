/*
 * Message carrying a server's game list reply: the serverId and gameList strings plus an int
 * operation, in the Protocol Buffers wire format. The static parseFrom and parseDelimitedFrom
 * methods pass bytes to PARSER and then to the stream constructor, which fills fields by tag and
 * marks each one in bitField0_. getSerializedSize and writeTo read the same bits to emit only
 * present fields, and isInitialized requires all three. The two string fields are stored as String
 * or ByteString and converted lazily by their getters, so reading and writing can swap the stored
 * form.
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

public final class GameListResponse extends
        GeneratedMessage implements GameListResponseOrBuilder {
    // 使用 GameListResponse.newBuilder() 来构造
    GameListResponse(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes over the builder's unknown fields so writeTo emits them unchanged.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static initializer uses this constructor, to build the default instance.
     */
    private GameListResponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Empty shared instance: serverId and gameList are "", operation is 0 and no presence bits are
     * set, so isInitialized is false.
     */
    private static final GameListResponse defaultInstance;
    public static GameListResponse getDefaultInstance() {
        return defaultInstance;
    }

    public GameListResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    GameListResponse(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so fields missing from the stream read as "" or 0.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks end of input and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept in unknownFields; a false return, as for an
                        // end-group tag, ends parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited (1<<3|2), 18 is field 2 length-delimited
                    // (2<<3|2) and 24 is field 3 varint (3<<3|0); a field repeated in the input
                    // keeps its last value.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The bytes are kept undecoded until getServerId is called.
                        serverId_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        gameList_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        operation_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets callers inspect fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeds or fails, so unknown fields read before an error stay
            // on the unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_GameListResponse_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_GameListResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(GameListResponse.class, GameListResponseBuilder.class);
    }

    /**
     * Every static parse method below goes through this parser.
     */
    public static Parser<GameListResponse> PARSER =
            new GameListResponseParser();

    @Override
    public Parser<GameListResponse> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 serverId, 0x02 gameList, 0x04 operation; the constructor sets them, and
     * the has* methods, writers and isInitialized test them.
     */
    int bitField0_;
    // required string serverId = 1;
    public static final int SERVERID_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString; getServerId and getServerIdBytes swap the stored form as
     * needed.
     */
    Object serverId_;
    public boolean hasServerId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getServerId() {
        Object ref = serverId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String is returned every time but stored only when the bytes are valid
            // UTF-8, so invalid bytes survive re-serialization unchanged.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                serverId_ = s;
            }
            return s;
        }
    }
    public ByteString
    getServerIdBytes() {
        Object ref = serverId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            // The cached String becomes its UTF-8 bytes so later writes skip re-encoding;
            // getServerId decodes again on the next read.
            serverId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string gameList = 2;
    public static final int GAMELIST_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString storage as serverId, converted by getGameList and
     * getGameListBytes.
     */
    Object gameList_;
    public boolean hasGameList() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getGameList() {
        Object ref = gameList_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                gameList_ = s;
            }
            return s;
        }
    }
    public ByteString
    getGameListBytes() {
        Object ref = gameList_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            gameList_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required operation = 3;
    public static final int OPERATION_FIELD_NUMBER = 3;
    int operation_;
    public boolean hasOperation() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getOperation() {
        return operation_;
    }

    /**
     * Sets values only, not presence bits, so a default "" or 0 is still reported absent.
     */
    private void initFields() {
        serverId_ = "";
        gameList_ = "";
        operation_ = 0;
    }
    /**
     * -1 means unchecked, 0 means a required field is missing and 1 means all are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Requires serverId, gameList and operation in that order, returning false at the first
     * missing one and caching the answer; for example, a reply without operation fails at the
     * third check.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        if (!hasServerId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasGameList()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOperation()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before any bytes are written; the returned value is
        // discarded.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getServerIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Writing may convert a cached gameList String to bytes through getGameListBytes.
            output.writeBytes(2, getGameListBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // A negative operation is encoded as a 10-byte varint.
            output.writeInt32(3, operation_);
        }
        // Unknown fields are appended after the three known fields.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Totals tag plus value size for each present field and caches it. Example: serverId "s1" is 1
     * tag byte + 1 length byte + 2 bytes = 4, gameList "" with its bit set is 1 + 1 + 0 = 2,
     * operation 1 is 1 + 1 = 2, giving 8.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getServerIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getGameListBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, operation_);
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

    /**
     * Each overload hands the data, and the registry where one is given, to PARSER.
     */
    public static GameListResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GameListResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameListResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GameListResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameListResponse parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GameListResponse parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so consecutive messages on one stream can be separated.
     */
    public static GameListResponse parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static GameListResponse parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GameListResponse parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GameListResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GameListResponseBuilder newBuilder() { return GameListResponseBuilder.create(); }
    public GameListResponseBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Builds a builder preloaded with every field of prototype; toBuilder applies this to the
     * current message.
     */
    public static GameListResponseBuilder newBuilder(GameListResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public GameListResponseBuilder toBuilder() { return newBuilder(this); }

    @Override
    protected GameListResponseBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        GameListResponseBuilder builder = new GameListResponseBuilder((SingleFieldBuilder<?, ?, ?>) parent);
        return builder;
    }
    static {
        // Created without init and then given defaults, leaving bitField0_ at 0.
        defaultInstance = new GameListResponse(true);
        defaultInstance.initFields();
    }

}
