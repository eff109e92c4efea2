package cn.elreza.gamepad.net;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder of {@link GameNetMessage} (message {@code net.KOMsg}), in protoc 2.5.0's shape:
 * {@code GameNetMessage.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class GameNetMessageBuilder extends
        GeneratedMessage.Builder<GameNetMessageBuilder>
        implements GameNetMessageOrBuilder {
    /**
     * The descriptor of {@code net.KOMsg}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_KOMsg_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_KOMsg_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GameNetMessage.class, GameNetMessageBuilder.class);
    }

    // Construct using GameNetMessage.newBuilder()
    private GameNetMessageBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    GameNetMessageBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static GameNetMessageBuilder create() {
        return new GameNetMessageBuilder();
    }

    @Override
    public GameNetMessageBuilder clear() {
        super.clear();
        cmdtype_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (sreqBuilder_ == null) {
            sreq_ = SearchRequest.getDefaultInstance();
        } else {
            sreqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (srespBuilder_ == null) {
            sresp_ = SearchResponse.getDefaultInstance();
        } else {
            srespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (creqBuilder_ == null) {
            creq_ = ConnectReq.getDefaultInstance();
        } else {
            creqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (crespBuilder_ == null) {
            cresp_ = ConnectResp.getDefaultInstance();
        } else {
            crespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (qreqBuilder_ == null) {
            qreq_ = QuitReq.getDefaultInstance();
        } else {
            qreqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (qrespBuilder_ == null) {
            qresp_ = QuitResp.getDefaultInstance();
        } else {
            qrespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (ereqBuilder_ == null) {
            ereq_ = EventReq.getDefaultInstance();
        } else {
            ereqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        if (gameListReqBuilder_ == null) {
            gameListReq_ = PullGameListReq.getDefaultInstance();
        } else {
            gameListReqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        if (gameListResponseBuilder_ == null) {
            gameListResponse_ = GameListResponse.getDefaultInstance();
        } else {
            gameListResponseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        if (startGameReqBuilder_ == null) {
            startGameReq_ = StartGameRequest.getDefaultInstance();
        } else {
            startGameReqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        if (startGameResponseBuilder_ == null) {
            startGameResponse_ = StartGameResponse.getDefaultInstance();
        } else {
            startGameResponseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    @Override
    public GameNetMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_KOMsg_descriptor;
    }

    @Override
    public GameNetMessage getDefaultInstanceForType() {
        return GameNetMessage.getDefaultInstance();
    }

    @Override
    public GameNetMessage build() {
        GameNetMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public GameNetMessage buildPartial() {
        GameNetMessage result = new GameNetMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.cmdtype_ = cmdtype_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        if (sreqBuilder_ == null) {
            result.sreq_ = sreq_;
        } else {
            result.sreq_ = sreqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        if (srespBuilder_ == null) {
            result.sresp_ = sresp_;
        } else {
            result.sresp_ = srespBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        if (creqBuilder_ == null) {
            result.creq_ = creq_;
        } else {
            result.creq_ = creqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        if (crespBuilder_ == null) {
            result.cresp_ = cresp_;
        } else {
            result.cresp_ = crespBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        if (qreqBuilder_ == null) {
            result.qreq_ = qreq_;
        } else {
            result.qreq_ = qreqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        if (qrespBuilder_ == null) {
            result.qresp_ = qresp_;
        } else {
            result.qresp_ = qrespBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        if (ereqBuilder_ == null) {
            result.ereq_ = ereq_;
        } else {
            result.ereq_ = ereqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        if (gameListReqBuilder_ == null) {
            result.gameListReq_ = gameListReq_;
        } else {
            result.gameListReq_ = gameListReqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
        }
        if (gameListResponseBuilder_ == null) {
            result.gameListResponse_ = gameListResponse_;
        } else {
            result.gameListResponse_ = gameListResponseBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
            to_bitField0_ |= 0x00000400;
        }
        if (startGameReqBuilder_ == null) {
            result.startGameReq_ = startGameReq_;
        } else {
            result.startGameReq_ = startGameReqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
            to_bitField0_ |= 0x00000800;
        }
        if (startGameResponseBuilder_ == null) {
            result.startGameResponse_ = startGameResponse_;
        } else {
            result.startGameResponse_ = startGameResponseBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public GameNetMessageBuilder mergeFrom(Message other) {
        if (other instanceof GameNetMessage) {
            return mergeFrom((GameNetMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public GameNetMessageBuilder mergeFrom(GameNetMessage other) {
        if (other == GameNetMessage.getDefaultInstance()) return this;
        if (other.hasCmdtype()) {
            setCmdtype(other.getCmdtype());
        }
        if (other.hasSreq()) {
            mergeSreq(other.getSreq());
        }
        if (other.hasSresp()) {
            mergeSresp(other.getSresp());
        }
        if (other.hasCreq()) {
            mergeCreq(other.getCreq());
        }
        if (other.hasCresp()) {
            mergeCresp(other.getCresp());
        }
        if (other.hasQreq()) {
            mergeQreq(other.getQreq());
        }
        if (other.hasQresp()) {
            mergeQresp(other.getQresp());
        }
        if (other.hasEreq()) {
            mergeEreq(other.getEreq());
        }
        if (other.hasGameListReq()) {
            mergeGameListReq(other.getGameListReq());
        }
        if (other.hasGameListResponse()) {
            mergeGameListResponse(other.getGameListResponse());
        }
        if (other.hasStartGameReq()) {
            mergeStartGameReq(other.getStartGameReq());
        }
        if (other.hasStartGameResponse()) {
            mergeStartGameResponse(other.getStartGameResponse());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasCmdtype()) {
            return false;
        }
        if (hasSreq()) {
            if (!getSreq().isInitialized()) {
                return false;
            }
        }
        if (hasSresp()) {
            if (!getSresp().isInitialized()) {
                return false;
            }
        }
        if (hasCreq()) {
            if (!getCreq().isInitialized()) {
                return false;
            }
        }
        if (hasCresp()) {
            if (!getCresp().isInitialized()) {
                return false;
            }
        }
        if (hasQreq()) {
            if (!getQreq().isInitialized()) {
                return false;
            }
        }
        if (hasQresp()) {
            if (!getQresp().isInitialized()) {
                return false;
            }
        }
        if (hasEreq()) {
            if (!getEreq().isInitialized()) {
                return false;
            }
        }
        if (hasGameListReq()) {
            if (!getGameListReq().isInitialized()) {
                return false;
            }
        }
        if (hasGameListResponse()) {
            if (!getGameListResponse().isInitialized()) {
                return false;
            }
        }
        if (hasStartGameReq()) {
            if (!getStartGameReq().isInitialized()) {
                return false;
            }
        }
        if (hasStartGameResponse()) {
            if (!getStartGameResponse().isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public GameNetMessageBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GameNetMessage parsedMessage = null;
        try {
            parsedMessage = GameNetMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GameNetMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required int32 cmdtype = 1;
    private int cmdtype_ ;

    /**
     * <code>required int32 cmdtype = 1;</code>
     */
    public boolean hasCmdtype() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required int32 cmdtype = 1;</code>
     */
    public int getCmdtype() {
        return cmdtype_;
    }

    /**
     * <code>required int32 cmdtype = 1;</code>
     */
    public GameNetMessageBuilder setCmdtype(int value) {
        bitField0_ |= 0x00000001;
        cmdtype_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 cmdtype = 1;</code>
     */
    public GameNetMessageBuilder clearCmdtype() {
        bitField0_ = (bitField0_ & ~0x00000001);
        cmdtype_ = 0;
        onChanged();
        return this;
    }

    // optional .net.SearchReq sreq = 2;
    private SearchRequest sreq_ = SearchRequest.getDefaultInstance();
    private SingleFieldBuilder<
            SearchRequest, SearchRequestBuilder, SearchRequestOrBuilder> sreqBuilder_;

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public boolean hasSreq() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public SearchRequest getSreq() {
        if (sreqBuilder_ == null) {
            return sreq_;
        } else {
            return sreqBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public GameNetMessageBuilder setSreq(SearchRequest value) {
        if (sreqBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            sreq_ = value;
            onChanged();
        } else {
            sreqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public GameNetMessageBuilder setSreq(
            SearchRequestBuilder builderForValue) {
        if (sreqBuilder_ == null) {
            sreq_ = builderForValue.build();
            onChanged();
        } else {
            sreqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public GameNetMessageBuilder mergeSreq(SearchRequest value) {
        if (sreqBuilder_ == null) {
            if (((bitField0_ & 0x00000002) == 0x00000002) &&
                    sreq_ != SearchRequest.getDefaultInstance()) {
                sreq_ =
                        SearchRequest.newBuilder(sreq_).mergeFrom(value).buildPartial();
            } else {
                sreq_ = value;
            }
            onChanged();
        } else {
            sreqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public GameNetMessageBuilder clearSreq() {
        if (sreqBuilder_ == null) {
            sreq_ = SearchRequest.getDefaultInstance();
            onChanged();
        } else {
            sreqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public SearchRequestBuilder getSreqBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getSreqFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    public SearchRequestOrBuilder getSreqOrBuilder() {
        if (sreqBuilder_ != null) {
            return sreqBuilder_.getMessageOrBuilder();
        } else {
            return sreq_;
        }
    }

    /**
     * <code>optional .net.SearchReq sreq = 2;</code>
     */
    private SingleFieldBuilder<
            SearchRequest, SearchRequestBuilder, SearchRequestOrBuilder>
    getSreqFieldBuilder() {
        if (sreqBuilder_ == null) {
            sreqBuilder_ = new SingleFieldBuilder<
                    SearchRequest, SearchRequestBuilder, SearchRequestOrBuilder>(
                    sreq_,
                    getParentForChildren(),
                    isClean());
            sreq_ = null;
        }
        return sreqBuilder_;
    }

    // optional .net.SearchResp sresp = 3;
    private SearchResponse sresp_ = SearchResponse.getDefaultInstance();
    private SingleFieldBuilder<
            SearchResponse, SearchResponseBuilder, SearchResponseOrBuilder> srespBuilder_;

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public boolean hasSresp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public SearchResponse getSresp() {
        if (srespBuilder_ == null) {
            return sresp_;
        } else {
            return srespBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public GameNetMessageBuilder setSresp(SearchResponse value) {
        if (srespBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            sresp_ = value;
            onChanged();
        } else {
            srespBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public GameNetMessageBuilder setSresp(
            SearchResponseBuilder builderForValue) {
        if (srespBuilder_ == null) {
            sresp_ = builderForValue.build();
            onChanged();
        } else {
            srespBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public GameNetMessageBuilder mergeSresp(SearchResponse value) {
        if (srespBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                    sresp_ != SearchResponse.getDefaultInstance()) {
                sresp_ =
                        SearchResponse.newBuilder(sresp_).mergeFrom(value).buildPartial();
            } else {
                sresp_ = value;
            }
            onChanged();
        } else {
            srespBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public GameNetMessageBuilder clearSresp() {
        if (srespBuilder_ == null) {
            sresp_ = SearchResponse.getDefaultInstance();
            onChanged();
        } else {
            srespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public SearchResponseBuilder getSrespBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getSrespFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    public SearchResponseOrBuilder getSrespOrBuilder() {
        if (srespBuilder_ != null) {
            return srespBuilder_.getMessageOrBuilder();
        } else {
            return sresp_;
        }
    }

    /**
     * <code>optional .net.SearchResp sresp = 3;</code>
     */
    private SingleFieldBuilder<
            SearchResponse, SearchResponseBuilder, SearchResponseOrBuilder>
    getSrespFieldBuilder() {
        if (srespBuilder_ == null) {
            srespBuilder_ = new SingleFieldBuilder<
                    SearchResponse, SearchResponseBuilder, SearchResponseOrBuilder>(
                    sresp_,
                    getParentForChildren(),
                    isClean());
            sresp_ = null;
        }
        return srespBuilder_;
    }

    // optional .net.ConnectReq creq = 4;
    private ConnectReq creq_ = ConnectReq.getDefaultInstance();
    private SingleFieldBuilder<
            ConnectReq, ClientRequestBuilder, ConnectReqOrBuilder> creqBuilder_;

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public boolean hasCreq() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public ConnectReq getCreq() {
        if (creqBuilder_ == null) {
            return creq_;
        } else {
            return creqBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public GameNetMessageBuilder setCreq(ConnectReq value) {
        if (creqBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            creq_ = value;
            onChanged();
        } else {
            creqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public GameNetMessageBuilder setCreq(
            ClientRequestBuilder builderForValue) {
        if (creqBuilder_ == null) {
            creq_ = builderForValue.build();
            onChanged();
        } else {
            creqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public GameNetMessageBuilder mergeCreq(ConnectReq value) {
        if (creqBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008) &&
                    creq_ != ConnectReq.getDefaultInstance()) {
                creq_ =
                        ConnectReq.newBuilder(creq_).mergeFrom(value).buildPartial();
            } else {
                creq_ = value;
            }
            onChanged();
        } else {
            creqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public GameNetMessageBuilder clearCreq() {
        if (creqBuilder_ == null) {
            creq_ = ConnectReq.getDefaultInstance();
            onChanged();
        } else {
            creqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public ClientRequestBuilder getCreqBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getCreqFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    public ConnectReqOrBuilder getCreqOrBuilder() {
        if (creqBuilder_ != null) {
            return creqBuilder_.getMessageOrBuilder();
        } else {
            return creq_;
        }
    }

    /**
     * <code>optional .net.ConnectReq creq = 4;</code>
     */
    private SingleFieldBuilder<
            ConnectReq, ClientRequestBuilder, ConnectReqOrBuilder>
    getCreqFieldBuilder() {
        if (creqBuilder_ == null) {
            creqBuilder_ = new SingleFieldBuilder<
                    ConnectReq, ClientRequestBuilder, ConnectReqOrBuilder>(
                    creq_,
                    getParentForChildren(),
                    isClean());
            creq_ = null;
        }
        return creqBuilder_;
    }

    // optional .net.ConnectResp cresp = 5;
    private ConnectResp cresp_ = ConnectResp.getDefaultInstance();
    private SingleFieldBuilder<
            ConnectResp, ClientResponseBuilder, ConnectRespOrBuilder> crespBuilder_;

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public boolean hasCresp() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public ConnectResp getCresp() {
        if (crespBuilder_ == null) {
            return cresp_;
        } else {
            return crespBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public GameNetMessageBuilder setCresp(ConnectResp value) {
        if (crespBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            cresp_ = value;
            onChanged();
        } else {
            crespBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public GameNetMessageBuilder setCresp(
            ClientResponseBuilder builderForValue) {
        if (crespBuilder_ == null) {
            cresp_ = builderForValue.build();
            onChanged();
        } else {
            crespBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public GameNetMessageBuilder mergeCresp(ConnectResp value) {
        if (crespBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010) &&
                    cresp_ != ConnectResp.getDefaultInstance()) {
                cresp_ =
                        ConnectResp.newBuilder(cresp_).mergeFrom(value).buildPartial();
            } else {
                cresp_ = value;
            }
            onChanged();
        } else {
            crespBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public GameNetMessageBuilder clearCresp() {
        if (crespBuilder_ == null) {
            cresp_ = ConnectResp.getDefaultInstance();
            onChanged();
        } else {
            crespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public ClientResponseBuilder getCrespBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getCrespFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    public ConnectRespOrBuilder getCrespOrBuilder() {
        if (crespBuilder_ != null) {
            return crespBuilder_.getMessageOrBuilder();
        } else {
            return cresp_;
        }
    }

    /**
     * <code>optional .net.ConnectResp cresp = 5;</code>
     */
    private SingleFieldBuilder<
            ConnectResp, ClientResponseBuilder, ConnectRespOrBuilder>
    getCrespFieldBuilder() {
        if (crespBuilder_ == null) {
            crespBuilder_ = new SingleFieldBuilder<
                    ConnectResp, ClientResponseBuilder, ConnectRespOrBuilder>(
                    cresp_,
                    getParentForChildren(),
                    isClean());
            cresp_ = null;
        }
        return crespBuilder_;
    }

    // optional .net.QuitReq qreq = 6;
    private QuitReq qreq_ = QuitReq.getDefaultInstance();
    private SingleFieldBuilder<
            QuitReq, QueryRequestBuilder, QuitReqOrBuilder> qreqBuilder_;

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public boolean hasQreq() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public QuitReq getQreq() {
        if (qreqBuilder_ == null) {
            return qreq_;
        } else {
            return qreqBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public GameNetMessageBuilder setQreq(QuitReq value) {
        if (qreqBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            qreq_ = value;
            onChanged();
        } else {
            qreqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public GameNetMessageBuilder setQreq(
            QueryRequestBuilder builderForValue) {
        if (qreqBuilder_ == null) {
            qreq_ = builderForValue.build();
            onChanged();
        } else {
            qreqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public GameNetMessageBuilder mergeQreq(QuitReq value) {
        if (qreqBuilder_ == null) {
            if (((bitField0_ & 0x00000020) == 0x00000020) &&
                    qreq_ != QuitReq.getDefaultInstance()) {
                qreq_ =
                        QuitReq.newBuilder(qreq_).mergeFrom(value).buildPartial();
            } else {
                qreq_ = value;
            }
            onChanged();
        } else {
            qreqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public GameNetMessageBuilder clearQreq() {
        if (qreqBuilder_ == null) {
            qreq_ = QuitReq.getDefaultInstance();
            onChanged();
        } else {
            qreqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public QueryRequestBuilder getQreqBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getQreqFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    public QuitReqOrBuilder getQreqOrBuilder() {
        if (qreqBuilder_ != null) {
            return qreqBuilder_.getMessageOrBuilder();
        } else {
            return qreq_;
        }
    }

    /**
     * <code>optional .net.QuitReq qreq = 6;</code>
     */
    private SingleFieldBuilder<
            QuitReq, QueryRequestBuilder, QuitReqOrBuilder>
    getQreqFieldBuilder() {
        if (qreqBuilder_ == null) {
            qreqBuilder_ = new SingleFieldBuilder<
                    QuitReq, QueryRequestBuilder, QuitReqOrBuilder>(
                    qreq_,
                    getParentForChildren(),
                    isClean());
            qreq_ = null;
        }
        return qreqBuilder_;
    }

    // optional .net.QuitResp qresp = 7;
    private QuitResp qresp_ = QuitResp.getDefaultInstance();
    private SingleFieldBuilder<
            QuitResp, QueryResponseBuilder, QuitRespOrBuilder> qrespBuilder_;

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public boolean hasQresp() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public QuitResp getQresp() {
        if (qrespBuilder_ == null) {
            return qresp_;
        } else {
            return qrespBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public GameNetMessageBuilder setQresp(QuitResp value) {
        if (qrespBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            qresp_ = value;
            onChanged();
        } else {
            qrespBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public GameNetMessageBuilder setQresp(
            QueryResponseBuilder builderForValue) {
        if (qrespBuilder_ == null) {
            qresp_ = builderForValue.build();
            onChanged();
        } else {
            qrespBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public GameNetMessageBuilder mergeQresp(QuitResp value) {
        if (qrespBuilder_ == null) {
            if (((bitField0_ & 0x00000040) == 0x00000040) &&
                    qresp_ != QuitResp.getDefaultInstance()) {
                qresp_ =
                        QuitResp.newBuilder(qresp_).mergeFrom(value).buildPartial();
            } else {
                qresp_ = value;
            }
            onChanged();
        } else {
            qrespBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public GameNetMessageBuilder clearQresp() {
        if (qrespBuilder_ == null) {
            qresp_ = QuitResp.getDefaultInstance();
            onChanged();
        } else {
            qrespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public QueryResponseBuilder getQrespBuilder() {
        bitField0_ |= 0x00000040;
        onChanged();
        return getQrespFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    public QuitRespOrBuilder getQrespOrBuilder() {
        if (qrespBuilder_ != null) {
            return qrespBuilder_.getMessageOrBuilder();
        } else {
            return qresp_;
        }
    }

    /**
     * <code>optional .net.QuitResp qresp = 7;</code>
     */
    private SingleFieldBuilder<
            QuitResp, QueryResponseBuilder, QuitRespOrBuilder>
    getQrespFieldBuilder() {
        if (qrespBuilder_ == null) {
            qrespBuilder_ = new SingleFieldBuilder<
                    QuitResp, QueryResponseBuilder, QuitRespOrBuilder>(
                    qresp_,
                    getParentForChildren(),
                    isClean());
            qresp_ = null;
        }
        return qrespBuilder_;
    }

    // optional .net.EventReq ereq = 8;
    private EventReq ereq_ = EventReq.getDefaultInstance();
    private SingleFieldBuilder<
            EventReq, EventReqBuilder, EventReqOrBuilder> ereqBuilder_;

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public boolean hasEreq() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public EventReq getEreq() {
        if (ereqBuilder_ == null) {
            return ereq_;
        } else {
            return ereqBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public GameNetMessageBuilder setEreq(EventReq value) {
        if (ereqBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ereq_ = value;
            onChanged();
        } else {
            ereqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public GameNetMessageBuilder setEreq(
            EventReqBuilder builderForValue) {
        if (ereqBuilder_ == null) {
            ereq_ = builderForValue.build();
            onChanged();
        } else {
            ereqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public GameNetMessageBuilder mergeEreq(EventReq value) {
        if (ereqBuilder_ == null) {
            if (((bitField0_ & 0x00000080) == 0x00000080) &&
                    ereq_ != EventReq.getDefaultInstance()) {
                ereq_ =
                        EventReq.newBuilder(ereq_).mergeFrom(value).buildPartial();
            } else {
                ereq_ = value;
            }
            onChanged();
        } else {
            ereqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public GameNetMessageBuilder clearEreq() {
        if (ereqBuilder_ == null) {
            ereq_ = EventReq.getDefaultInstance();
            onChanged();
        } else {
            ereqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public EventReqBuilder getEreqBuilder() {
        bitField0_ |= 0x00000080;
        onChanged();
        return getEreqFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    public EventReqOrBuilder getEreqOrBuilder() {
        if (ereqBuilder_ != null) {
            return ereqBuilder_.getMessageOrBuilder();
        } else {
            return ereq_;
        }
    }

    /**
     * <code>optional .net.EventReq ereq = 8;</code>
     */
    private SingleFieldBuilder<
            EventReq, EventReqBuilder, EventReqOrBuilder>
    getEreqFieldBuilder() {
        if (ereqBuilder_ == null) {
            ereqBuilder_ = new SingleFieldBuilder<
                    EventReq, EventReqBuilder, EventReqOrBuilder>(
                    ereq_,
                    getParentForChildren(),
                    isClean());
            ereq_ = null;
        }
        return ereqBuilder_;
    }

    // optional .net.PullGameListReq gameListReq = 9;
    private PullGameListReq gameListReq_ = PullGameListReq.getDefaultInstance();
    private SingleFieldBuilder<
            PullGameListReq, GameListRequestBuilder, PullGameListReqOrBuilder> gameListReqBuilder_;

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public boolean hasGameListReq() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public PullGameListReq getGameListReq() {
        if (gameListReqBuilder_ == null) {
            return gameListReq_;
        } else {
            return gameListReqBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public GameNetMessageBuilder setGameListReq(PullGameListReq value) {
        if (gameListReqBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameListReq_ = value;
            onChanged();
        } else {
            gameListReqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public GameNetMessageBuilder setGameListReq(
            GameListRequestBuilder builderForValue) {
        if (gameListReqBuilder_ == null) {
            gameListReq_ = builderForValue.build();
            onChanged();
        } else {
            gameListReqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public GameNetMessageBuilder mergeGameListReq(PullGameListReq value) {
        if (gameListReqBuilder_ == null) {
            if (((bitField0_ & 0x00000100) == 0x00000100) &&
                    gameListReq_ != PullGameListReq.getDefaultInstance()) {
                gameListReq_ =
                        PullGameListReq.newBuilder(gameListReq_).mergeFrom(value).buildPartial();
            } else {
                gameListReq_ = value;
            }
            onChanged();
        } else {
            gameListReqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public GameNetMessageBuilder clearGameListReq() {
        if (gameListReqBuilder_ == null) {
            gameListReq_ = PullGameListReq.getDefaultInstance();
            onChanged();
        } else {
            gameListReqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public GameListRequestBuilder getGameListReqBuilder() {
        bitField0_ |= 0x00000100;
        onChanged();
        return getGameListReqFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    public PullGameListReqOrBuilder getGameListReqOrBuilder() {
        if (gameListReqBuilder_ != null) {
            return gameListReqBuilder_.getMessageOrBuilder();
        } else {
            return gameListReq_;
        }
    }

    /**
     * <code>optional .net.PullGameListReq gameListReq = 9;</code>
     */
    private SingleFieldBuilder<
            PullGameListReq, GameListRequestBuilder, PullGameListReqOrBuilder>
    getGameListReqFieldBuilder() {
        if (gameListReqBuilder_ == null) {
            gameListReqBuilder_ = new SingleFieldBuilder<
                    PullGameListReq, GameListRequestBuilder, PullGameListReqOrBuilder>(
                    gameListReq_,
                    getParentForChildren(),
                    isClean());
            gameListReq_ = null;
        }
        return gameListReqBuilder_;
    }

    // optional .net.GameListResponse gameListResponse = 10;
    private GameListResponse gameListResponse_ = GameListResponse.getDefaultInstance();
    private SingleFieldBuilder<
            GameListResponse, GameListResponseBuilder, GameListResponseOrBuilder> gameListResponseBuilder_;

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public boolean hasGameListResponse() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameListResponse getGameListResponse() {
        if (gameListResponseBuilder_ == null) {
            return gameListResponse_;
        } else {
            return gameListResponseBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameNetMessageBuilder setGameListResponse(GameListResponse value) {
        if (gameListResponseBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameListResponse_ = value;
            onChanged();
        } else {
            gameListResponseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameNetMessageBuilder setGameListResponse(
            GameListResponseBuilder builderForValue) {
        if (gameListResponseBuilder_ == null) {
            gameListResponse_ = builderForValue.build();
            onChanged();
        } else {
            gameListResponseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameNetMessageBuilder mergeGameListResponse(GameListResponse value) {
        if (gameListResponseBuilder_ == null) {
            if (((bitField0_ & 0x00000200) == 0x00000200) &&
                    gameListResponse_ != GameListResponse.getDefaultInstance()) {
                gameListResponse_ =
                        GameListResponse.newBuilder(gameListResponse_).mergeFrom(value).buildPartial();
            } else {
                gameListResponse_ = value;
            }
            onChanged();
        } else {
            gameListResponseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameNetMessageBuilder clearGameListResponse() {
        if (gameListResponseBuilder_ == null) {
            gameListResponse_ = GameListResponse.getDefaultInstance();
            onChanged();
        } else {
            gameListResponseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameListResponseBuilder getGameListResponseBuilder() {
        bitField0_ |= 0x00000200;
        onChanged();
        return getGameListResponseFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    public GameListResponseOrBuilder getGameListResponseOrBuilder() {
        if (gameListResponseBuilder_ != null) {
            return gameListResponseBuilder_.getMessageOrBuilder();
        } else {
            return gameListResponse_;
        }
    }

    /**
     * <code>optional .net.GameListResponse gameListResponse = 10;</code>
     */
    private SingleFieldBuilder<
            GameListResponse, GameListResponseBuilder, GameListResponseOrBuilder>
    getGameListResponseFieldBuilder() {
        if (gameListResponseBuilder_ == null) {
            gameListResponseBuilder_ = new SingleFieldBuilder<
                    GameListResponse, GameListResponseBuilder, GameListResponseOrBuilder>(
                    gameListResponse_,
                    getParentForChildren(),
                    isClean());
            gameListResponse_ = null;
        }
        return gameListResponseBuilder_;
    }

    // optional .net.StartGameReq startGameReq = 11;
    private StartGameRequest startGameReq_ = StartGameRequest.getDefaultInstance();
    private SingleFieldBuilder<
            StartGameRequest, StartGameRequestBuilder, StartGameRequestOrBuilder> startGameReqBuilder_;

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public boolean hasStartGameReq() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public StartGameRequest getStartGameReq() {
        if (startGameReqBuilder_ == null) {
            return startGameReq_;
        } else {
            return startGameReqBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public GameNetMessageBuilder setStartGameReq(StartGameRequest value) {
        if (startGameReqBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            startGameReq_ = value;
            onChanged();
        } else {
            startGameReqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public GameNetMessageBuilder setStartGameReq(
            StartGameRequestBuilder builderForValue) {
        if (startGameReqBuilder_ == null) {
            startGameReq_ = builderForValue.build();
            onChanged();
        } else {
            startGameReqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public GameNetMessageBuilder mergeStartGameReq(StartGameRequest value) {
        if (startGameReqBuilder_ == null) {
            if (((bitField0_ & 0x00000400) == 0x00000400) &&
                    startGameReq_ != StartGameRequest.getDefaultInstance()) {
                startGameReq_ =
                        StartGameRequest.newBuilder(startGameReq_).mergeFrom(value).buildPartial();
            } else {
                startGameReq_ = value;
            }
            onChanged();
        } else {
            startGameReqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public GameNetMessageBuilder clearStartGameReq() {
        if (startGameReqBuilder_ == null) {
            startGameReq_ = StartGameRequest.getDefaultInstance();
            onChanged();
        } else {
            startGameReqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public StartGameRequestBuilder getStartGameReqBuilder() {
        bitField0_ |= 0x00000400;
        onChanged();
        return getStartGameReqFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    public StartGameRequestOrBuilder getStartGameReqOrBuilder() {
        if (startGameReqBuilder_ != null) {
            return startGameReqBuilder_.getMessageOrBuilder();
        } else {
            return startGameReq_;
        }
    }

    /**
     * <code>optional .net.StartGameReq startGameReq = 11;</code>
     */
    private SingleFieldBuilder<
            StartGameRequest, StartGameRequestBuilder, StartGameRequestOrBuilder>
    getStartGameReqFieldBuilder() {
        if (startGameReqBuilder_ == null) {
            startGameReqBuilder_ = new SingleFieldBuilder<
                    StartGameRequest, StartGameRequestBuilder, StartGameRequestOrBuilder>(
                    startGameReq_,
                    getParentForChildren(),
                    isClean());
            startGameReq_ = null;
        }
        return startGameReqBuilder_;
    }

    // optional .net.StartGameResponse startGameResponse = 12;
    private StartGameResponse startGameResponse_ = StartGameResponse.getDefaultInstance();
    private SingleFieldBuilder<
            StartGameResponse, StartGameResponseBuilder, StartGameResponseOrBuilder> startGameResponseBuilder_;

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public boolean hasStartGameResponse() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public StartGameResponse getStartGameResponse() {
        if (startGameResponseBuilder_ == null) {
            return startGameResponse_;
        } else {
            return startGameResponseBuilder_.getMessage();
        }
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public GameNetMessageBuilder setStartGameResponse(StartGameResponse value) {
        if (startGameResponseBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            startGameResponse_ = value;
            onChanged();
        } else {
            startGameResponseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000800;
        return this;
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public GameNetMessageBuilder setStartGameResponse(
            StartGameResponseBuilder builderForValue) {
        if (startGameResponseBuilder_ == null) {
            startGameResponse_ = builderForValue.build();
            onChanged();
        } else {
            startGameResponseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000800;
        return this;
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public GameNetMessageBuilder mergeStartGameResponse(StartGameResponse value) {
        if (startGameResponseBuilder_ == null) {
            if (((bitField0_ & 0x00000800) == 0x00000800) &&
                    startGameResponse_ != StartGameResponse.getDefaultInstance()) {
                startGameResponse_ =
                        StartGameResponse.newBuilder(startGameResponse_).mergeFrom(value).buildPartial();
            } else {
                startGameResponse_ = value;
            }
            onChanged();
        } else {
            startGameResponseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000800;
        return this;
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public GameNetMessageBuilder clearStartGameResponse() {
        if (startGameResponseBuilder_ == null) {
            startGameResponse_ = StartGameResponse.getDefaultInstance();
            onChanged();
        } else {
            startGameResponseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public StartGameResponseBuilder getStartGameResponseBuilder() {
        bitField0_ |= 0x00000800;
        onChanged();
        return getStartGameResponseFieldBuilder().getBuilder();
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    public StartGameResponseOrBuilder getStartGameResponseOrBuilder() {
        if (startGameResponseBuilder_ != null) {
            return startGameResponseBuilder_.getMessageOrBuilder();
        } else {
            return startGameResponse_;
        }
    }

    /**
     * <code>optional .net.StartGameResponse startGameResponse = 12;</code>
     */
    private SingleFieldBuilder<
            StartGameResponse, StartGameResponseBuilder, StartGameResponseOrBuilder>
    getStartGameResponseFieldBuilder() {
        if (startGameResponseBuilder_ == null) {
            startGameResponseBuilder_ = new SingleFieldBuilder<
                    StartGameResponse, StartGameResponseBuilder, StartGameResponseOrBuilder>(
                    startGameResponse_,
                    getParentForChildren(),
                    isClean());
            startGameResponse_ = null;
        }
        return startGameResponseBuilder_;
    }

    // @@protoc_insertion_point(builder_scope:net.KOMsg)
}
