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
 * Builder of {@link ConnectResp} (message {@code net.ConnectResp}), in protoc 2.5.0's shape:
 * {@code ConnectResp.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class ClientResponseBuilder extends
        GeneratedMessage.Builder<ClientResponseBuilder>
        implements ConnectRespOrBuilder {
    /**
     * The descriptor of {@code net.ConnectResp}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_ConnectResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_ConnectResp_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ConnectResp.class, ClientResponseBuilder.class);
    }

    // Construct using ConnectResp.newBuilder()
    private ClientResponseBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    ClientResponseBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static ClientResponseBuilder create() {
        return new ClientResponseBuilder();
    }

    @Override
    public ClientResponseBuilder clear() {
        super.clear();
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        if (gameBuilder_ == null) {
            game_ = GameInfo.getDefaultInstance();
        } else {
            gameBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        serviceType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        serviceVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    @Override
    public ClientResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_ConnectResp_descriptor;
    }

    @Override
    public ConnectResp getDefaultInstanceForType() {
        return ConnectResp.getDefaultInstance();
    }

    @Override
    public ConnectResp build() {
        ConnectResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ConnectResp buildPartial() {
        ConnectResp result = new ConnectResp(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.pid_ = pid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        if (gameBuilder_ == null) {
            result.game_ = game_;
        } else {
            result.game_ = gameBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.serviceType_ = serviceType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.serviceVersion_ = serviceVersion_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public ClientResponseBuilder mergeFrom(Message other) {
        if (other instanceof ConnectResp) {
            return mergeFrom((ConnectResp) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public ClientResponseBuilder mergeFrom(ConnectResp other) {
        if (other == ConnectResp.getDefaultInstance()) return this;
        if (other.hasPid()) {
            bitField0_ |= 0x00000001;
            pid_ = other.pid_;
            onChanged();
        }
        if (other.hasName()) {
            bitField0_ |= 0x00000002;
            name_ = other.name_;
            onChanged();
        }
        if (other.hasGame()) {
            mergeGame(other.getGame());
        }
        if (other.hasServiceType()) {
            setServiceType(other.getServiceType());
        }
        if (other.hasServiceVersion()) {
            bitField0_ |= 0x00000010;
            serviceVersion_ = other.serviceVersion_;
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
        if (!hasName()) {
            return false;
        }
        if (hasGame()) {
            if (!getGame().isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ClientResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ConnectResp parsedMessage = null;
        try {
            parsedMessage = ConnectResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ConnectResp) e.getUnfinishedMessage();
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
    public ClientResponseBuilder setPid(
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
    public ClientResponseBuilder clearPid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pid_ = ConnectResp.getDefaultInstance().getPid();
        onChanged();
        return this;
    }

    /**
     * <code>required string pid = 1;</code>
     */
    public ClientResponseBuilder setPidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pid_ = value;
        onChanged();
        return this;
    }

    // required string name = 2;
    private Object name_ = "";

    /**
     * <code>required string name = 2;</code>
     */
    public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required string name = 2;</code>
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
     * <code>required string name = 2;</code>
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
     * <code>required string name = 2;</code>
     */
    public ClientResponseBuilder setName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 2;</code>
     */
    public ClientResponseBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = ConnectResp.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * <code>required string name = 2;</code>
     */
    public ClientResponseBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    // optional .net.GameInfo game = 3;
    private GameInfo game_ = GameInfo.getDefaultInstance();
    private SingleFieldBuilder<
            GameInfo, GameBuilder, GameInfoOrBuilder> gameBuilder_;

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public boolean hasGame() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public GameInfo getGame() {
        if (gameBuilder_ == null) {
            return game_;
        } else {
            return gameBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public ClientResponseBuilder setGame(GameInfo value) {
        if (gameBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            game_ = value;
            onChanged();
        } else {
            gameBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public ClientResponseBuilder setGame(
            GameBuilder builderForValue) {
        if (gameBuilder_ == null) {
            game_ = builderForValue.build();
            onChanged();
        } else {
            gameBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public ClientResponseBuilder mergeGame(GameInfo value) {
        if (gameBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                    game_ != GameInfo.getDefaultInstance()) {
                game_ =
                        GameInfo.newBuilder(game_).mergeFrom(value).buildPartial();
            } else {
                game_ = value;
            }
            onChanged();
        } else {
            gameBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public ClientResponseBuilder clearGame() {
        if (gameBuilder_ == null) {
            game_ = GameInfo.getDefaultInstance();
            onChanged();
        } else {
            gameBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public GameBuilder getGameBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getGameFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    public GameInfoOrBuilder getGameOrBuilder() {
        if (gameBuilder_ != null) {
            return gameBuilder_.getMessageOrBuilder();
        } else {
            return game_;
        }
    }

    /**
     * <code>optional .net.GameInfo game = 3;</code>
     */
    private SingleFieldBuilder<
            GameInfo, GameBuilder, GameInfoOrBuilder>
    getGameFieldBuilder() {
        if (gameBuilder_ == null) {
            gameBuilder_ = new SingleFieldBuilder<
                    GameInfo, GameBuilder, GameInfoOrBuilder>(
                    game_,
                    getParentForChildren(),
                    isClean());
            game_ = null;
        }
        return gameBuilder_;
    }

    // optional int32 serviceType = 4;
    private int serviceType_ ;

    /**
     * <code>optional int32 serviceType = 4;</code>
     */
    public boolean hasServiceType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional int32 serviceType = 4;</code>
     */
    public int getServiceType() {
        return serviceType_;
    }

    /**
     * <code>optional int32 serviceType = 4;</code>
     */
    public ClientResponseBuilder setServiceType(int value) {
        bitField0_ |= 0x00000008;
        serviceType_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional int32 serviceType = 4;</code>
     */
    public ClientResponseBuilder clearServiceType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        serviceType_ = 0;
        onChanged();
        return this;
    }

    // optional string serviceVersion = 5;
    private Object serviceVersion_ = "";

    /**
     * <code>optional string serviceVersion = 5;</code>
     */
    public boolean hasServiceVersion() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional string serviceVersion = 5;</code>
     */
    public String getServiceVersion() {
        Object ref = serviceVersion_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            serviceVersion_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>optional string serviceVersion = 5;</code>
     */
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
     * <code>optional string serviceVersion = 5;</code>
     */
    public ClientResponseBuilder setServiceVersion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        serviceVersion_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional string serviceVersion = 5;</code>
     */
    public ClientResponseBuilder clearServiceVersion() {
        bitField0_ = (bitField0_ & ~0x00000010);
        serviceVersion_ = ConnectResp.getDefaultInstance().getServiceVersion();
        onChanged();
        return this;
    }

    /**
     * <code>optional string serviceVersion = 5;</code>
     */
    public ClientResponseBuilder setServiceVersionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        serviceVersion_ = value;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.ConnectResp)
}
