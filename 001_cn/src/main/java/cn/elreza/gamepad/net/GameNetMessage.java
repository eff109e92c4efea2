/*
 * Represents a protocol buffers message made of an int32 cmdtype in field 1 and eleven optional
 * nested messages in fields 2 to 12, each with one presence bit in bitField0_. Bytes come in
 * through the static parseFrom and parseDelimitedFrom overloads, which all delegate to PARSER, or
 * through the stream constructor, which reads tags and fills fields. getSerializedSize and writeTo
 * walk the same presence bits in field order to size and emit the encoding. After initFields, an
 * absent nested field holds its type's default instance rather than null. isInitialized requires
 * only cmdtype, plus validity of whichever nested messages are present.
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
import java.io.ObjectStreamException;

/**
 * Instances come from three constructors: the parsing constructor, the builder constructor or the
 * private default-instance constructor. Each of them assigns unknownFields, the only final field.
 */
public final class GameNetMessage extends GeneratedMessage implements GameNetMessageOrBuilder {
   /**
    * Field numbers match the tag switch in the parsing constructor. A tag is the field number
    * shifted left three bits plus the wire type, so CMDTYPE 1 with varint type 0 gives tag 8, and
    * SREQ 2 with length-delimited type 2 gives 16 + 2 = 18.
    */
   public static final int CMDTYPE_FIELD_NUMBER = 1;
   public static final int CREQ_FIELD_NUMBER = 4;
   public static final int CRESP_FIELD_NUMBER = 5;
   public static final int EREQ_FIELD_NUMBER = 8;
   public static final int GAMELISTREQ_FIELD_NUMBER = 9;
   public static final int GAMELISTRESPONSE_FIELD_NUMBER = 10;
   /**
    * Shared parser behind every static parseFrom and parseDelimitedFrom overload and behind
    * getParserForType.
    */
   public static Parser<GameNetMessage> PARSER = new GameNetMessageParser();
   public static final int QREQ_FIELD_NUMBER = 6;
   public static final int QRESP_FIELD_NUMBER = 7;
   public static final int SREQ_FIELD_NUMBER = 2;
   public static final int SRESP_FIELD_NUMBER = 3;
   public static final int STARTGAMEREQ_FIELD_NUMBER = 11;
   public static final int STARTGAMERESPONSE_FIELD_NUMBER = 12;
   /**
    * Built through the private no-init constructor. Its nested fields are filled only when the
    * static block below runs initFields, which comes after this line in class initialization
    * order.
    */
   private static final GameNetMessage defaultInstance = new GameNetMessage(true);
   private static long serialVersionUID;
   /**
    * Presence bits, each worth 1 << (fieldNumber - 1): 1 is cmdtype, 2 sreq, 4 sresp, 8 creq, and
    * so on up to 2048 for startGameResponse. The has* methods, getSerializedSize, writeTo and
    * isInitialized all read it.
    */
   int bitField0_;
   int cmdtype_;
   ConnectReq creq_;
   ConnectResp cresp_;
   EventReq ereq_;
   PullGameListReq gameListReq_;
   GameListResponse gameListResponse_;
   /**
    * Cached isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cached byte count from getSerializedSize; -1 means not yet computed.
    */
   private int memoizedSerializedSize = -1;
   QuitReq qreq_;
   QuitResp qresp_;
   SearchRequest sreq_;
   SearchResponse sresp_;
   StartGameRequest startGameReq_;
   StartGameResponse startGameResponse_;
   /**
    * Holds fields read from the wire that have no case in the tag switch. They are counted in
    * getSerializedSize and written at the end of writeTo, so they survive a parse-and-write round
    * trip.
    */
   private final UnknownFieldSet unknownFields;


   static {
      // Replaces the default instance's null nested fields with each type's default instance,
      // because the no-init constructor leaves them unset.
      defaultInstance.initFields();
   }

