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
 * Builder of {@link GameListResponse} (message {@code net.GameListResponse}), in protoc 2.5.0's shape:
 * {@code GameListResponse.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class GameListResponseBuilder extends
        GeneratedMessage.Builder<GameListResponseBuilder>
        implements GameListResponseOrBuilder {
    /**
     * The descriptor of {@code net.GameListResponse}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_GameListResponse_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_GameListResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GameListResponse.class, GameListResponseBuilder.class);
    }

    // Construct using GameListResponse.newBuilder()
    private GameListResponseBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    GameListResponseBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static GameListResponseBuilder create() {
        return new GameListResponseBuilder();
    }

    @Override
    public GameListResponseBuilder clear() {
        super.clear();
        serverId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        gameList_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        operation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    @Override
    public GameListResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_GameListResponse_descriptor;
    }

    @Override
    public GameListResponse getDefaultInstanceForType() {
        return GameListResponse.getDefaultInstance();
    }

    @Override
    public GameListResponse build() {
        GameListResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public GameListResponse buildPartial() {
        GameListResponse result = new GameListResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.serverId_ = serverId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.gameList_ = gameList_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.operation_ = operation_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public GameListResponseBuilder mergeFrom(Message other) {
        if (other instanceof GameListResponse) {
            return mergeFrom((GameListResponse) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public GameListResponseBuilder mergeFrom(GameListResponse other) {
        if (other == GameListResponse.getDefaultInstance()) return this;
        if (other.hasServerId()) {
            bitField0_ |= 0x00000001;
            serverId_ = other.serverId_;
            onChanged();
        }
        if (other.hasGameList()) {
            bitField0_ |= 0x00000002;
            gameList_ = other.gameList_;
            onChanged();
        }
        if (other.hasOperation()) {
            setOperation(other.getOperation());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasServerId()) {
            return false;
        }
        if (!hasGameList()) {
            return false;
        }
        if (!hasOperation()) {
            return false;
        }
        return true;
    }

    @Override
    public GameListResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GameListResponse parsedMessage = null;
        try {
            parsedMessage = GameListResponse.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GameListResponse) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required string serverId = 1;
    private Object serverId_ = "";

    /**
     * <code>required string serverId = 1;</code>
     */
    public boolean hasServerId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public String getServerId() {
        Object ref = serverId_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            serverId_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public ByteString
    getServerIdBytes() {
        Object ref = serverId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            serverId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public GameListResponseBuilder setServerId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        serverId_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public GameListResponseBuilder clearServerId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        serverId_ = GameListResponse.getDefaultInstance().getServerId();
        onChanged();
        return this;
    }

    /**
     * <code>required string serverId = 1;</code>
     */
    public GameListResponseBuilder setServerIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        serverId_ = value;
        onChanged();
        return this;
    }

    // required string gameList = 2;
    private Object gameList_ = "";

    /**
     * <code>required string gameList = 2;</code>
     */
    public boolean hasGameList() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required string gameList = 2;</code>
     */
    public String getGameList() {
        Object ref = gameList_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                    .toStringUtf8();
            gameList_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * <code>required string gameList = 2;</code>
     */
    public ByteString
    getGameListBytes() {
        Object ref = gameList_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            gameList_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>required string gameList = 2;</code>
     */
    public GameListResponseBuilder setGameList(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        gameList_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required string gameList = 2;</code>
     */
    public GameListResponseBuilder clearGameList() {
        bitField0_ = (bitField0_ & ~0x00000002);
        gameList_ = GameListResponse.getDefaultInstance().getGameList();
        onChanged();
        return this;
    }

    /**
     * <code>required string gameList = 2;</code>
     */
    public GameListResponseBuilder setGameListBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        gameList_ = value;
        onChanged();
        return this;
    }

    // required int32 operation = 3;
    private int operation_ ;

    /**
     * <code>required int32 operation = 3;</code>
     */
    public boolean hasOperation() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>required int32 operation = 3;</code>
     */
    public int getOperation() {
        return operation_;
    }

    /**
     * <code>required int32 operation = 3;</code>
     */
    public GameListResponseBuilder setOperation(int value) {
        bitField0_ |= 0x00000004;
        operation_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 operation = 3;</code>
     */
    public GameListResponseBuilder clearOperation() {
        bitField0_ = (bitField0_ & ~0x00000004);
        operation_ = 0;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.GameListResponse)
}
