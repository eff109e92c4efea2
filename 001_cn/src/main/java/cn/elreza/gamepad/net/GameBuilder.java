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
 * Builder of {@link GameInfo} (message {@code net.GameInfo}), in protoc 2.5.0's shape:
 * {@code GameInfo.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class GameBuilder extends
        GeneratedMessage.Builder<GameBuilder>
        implements GameInfoOrBuilder {
    /**
     * The descriptor of {@code net.GameInfo}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_GameInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_GameInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GameInfo.class, GameBuilder.class);
    }

    // Construct using GameInfo.newBuilder()
    private GameBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    GameBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static GameBuilder create() {
        return new GameBuilder();
    }

    @Override
    public GameBuilder clear() {
        super.clear();
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        player_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        numofbtn_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        stickways_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        sticktype_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        emuType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        gameId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    @Override
    public GameBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_GameInfo_descriptor;
    }

    @Override
    public GameInfo getDefaultInstanceForType() {
        return GameInfo.getDefaultInstance();
    }

    @Override
    public GameInfo build() {
        GameInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public GameInfo buildPartial() {
        GameInfo result = new GameInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.player_ = player_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.numofbtn_ = numofbtn_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.stickways_ = stickways_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.sticktype_ = sticktype_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.emuType_ = emuType_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.gameId_ = gameId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public GameBuilder mergeFrom(Message other) {
        if (other instanceof GameInfo) {
            return mergeFrom((GameInfo) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public GameBuilder mergeFrom(GameInfo other) {
        if (other == GameInfo.getDefaultInstance()) return this;
        if (other.hasName()) {
            bitField0_ |= 0x00000001;
            name_ = other.name_;
            onChanged();
        }
        if (other.hasPlayer()) {
            setPlayer(other.getPlayer());
        }
        if (other.hasNumofbtn()) {
            setNumofbtn(other.getNumofbtn());
        }
        if (other.hasStickways()) {
            setStickways(other.getStickways());
        }
        if (other.hasSticktype()) {
            setSticktype(other.getSticktype());
        }
        if (other.hasEmuType()) {
            setEmuType(other.getEmuType());
        }
        if (other.hasGameId()) {
            setGameId(other.getGameId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasName()) {
            return false;
        }
        if (!hasPlayer()) {
            return false;
        }
        if (!hasNumofbtn()) {
            return false;
        }
        if (!hasStickways()) {
            return false;
        }
        if (!hasSticktype()) {
            return false;
        }
        if (!hasEmuType()) {
            return false;
        }
        return true;
    }

    @Override
    public GameBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GameInfo parsedMessage = null;
        try {
            parsedMessage = GameInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GameInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required string name = 1;
    private Object name_ = "";

    /**
     * <code>required string name = 1;</code>
     */
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string name = 1;</code>
     */
    public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            name_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>required string name = 1;</code>
     */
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

    /**
     * <code>required string name = 1;</code>
     */
    public GameBuilder setName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 1;</code>
     */
    public GameBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = GameInfo.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 1;</code>
     */
    public GameBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    // required int32 player = 2;
    private int player_ ;

    /**
     * <code>required int32 player = 2;</code>
     */
    public boolean hasPlayer() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required int32 player = 2;</code>
     */
    public int getPlayer() {
        return player_;
    }

    /**
     * <code>required int32 player = 2;</code>
     */
    public GameBuilder setPlayer(int value) {
        bitField0_ |= 0x00000002;
        player_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 player = 2;</code>
     */
    public GameBuilder clearPlayer() {
        bitField0_ = (bitField0_ & ~0x00000002);
        player_ = 0;
        onChanged();
        return this;
    }

    // required int32 numofbtn = 3;
    private int numofbtn_ ;

    /**
     * <code>required int32 numofbtn = 3;</code>
     */
    public boolean hasNumofbtn() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>required int32 numofbtn = 3;</code>
     */
    public int getNumofbtn() {
        return numofbtn_;
    }

    /**
     * <code>required int32 numofbtn = 3;</code>
     */
    public GameBuilder setNumofbtn(int value) {
        bitField0_ |= 0x00000004;
        numofbtn_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 numofbtn = 3;</code>
     */
    public GameBuilder clearNumofbtn() {
        bitField0_ = (bitField0_ & ~0x00000004);
        numofbtn_ = 0;
        onChanged();
        return this;
    }

    // required int32 stickways = 4;
    private int stickways_ ;

    /**
     * <code>required int32 stickways = 4;</code>
     */
    public boolean hasStickways() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>required int32 stickways = 4;</code>
     */
    public int getStickways() {
        return stickways_;
    }

    /**
     * <code>required int32 stickways = 4;</code>
     */
    public GameBuilder setStickways(int value) {
        bitField0_ |= 0x00000008;
        stickways_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 stickways = 4;</code>
     */
    public GameBuilder clearStickways() {
        bitField0_ = (bitField0_ & ~0x00000008);
        stickways_ = 0;
        onChanged();
        return this;
    }

    // required int32 sticktype = 5;
    private int sticktype_ ;

    /**
     * <code>required int32 sticktype = 5;</code>
     */
    public boolean hasSticktype() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>required int32 sticktype = 5;</code>
     */
    public int getSticktype() {
        return sticktype_;
    }

    /**
     * <code>required int32 sticktype = 5;</code>
     */
    public GameBuilder setSticktype(int value) {
        bitField0_ |= 0x00000010;
        sticktype_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 sticktype = 5;</code>
     */
    public GameBuilder clearSticktype() {
        bitField0_ = (bitField0_ & ~0x00000010);
        sticktype_ = 0;
        onChanged();
        return this;
    }

    // required int32 emuType = 6;
    private int emuType_ ;

    /**
     * <code>required int32 emuType = 6;</code>
     */
    public boolean hasEmuType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>required int32 emuType = 6;</code>
     */
    public int getEmuType() {
        return emuType_;
    }

    /**
     * <code>required int32 emuType = 6;</code>
     */
    public GameBuilder setEmuType(int value) {
        bitField0_ |= 0x00000020;
        emuType_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 emuType = 6;</code>
     */
    public GameBuilder clearEmuType() {
        bitField0_ = (bitField0_ & ~0x00000020);
        emuType_ = 0;
        onChanged();
        return this;
    }

    // optional int32 gameId = 7;
    private int gameId_ ;

    /**
     * <code>optional int32 gameId = 7;</code>
     */
    public boolean hasGameId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * <code>optional int32 gameId = 7;</code>
     */
    public int getGameId() {
        return gameId_;
    }

    /**
     * <code>optional int32 gameId = 7;</code>
     */
    public GameBuilder setGameId(int value) {
        bitField0_ |= 0x00000040;
        gameId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional int32 gameId = 7;</code>
     */
    public GameBuilder clearGameId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        gameId_ = 0;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.GameInfo)
}