   /**
    * Assigns only unknownFields. cmdtype_, bitField0_ and the nested fields keep their Java
    * defaults (0 and null) unless something assigns them after this returns.
    */
   GameNetMessage(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   // Reads fields until the end of the input or a tag that cannot be handled.
   GameNetMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      SearchResponseBuilder searchResponseBuilder;
      ClientRequestBuilder connectReqBuilder;
      ClientResponseBuilder connectRespBuilder;
      QueryRequestBuilder quitReqBuilder;
      QueryResponseBuilder quitRespBuilder;
      EventReqBuilder eventReqBuilder;
      GameListRequestBuilder gameListReqBuilder;
      GameListResponseBuilder gameListResponseBuilder;
      StartGameRequestBuilder startGameReqBuilder;
      StartGameResponseBuilder startGameResponseBuilder;
      // Defaults go in first, so a field that never appears on the wire reads as its type's
      // default instance instead of null.
      this.initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
         boolean done = false;

         while(!done) {
            // readTag returns 0 at the end of input, and case 0 then ends the loop.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               continue;
            case 8:
               // A repeated field 1 simply overwrites cmdtype_, so the last value read wins.
               this.bitField0_ |= 1;
               this.cmdtype_ = input.readInt32();
               continue;
            case 18:
               SearchRequestBuilder searchRequestBuilder = null;
               // If field 2 was already seen, the new occurrence is merged into the earlier value
               // instead of replacing it. For example, two field-2 chunks that each set different
               // subfields yield one SearchRequest holding both. Fields 3 to 12 below repeat this
               // pattern, each with its own bit.
               if((this.bitField0_ & 2) == 2) {
                  searchRequestBuilder = this.sreq_.toBuilder();
               }

               // readMessage reads the length prefix and parses that many bytes with the nested
               // type's parser, passing the extension registry on.
               this.sreq_ = input.readMessage(SearchRequest.PARSER, extensionRegistry);
               if(searchRequestBuilder != null) {
                  searchRequestBuilder.mergeFrom(this.sreq_);
                  // buildPartial skips the required-field check, so the merged value may still be
                  // uninitialized; isInitialized reports that case later.
                  this.sreq_ = searchRequestBuilder.buildPartial();
               }

               // If readMessage throws, neither sreq_ nor bit 2 has changed by the time the
               // exception reaches the catch below.
               this.bitField0_ |= 2;
               continue;
            case 26:
               searchResponseBuilder = null;
               if((this.bitField0_ & 4) == 4) {
                  searchResponseBuilder = this.sresp_.toBuilder();
               }

               this.sresp_ = input.readMessage(SearchResponse.PARSER, extensionRegistry);
               if(searchResponseBuilder != null) {
                  searchResponseBuilder.mergeFrom(this.sresp_);
                  this.sresp_ = searchResponseBuilder.buildPartial();
               }

               this.bitField0_ |= 4;
               continue;
            case 34:
               connectReqBuilder = null;
               if((this.bitField0_ & 8) == 8) {
                  connectReqBuilder = this.creq_.toBuilder();
               }

               this.creq_ = input.readMessage(ConnectReq.PARSER, extensionRegistry);
               if(connectReqBuilder != null) {
                  connectReqBuilder.mergeFrom(this.creq_);
                  this.creq_ = connectReqBuilder.buildPartial();
               }

               this.bitField0_ |= 8;
               continue;
            case 42:
               connectRespBuilder = null;
               if((this.bitField0_ & 16) == 16) {
                  connectRespBuilder = this.cresp_.toBuilder();
               }

               this.cresp_ = input.readMessage(ConnectResp.PARSER, extensionRegistry);
               if(connectRespBuilder != null) {
                  connectRespBuilder.mergeFrom(this.cresp_);
                  this.cresp_ = connectRespBuilder.buildPartial();
               }

               this.bitField0_ |= 16;
               continue;
            case 50:
               quitReqBuilder = null;
               if((this.bitField0_ & 32) == 32) {
                  quitReqBuilder = this.qreq_.toBuilder();
               }

               this.qreq_ = input.readMessage(QuitReq.PARSER, extensionRegistry);
               if(quitReqBuilder != null) {
                  quitReqBuilder.mergeFrom(this.qreq_);
                  this.qreq_ = quitReqBuilder.buildPartial();
               }

               this.bitField0_ |= 32;
               continue;
            case 58:
               quitRespBuilder = null;
               if((this.bitField0_ & 64) == 64) {
                  quitRespBuilder = this.qresp_.toBuilder();
               }

               this.qresp_ = input.readMessage(QuitResp.PARSER, extensionRegistry);
               if(quitRespBuilder != null) {
                  quitRespBuilder.mergeFrom(this.qresp_);
                  this.qresp_ = quitRespBuilder.buildPartial();
               }

               this.bitField0_ |= 64;
               continue;
            case 66:
               eventReqBuilder = null;
               if((this.bitField0_ & 128) == 128) {
                  eventReqBuilder = this.ereq_.toBuilder();
               }

               this.ereq_ = input.readMessage(EventReq.PARSER, extensionRegistry);
               if(eventReqBuilder != null) {
                  eventReqBuilder.mergeFrom(this.ereq_);
                  this.ereq_ = eventReqBuilder.buildPartial();
               }

               this.bitField0_ |= 128;
               continue;
            case 74:
               gameListReqBuilder = null;
               if((this.bitField0_ & 256) == 256) {
                  gameListReqBuilder = this.gameListReq_.toBuilder();
               }

               this.gameListReq_ = input.readMessage(PullGameListReq.PARSER, extensionRegistry);
               if(gameListReqBuilder != null) {
                  gameListReqBuilder.mergeFrom(this.gameListReq_);
                  this.gameListReq_ = gameListReqBuilder.buildPartial();
               }

               this.bitField0_ |= 256;
               continue;
            case 82:
               gameListResponseBuilder = null;
               if((this.bitField0_ & 512) == 512) {
                  gameListResponseBuilder = this.gameListResponse_.toBuilder();
               }

               this.gameListResponse_ = input.readMessage(GameListResponse.PARSER, extensionRegistry);
               if(gameListResponseBuilder != null) {
                  gameListResponseBuilder.mergeFrom(this.gameListResponse_);
                  this.gameListResponse_ = gameListResponseBuilder.buildPartial();
               }

               this.bitField0_ |= 512;
               continue;
            case 90:
               startGameReqBuilder = null;
               if((this.bitField0_ & 1024) == 1024) {
                  startGameReqBuilder = this.startGameReq_.toBuilder();
               }

               this.startGameReq_ = input.readMessage(StartGameRequest.PARSER, extensionRegistry);
               if(startGameReqBuilder != null) {
                  startGameReqBuilder.mergeFrom(this.startGameReq_);
                  this.startGameReq_ = startGameReqBuilder.buildPartial();
               }

               this.bitField0_ |= 1024;
               continue;
            case 98:
               startGameResponseBuilder = null;
               if((this.bitField0_ & 2048) == 2048) {
                  startGameResponseBuilder = this.startGameResponse_.toBuilder();
               }

               this.startGameResponse_ = input.readMessage(StartGameResponse.PARSER, extensionRegistry);
               if(startGameResponseBuilder != null) {
                  startGameResponseBuilder.mergeFrom(this.startGameResponse_);
                  this.startGameResponse_ = startGameResponseBuilder.buildPartial();
               }

               this.bitField0_ |= 2048;
               continue;
            default:
               // Any tag without a case goes here. This includes a known field number sent with
               // another wire type, such as tag 16, which is field 2 as a varint. Such tags are
               // kept in unknownFieldsBuilder.
               if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
               continue;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message to the exception, so a caller can inspect what was
         // read before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O failures are rewrapped as InvalidProtocolBufferException, keeping the
         // original message text and the partial message.
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike. Even the unfinished message attached to an
         // exception therefore carries the unknown fields read so far.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }
   }

   // Used only for the default instance.
   private GameNetMessage(boolean noInit) {
      // Leaves every nested field null and bitField0_ at zero; the static block calls initFields
      // afterwards.
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   /**
    * Shared empty instance with cmdtype 0, no presence bits set, and every nested field at its
    * default instance.
    */
   public static GameNetMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      // Descriptor held in KOMsgProtos; the field accessor table uses it for reflection-based
      // access.
      return KOMsgProtos.internal_static_net_KOMsg_descriptor;
   }

   private void initFields() {
      this.cmdtype_ = 0;
      this.sreq_ = SearchRequest.getDefaultInstance();
      this.sresp_ = SearchResponse.getDefaultInstance();
      this.creq_ = ConnectReq.getDefaultInstance();
      this.cresp_ = ConnectResp.getDefaultInstance();
      this.qreq_ = QuitReq.getDefaultInstance();
      this.qresp_ = QuitResp.getDefaultInstance();
      this.ereq_ = EventReq.getDefaultInstance();
      this.gameListReq_ = PullGameListReq.getDefaultInstance();
      this.gameListResponse_ = GameListResponse.getDefaultInstance();
      this.startGameReq_ = StartGameRequest.getDefaultInstance();
      this.startGameResponse_ = StartGameResponse.getDefaultInstance();
   }

   public static GameNetMessageBuilder newBuilder() {
      return GameNetMessageBuilder.create();
   }

   public static GameNetMessageBuilder newBuilder(GameNetMessage prototype) {
      // Starts from an empty builder and merges in the fields of prototype; toBuilder goes through
      // this.
      return newBuilder().mergeFrom(prototype);
   }

   public static GameNetMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can be
      // read one after another from one stream.
      return PARSER.parseDelimitedFrom(input);
   }

