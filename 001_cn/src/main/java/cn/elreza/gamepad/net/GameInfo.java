/*
 * Message holding one game's description: a name string plus six int fields (player, numofbtn,
 * stickways, sticktype, emuType, gameId), encoded in the Protocol Buffers wire format. Incoming
 * bytes go through the static parseFrom methods to PARSER and then to the stream constructor,
 * which decodes each tag into a field and sets that field's bit in bitField0_. Outgoing data goes
 * through getSerializedSize and writeTo, which emit only fields whose bit is set. The has*
 * methods, isInitialized and both writers read the same bitField0_ masks, so each bit must stay
 * tied to its field number. Builders come from newBuilder, toBuilder or newBuilderForType.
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

public final class GameInfo extends
        GeneratedMessage implements GameInfoOrBuilder {
    // 使用 GameInfo.newBuilder() 来构造
    GameInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields, so tags the builder held but did not recognize are
        // written back out by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to create the default instance; fields stay at Java
     * defaults until initFields runs there.
     */
    private GameInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message whose fields are "" and 0 with no presence bits, so every has* returns
     * false and isInitialized returns false.
     */
    private static final GameInfo defaultInstance;
    public static GameInfo getDefaultInstance() {
        return defaultInstance;
    }

    public GameInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    GameInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so fields absent from the input read as "" or 0.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, and case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unrecognized tags are stored in unknownFields; a false return, as for an
                        // end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is field number << 3 | wire type: 10 is field 1 length-delimited
                    // (1<<3|2), and 16 through 56 are fields 2 to 7 as varints (for example 2<<3|0
                    // = 16). If a field repeats in the input, the later value overwrites the
                    // earlier one.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The raw bytes are stored and UTF-8 decoding is left to getName.
                        name_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        player_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        numofbtn_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        stickways_ = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        sticktype_ = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        emuType_ = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        gameId_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException, so callers
            // handle one exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs after success and after failure, so unknown fields gathered before an error
            // stay on the unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_GameInfo_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_GameInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(GameInfo.class, GameBuilder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom method below delegates to this parser.
     */
    public static Parser<GameInfo> PARSER =
            new GameInfoParser();

    @Override
    public Parser<GameInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 name, 0x02 player, 0x04 numofbtn, 0x08 stickways, 0x10 sticktype, 0x20
     * emuType, 0x40 gameId; the parsing constructor sets them and the has* methods, writeTo and
     * getSerializedSize read them.
     */
    int bitField0_;
    // required string name = 1;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes convert between the two and
     * cache the form they produce.
     */
    Object name_;
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decoding always happens, but the String is cached only when the bytes are valid
            // UTF-8, so invalid input keeps its original bytes for re-serialization.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
    }
    public ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            // The String is replaced by its encoded bytes so repeated writes reuse them; a later
            // getName decodes again and switches the cache back to a String.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required player = 2;
    public static final int PLAYER_FIELD_NUMBER = 2;
    int player_;
    public boolean hasPlayer() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getPlayer() {
        return player_;
    }

    // required numofbtn = 3;
    public static final int NUMOFBTN_FIELD_NUMBER = 3;
    int numofbtn_;
    public boolean hasNumofbtn() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getNumofbtn() {
        return numofbtn_;
    }

    // required stickways = 4;
    public static final int STICKWAYS_FIELD_NUMBER = 4;
    int stickways_;
    public boolean hasStickways() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getStickways() {
        return stickways_;
    }

    // required sticktype = 5;
    public static final int STICKTYPE_FIELD_NUMBER = 5;
    int sticktype_;
    public boolean hasSticktype() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getSticktype() {
        return sticktype_;
    }

    // required emuType = 6;
    public static final int EMUTYPE_FIELD_NUMBER = 6;
    int emuType_;
    public boolean hasEmuType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getEmuType() {
        return emuType_;
    }

    // optional gameId = 7;
    public static final int GAMEID_FIELD_NUMBER = 7;
    /**
     * gameId is the only field that isInitialized does not require.
     */
    int gameId_;
    public boolean hasGameId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getGameId() {
        return gameId_;
    }

    /**
     * Sets defaults without touching bitField0_, so a field that holds 0 or "" still counts as
     * absent unless its bit is set.
     */
    private void initFields() {
        name_ = "";
        player_ = 0;
        numofbtn_ = 0;
        stickways_ = 0;
        sticktype_ = 0;
        emuType_ = 0;
        gameId_ = 0;
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Checks the six required fields in order and stops at the first missing one; for example, a
     * message missing only emuType fails at the last check, and every later call returns false
     * from the cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPlayer()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNumofbtn()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStickways()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSticktype()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEmuType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Field 1 is written from getNameBytes, which may replace a cached String with its
            // UTF-8 bytes.
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // writeInt32 encodes a negative value as a 10-byte varint, so negative ints take more
            // space than small positive ones.
            output.writeInt32(2, player_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, numofbtn_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, stickways_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, sticktype_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, emuType_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, gameId_);
        }
        // Unknown fields from parsing or from the builder are written last, after the known fields
        // in number order.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Adds tag size plus value size for each present field and caches the total, so later calls
     * return the first count. Example: name "abc" is 1 tag byte + 1 length byte + 3 bytes = 5,
     * player 300 is 1 tag byte + 2 varint bytes = 3, giving 8 before unknown fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, player_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, numofbtn_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, stickways_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeInt32Size(5, sticktype_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeInt32Size(6, emuType_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeInt32Size(7, gameId_);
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
     * Each overload forwards the data, and the registry where one is given, to PARSER.
     */
    public static GameInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GameInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GameInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameInfo parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GameInfo parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited forms read a varint length prefix before the message, so several messages can
     * share one stream.
     */
    public static GameInfo parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static GameInfo parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GameInfo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GameInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GameBuilder newBuilder() { return GameBuilder.create(); }
    public GameBuilder newBuilderForType() { return newBuilder(); }
    public static GameBuilder newBuilder(GameInfo prototype) {
        // Copies every field of prototype into a fresh builder through mergeFrom; toBuilder calls
        // this with the current message.
        return newBuilder().mergeFrom(prototype);
    }
    public GameBuilder toBuilder() { return newBuilder(this); }

    @Override
    protected GameBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        GameBuilder builder = new GameBuilder((SingleFieldBuilder<?, ?, ?>) parent);
        return builder;
    }
    static {
        // Built with the no-init constructor and then given defaults; bitField0_ stays 0.
        defaultInstance = new GameInfo(true);
        defaultInstance.initFields();
    }

}
