/*
 * Holds an immutable protobuf message with one required int32 etype, optional int32 paddata,
 * emuType and action, and optional floats analogx and analogy, and converts it to and from the
 * protobuf wire format. The stream constructor reads tags, stores each value and sets one presence
 * bit per field in bitField0_. getSerializedSize and writeTo emit only the fields whose bit is
 * set, in field-number order, followed by unknown fields. isInitialized requires only etype. The
 * static parse helpers delegate to PARSER, and newBuilder and toBuilder hand out EventReqBuilder
 * instances for changes.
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

public final class EventReq extends
        GeneratedMessage implements EventReqOrBuilder {
    // Use EventReq.newBuilder() to construct.
    EventReq(GeneratedMessage.Builder<?> builder) {
        // Copies the builder's unknown fields so they are written back out by writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves fields unset; the static initializer follows it with initFields.
     */
    private EventReq(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final EventReq defaultInstance;

    public static EventReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public EventReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message until end of input or an end-group tag; only fields that appear in the
     * input get their presence bit.
     */
    EventReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Gives absent fields their zero defaults before reading starts.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means the input is exhausted and stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are stored in unknownFields and later written back; a
                        // false result marks an end-group tag and ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is (1 << 3) | 0: field 1 as a varint.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        etype_ = input.readInt32();
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, paddata as a varint.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        paddata_ = input.readInt32();
                        break;
                    }
                    // Tag 29 is (3 << 3) | 5: wire type 5 is fixed 32-bit, so readFloat consumes
                    // exactly four bytes.
                    case 29: {
                        bitField0_ |= 0x00000004;
                        analogx_ = input.readFloat();
                        break;
                    }
                    // Tag 37 is (4 << 3) | 5, analogy as a fixed 32-bit float.
                    case 37: {
                        bitField0_ |= 0x00000008;
                        analogy_ = input.readFloat();
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0, emuType as a varint.
                    case 40: {
                        bitField0_ |= 0x00000010;
                        emuType_ = input.readInt32();
                        break;
                    }
                    // Tag 48 is (6 << 3) | 0, action as a varint.
                    case 48: {
                        bitField0_ |= 0x00000020;
                        action_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partly parsed message to the caller through the exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message still has its unknown
            // fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return KOMsgProtos.internal_static_net_EventReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_EventReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(EventReq.class, EventReqBuilder.class);
    }

    public static Parser<EventReq> PARSER = new EventReqParser();

    @Override
    public Parser<EventReq> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 etype, 0x2 paddata, 0x4 analogx, 0x8 analogy, 0x10 emuType, 0x20 action.
     */
    int bitField0_;
    // required int etype = 1;
    public static final int ETYPE_FIELD_NUMBER = 1;
    int etype_;

    @Override
    public boolean hasEtype() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getEtype() {
        return etype_;
    }

    // optional int paddata = 2;
    public static final int PADDATA_FIELD_NUMBER = 2;
    int paddata_;

    @Override
    public boolean hasPaddata() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getPaddata() {
        return paddata_;
    }

    // optional float analogx = 3;
    public static final int ANALOGX_FIELD_NUMBER = 3;
    /**
     * Written as a fixed four-byte float, so every value costs the same size on the wire.
     */
    float analogx_;

    @Override
    public boolean hasAnalogx() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public float getAnalogx() {
        return analogx_;
    }

    // optional float analogy = 4;
    public static final int ANALOGY_FIELD_NUMBER = 4;
    float analogy_;

    @Override
    public boolean hasAnalogy() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public float getAnalogy() {
        return analogy_;
    }

    // optional int emuType = 5;
    public static final int EMUTYPE_FIELD_NUMBER = 5;
    int emuType_;

    @Override
    public boolean hasEmuType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public int getEmuType() {
        return emuType_;
    }

    // optional int action = 6;
    public static final int ACTION_FIELD_NUMBER = 6;
    int action_;

    @Override
    public boolean hasAction() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public int getAction() {
        return action_;
    }

    /**
     * Only the values are reset; the presence bits stay clear, so has* still reports these fields
     * as absent.
     */
    private void initFields() {
        etype_ = 0;
        paddata_ = 0;
        analogx_ = 0F;
        analogy_ = 0F;
        emuType_ = 0;
        action_ = 0;
    }

    /**
     * Cached validity: -1 not computed, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // etype is the only required field; a message carrying only paddata = 3 is invalid and
        // caches 0.
        if (!hasEtype()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and memoizes the size before any field is written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, etype_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, paddata_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeFloat(3, analogx_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeFloat(4, analogy_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, emuType_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, action_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Holds the encoded size once computed; the fields never change after construction, so it
     * stays correct.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: etype = 1 and analogx = 0.5 give 2 bytes (tag + varint) plus 5 bytes (tag +
        // four-byte float) = 7.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A negative etype such as -1 needs a ten-byte varint, giving 11 bytes for this field.
            size += CodedOutputStream
                    .computeInt32Size(1, etype_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, paddata_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeFloatSize(3, analogx_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeFloatSize(4, analogy_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeInt32Size(5, emuType_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeInt32Size(6, action_);
        }
        // Unknown fields kept from parsing add their own encoded length.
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

    public static EventReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EventReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EventReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EventReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EventReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EventReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can share one
     * stream.
     */
    public static EventReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EventReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static EventReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EventReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EventReqBuilder newBuilder() {
        return EventReqBuilder.create();
    }

    @Override
    public EventReqBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies every present field of prototype into a fresh builder.
     */
    public static EventReqBuilder newBuilder(EventReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public EventReqBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EventReqBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new EventReqBuilder((SingleFieldBuilder<?, ?, ?>) parent);
    }

    static {
        // Creates the shared default instance once, when the class is loaded.
        defaultInstance = new EventReq(true);
        defaultInstance.initFields();
    }
}