   public static GameNetMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static GameNetMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static GameNetMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static GameNetMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static GameNetMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static GameNetMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static GameNetMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static GameNetMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static GameNetMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * Returns 0 when field 1 is absent; hasCmdtype tells a sent 0 apart from a missing field.
    */
   public int getCmdtype() {
      return this.cmdtype_;
   }

   /**
    * Returns the default ConnectReq, not null, when field 4 is absent. Use hasCreq to tell an
    * absent field from an empty one that was sent.
    */
   public ConnectReq getCreq() {
      return this.creq_;
   }

   /**
    * Returns the same object as getCreq, typed as the read interface; each other OrBuilder getter
    * here does the same for its field.
    */
   public ConnectReqOrBuilder getCreqOrBuilder() {
      return this.creq_;
   }

   public ConnectResp getCresp() {
      return this.cresp_;
   }

   public ConnectRespOrBuilder getCrespOrBuilder() {
      return this.cresp_;
   }

   @Override
   public GameNetMessage getDefaultInstanceForType() {
      return defaultInstance;
   }

   public EventReq getEreq() {
      return this.ereq_;
   }

   public EventReqOrBuilder getEreqOrBuilder() {
      return this.ereq_;
   }

   public PullGameListReq getGameListReq() {
      return this.gameListReq_;
   }

