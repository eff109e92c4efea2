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
 * Builder of {@link EventReq} (message {@code net.EventReq}), in protoc 2.5.0's shape:
 * {@code EventReq.newBuilder()} makes one, {@code build()} checks the required fields.
 */
public final class EventReqBuilder extends
        GeneratedMessage.Builder<EventReqBuilder>
        implements EventReqOrBuilder {
    /**
     * The descriptor of {@code net.EventReq}.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return KOMsgProtos.internal_static_net_EventReq_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_EventReq_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EventReq.class, EventReqBuilder.class);
    }

    // Construct using EventReq.newBuilder()
    private EventReqBuilder() {
    }

    /**
     * A builder nested in a parent builder. A top-level class can't name GeneratedMessage.BuilderParent
     * (protected there); the parent protobuf hands to a message field's builder is its SingleFieldBuilder.
     */
    EventReqBuilder(
            SingleFieldBuilder<?, ?, ?> parent) {
        super(parent);
    }

    static EventReqBuilder create() {
        return new EventReqBuilder();
    }

    @Override
    public EventReqBuilder clear() {
        super.clear();
        etype_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        paddata_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        analogx_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        analogy_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        emuType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        action_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    @Override
    public EventReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return KOMsgProtos.internal_static_net_EventReq_descriptor;
    }

    @Override
    public EventReq getDefaultInstanceForType() {
        return EventReq.getDefaultInstance();
    }

    @Override
    public EventReq build() {
        EventReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EventReq buildPartial() {
        EventReq result = new EventReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.etype_ = etype_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.paddata_ = paddata_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.analogx_ = analogx_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.analogy_ = analogy_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.emuType_ = emuType_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.action_ = action_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public EventReqBuilder mergeFrom(Message other) {
        if (other instanceof EventReq) {
            return mergeFrom((EventReq) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies every field that {@code other} has set; message fields are merged.
     */
    public EventReqBuilder mergeFrom(EventReq other) {
        if (other == EventReq.getDefaultInstance()) return this;
        if (other.hasEtype()) {
            setEtype(other.getEtype());
        }
        if (other.hasPaddata()) {
            setPaddata(other.getPaddata());
        }
        if (other.hasAnalogx()) {
            setAnalogx(other.getAnalogx());
        }
        if (other.hasAnalogy()) {
            setAnalogy(other.getAnalogy());
        }
        if (other.hasEmuType()) {
            setEmuType(other.getEmuType());
        }
        if (other.hasAction()) {
            setAction(other.getAction());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (!hasEtype()) {
            return false;
        }
        return true;
    }

    @Override
    public EventReqBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        EventReq parsedMessage = null;
        try {
            parsedMessage = EventReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EventReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    // required int32 etype = 1;
    private int etype_ ;

    /**
     * <code>required int32 etype = 1;</code>
     */
    public boolean hasEtype() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required int32 etype = 1;</code>
     */
    public int getEtype() {
        return etype_;
    }

    /**
     * <code>required int32 etype = 1;</code>
     */
    public EventReqBuilder setEtype(int value) {
        bitField0_ |= 0x00000001;
        etype_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required int32 etype = 1;</code>
     */
    public EventReqBuilder clearEtype() {
        bitField0_ = (bitField0_ & ~0x00000001);
        etype_ = 0;
        onChanged();
        return this;
    }

    // optional int32 paddata = 2;
    private int paddata_ ;

    /**
     * <code>optional int32 paddata = 2;</code>
     */
    public boolean hasPaddata() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional int32 paddata = 2;</code>
     */
    public int getPaddata() {
        return paddata_;
    }

    /**
     * <code>optional int32 paddata = 2;</code>
     */
    public EventReqBuilder setPaddata(int value) {
        bitField0_ |= 0x00000002;
        paddata_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional int32 paddata = 2;</code>
     */
    public EventReqBuilder clearPaddata() {
        bitField0_ = (bitField0_ & ~0x00000002);
        paddata_ = 0;
        onChanged();
        return this;
    }

    // optional float analogx = 3;
    private float analogx_ ;

    /**
     * <code>optional float analogx = 3;</code>
     */
    public boolean hasAnalogx() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional float analogx = 3;</code>
     */
    public float getAnalogx() {
        return analogx_;
    }

    /**
     * <code>optional float analogx = 3;</code>
     */
    public EventReqBuilder setAnalogx(float value) {
        bitField0_ |= 0x00000004;
        analogx_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional float analogx = 3;</code>
     */
    public EventReqBuilder clearAnalogx() {
        bitField0_ = (bitField0_ & ~0x00000004);
        analogx_ = 0F;
        onChanged();
        return this;
    }

    // optional float analogy = 4;
    private float analogy_ ;

    /**
     * <code>optional float analogy = 4;</code>
     */
    public boolean hasAnalogy() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional float analogy = 4;</code>
     */
    public float getAnalogy() {
        return analogy_;
    }

    /**
     * <code>optional float analogy = 4;</code>
     */
    public EventReqBuilder setAnalogy(float value) {
        bitField0_ |= 0x00000008;
        analogy_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional float analogy = 4;</code>
     */
    public EventReqBuilder clearAnalogy() {
        bitField0_ = (bitField0_ & ~0x00000008);
        analogy_ = 0F;
        onChanged();
        return this;
    }

    // optional int32 emuType = 5;
    private int emuType_ ;

    /**
     * <code>optional int32 emuType = 5;</code>
     */
    public boolean hasEmuType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional int32 emuType = 5;</code>
     */
    public int getEmuType() {
        return emuType_;
    }

    /**
     * <code>optional int32 emuType = 5;</code>
     */
    public EventReqBuilder setEmuType(int value) {
        bitField0_ |= 0x00000010;
        emuType_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional int32 emuType = 5;</code>
     */
    public EventReqBuilder clearEmuType() {
        bitField0_ = (bitField0_ & ~0x00000010);
        emuType_ = 0;
        onChanged();
        return this;
    }

    // optional int32 action = 6;
    private int action_ ;

    /**
     * <code>optional int32 action = 6;</code>
     */
    public boolean hasAction() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>optional int32 action = 6;</code>
     */
    public int getAction() {
        return action_;
    }

    /**
     * <code>optional int32 action = 6;</code>
     */
    public EventReqBuilder setAction(int value) {
        bitField0_ |= 0x00000020;
        action_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional int32 action = 6;</code>
     */
    public EventReqBuilder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000020);
        action_ = 0;
        onChanged();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:net.EventReq)
}