   public PullGameListReqOrBuilder getGameListReqOrBuilder() {
      return this.gameListReq_;
   }

   public GameListResponse getGameListResponse() {
      return this.gameListResponse_;
   }

   public GameListResponseOrBuilder getGameListResponseOrBuilder() {
      return this.gameListResponse_;
   }

   @Override
   public Parser<GameNetMessage> getParserForType() {
      return PARSER;
   }

   public QuitReq getQreq() {
      return this.qreq_;
   }

   public QuitReqOrBuilder getQreqOrBuilder() {
      return this.qreq_;
   }

   public QuitResp getQresp() {
      return this.qresp_;
   }

   public QuitRespOrBuilder getQrespOrBuilder() {
      return this.qresp_;
   }

   @Override
   public int getSerializedSize() {
      // Returns the cached size when there is one. Otherwise it sums each present field in field
      // order, using the two locals size and total in turn as running sums.
      int total = this.memoizedSerializedSize;
      int size;
      if(total != -1) {
         size = total;
      } else {
         size = 0;
         if((1 & this.bitField0_) == 1) {
            // For example, cmdtype 150 alone costs one tag byte plus a two-byte varint, giving 3.
            // With no other fields and no unknown fields, the result is 3. A negative cmdtype
            // costs a 10-byte varint.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.cmdtype_);
         }

         total = size;
         if((this.bitField0_ & 2) == 2) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // serialized size.
            total = size + CodedOutputStream.computeMessageSize(2, this.sreq_);
         }

         size = total;
         if((this.bitField0_ & 4) == 4) {
            size = total + CodedOutputStream.computeMessageSize(3, this.sresp_);
         }

         total = size;
         if((this.bitField0_ & 8) == 8) {
            total = size + CodedOutputStream.computeMessageSize(4, this.creq_);
         }

         size = total;
         if((this.bitField0_ & 16) == 16) {
            size = total + CodedOutputStream.computeMessageSize(5, this.cresp_);
         }

         total = size;
         if((this.bitField0_ & 32) == 32) {
            total = size + CodedOutputStream.computeMessageSize(6, this.qreq_);
         }

         size = total;
         if((this.bitField0_ & 64) == 64) {
            size = total + CodedOutputStream.computeMessageSize(7, this.qresp_);
         }

         total = size;
         if((this.bitField0_ & 128) == 128) {
            total = size + CodedOutputStream.computeMessageSize(8, this.ereq_);
         }

         size = total;
         if((this.bitField0_ & 256) == 256) {
            size = total + CodedOutputStream.computeMessageSize(9, this.gameListReq_);
         }

         total = size;
         if((this.bitField0_ & 512) == 512) {
            total = size + CodedOutputStream.computeMessageSize(10, this.gameListResponse_);
         }

         size = total;
         if((this.bitField0_ & 1024) == 1024) {
            size = total + CodedOutputStream.computeMessageSize(11, this.startGameReq_);
         }

         total = size;
         if((this.bitField0_ & 2048) == 2048) {
            total = size + CodedOutputStream.computeMessageSize(12, this.startGameResponse_);
         }

         // Unknown fields are included, matching their write at the end of writeTo.
         size = total + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   public SearchRequest getSreq() {
      return this.sreq_;
   }

   public SearchRequestOrBuilder getSreqOrBuilder() {
      return this.sreq_;
   }

   public SearchResponse getSresp() {
      return this.sresp_;
   }

   public SearchResponseOrBuilder getSrespOrBuilder() {
      return this.sresp_;
   }

   public StartGameRequest getStartGameReq() {
      return this.startGameReq_;
   }

   public StartGameRequestOrBuilder getStartGameReqOrBuilder() {
      return this.startGameReq_;
   }

   public StartGameResponse getStartGameResponse() {
      return this.startGameResponse_;
   }

   public StartGameResponseOrBuilder getStartGameResponseOrBuilder() {
      return this.startGameResponse_;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   public boolean hasCmdtype() {
      boolean result;
      // Tests presence bit 1. Each has* method below tests its own field's bit the same way, from
      // 8 for creq through 2048 for startGameResponse.
      if((1 & this.bitField0_) == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasCreq() {
      boolean result;
      if((this.bitField0_ & 8) == 8) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasCresp() {
      boolean result;
      if((this.bitField0_ & 16) == 16) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasEreq() {
      boolean result;
      if((this.bitField0_ & 128) == 128) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasGameListReq() {
      boolean result;
      if((this.bitField0_ & 256) == 256) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasGameListResponse() {
      boolean result;
      if((this.bitField0_ & 512) == 512) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasQreq() {
      boolean result;
      if((this.bitField0_ & 32) == 32) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasQresp() {
      boolean result;
      if((this.bitField0_ & 64) == 64) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasSreq() {
      boolean result;
      if((this.bitField0_ & 2) == 2) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasSresp() {
      boolean result;
      if((this.bitField0_ & 4) == 4) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasStartGameReq() {
      boolean result;
      if((this.bitField0_ & 1024) == 1024) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasStartGameResponse() {
      boolean result;
      if((this.bitField0_ & 2048) == 2048) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors to this class and its builder class, using the table from
      // KOMsgProtos.
      return KOMsgProtos.internal_static_net_KOMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(GameNetMessage.class, GameNetMessageBuilder.class);
   }

   @Override
   public final boolean isInitialized() {
      byte memoized = this.memoizedIsInitialized;
      boolean result;
      // Returns a cached answer at once; every other path stores 0 or 1 before returning.
      if(memoized != -1) {
         if(memoized == 1) {
            result = true;
         } else {
            result = false;
         }

         return result;
      } else if(!this.hasCmdtype()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasSreq() && !this.getSreq().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasSresp() && !this.getSresp().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasCreq() && !this.getCreq().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasCresp() && !this.getCresp().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasQreq() && !this.getQreq().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasQresp() && !this.getQresp().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasEreq() && !this.getEreq().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasGameListReq() && !this.getGameListReq().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasGameListResponse() && !this.getGameListResponse().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasStartGameReq() && !this.getStartGameReq().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasStartGameResponse() && !this.getStartGameResponse().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public GameNetMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   @Override
   protected GameNetMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      // The parent is cast to SingleFieldBuilder, so any other BuilderParent type throws
      // ClassCastException here.
      return new GameNetMessageBuilder((SingleFieldBuilder<?, ?, ?>) parent);
   }

   @Override
   public GameNetMessageBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      // Delegates to the superclass's replacement object for Java serialization.
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches sizes first, since the length prefixes that writeMessage emits use the
      // nested messages' sizes.
      this.getSerializedSize();
      if((1 & this.bitField0_) == 1) {
         // Fields are written in ascending field number, the same order in which getSerializedSize
         // sums them, so the written bytes match the computed size.
         output.writeInt32(1, this.cmdtype_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeMessage(2, this.sreq_);
      }

      if((this.bitField0_ & 4) == 4) {
         output.writeMessage(3, this.sresp_);
      }

      if((this.bitField0_ & 8) == 8) {
         output.writeMessage(4, this.creq_);
      }

      if((this.bitField0_ & 16) == 16) {
         output.writeMessage(5, this.cresp_);
      }

      if((this.bitField0_ & 32) == 32) {
         output.writeMessage(6, this.qreq_);
      }

      if((this.bitField0_ & 64) == 64) {
         output.writeMessage(7, this.qresp_);
      }

      if((this.bitField0_ & 128) == 128) {
         output.writeMessage(8, this.ereq_);
      }

      if((this.bitField0_ & 256) == 256) {
         output.writeMessage(9, this.gameListReq_);
      }

      if((this.bitField0_ & 512) == 512) {
         output.writeMessage(10, this.gameListResponse_);
      }

      if((this.bitField0_ & 1024) == 1024) {
         output.writeMessage(11, this.startGameReq_);
      }

      if((this.bitField0_ & 2048) == 2048) {
         output.writeMessage(12, this.startGameResponse_);
      }

      // Unknown fields go last, after every known field.
      this.getUnknownFields().writeTo(output);
   }
}
