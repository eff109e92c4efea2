package cn.elreza.gamepad.net;

import com.google.a.cv;
import com.google.a.dr;
import com.google.a.du;
import com.google.a.dw;
import com.google.a.dy;
import com.google.a.ee;
import com.google.a.es;
import com.google.a.fg;
import com.google.a.ge;
import com.google.a.gf;

import java.io.IOException;
import java.io.InputStream;

/**
 * ConnectResp message: pid and name are required; game, serviceType and serviceVersion are
 * optional. Each field has a presence bit in bitField0_, so a value sent as "" or 0 can be told
 * apart from one never sent.
 */
public final class ConnectResp extends
        du implements ConnectRespOrBuilder {
    // Use ConnectResp.newBuilder() to construct.
    private ConnectResp(dw<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. The static block calls initFields afterwards, so its
     * fields start at "", 0 and GameInfo's default instance.
     */
    private ConnectResp(boolean noInit) {
        this.unknownFields = ge.b();
    }

    private static final ConnectResp defaultInstance;

    public static ConnectResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ConnectResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final ge unknownFields;

    @Override
    public final ge getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parse constructor. It reads tags until tag 0, or until parseUnknownField returns false. Tags
     * it does not list go into unknownFields, so writeTo writes them back out.
     */
    private ConnectResp(com.google.a.j input, dr extensionRegistry)
            throws es {
        initFields();
        gf unknownFields =
                ge.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // A tag is (field number << 3) | wire type. For example, 10 = 1<<3|2 is the
                // length-delimited pid and 32 = 4<<3|0 is the varint serviceType. The default
                // label's place in the switch does not matter; it only gets tags not listed.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // pid_ keeps the value as read from the stream; getPid turns it into a
                        // String only when first asked.
                        pid_ = input.l();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        name_ = input.l();
                        break;
                    }
                    // A second field 3 in the stream is merged into the game read earlier rather
                    // than replacing it, as protobuf requires for embedded messages. Bit 0x4 shows
                    // that an earlier one was read.
                    case 26: {
                        GameBuilder subBuilder = null;
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = game_.toBuilder();
                        }
                        game_ = input.a(GameInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(game_);
                            game_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        serviceType_ = input.g();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        serviceVersion_ = input.l();
                        break;
                    }
                }
            }
        } catch (es e) {
            throw e.a(this);
        } catch (java.io.IOException e) {
            throw new es(
                    e.getMessage()).a(this);
        } finally {
            this.unknownFields = unknownFields.a();
            makeExtensionsImmutable();
        }
    }

    public static final cv getDescriptor() {
        return KOMsgProtos.internal_static_net_ConnectResp_descriptor;
    }

    @Override
    protected ee internalGetFieldAccessorTable() {
        return KOMsgProtos.internal_static_net_ConnectResp_fieldAccessorTable
                .a(ConnectResp.class, ClientResponseBuilder.class);
    }

    public static fg<ConnectResp> PARSER = new ConnectRespParser();

    @Override
    public fg<ConnectResp> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per field: 0x1 pid, 0x2 name, 0x4 game, 0x8 serviceType, 0x10
     * serviceVersion.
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
     * pid_ holds either a String or a com.google.a.g. The decoded String replaces the stored value
     * only when bs.f() holds; otherwise every call decodes again.
     */
    @Override
    public String getPid() {
        Object ref = pid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.a.g bs =
                    (com.google.a.g) ref;
            String s = bs.e();
            if (bs.f()) {
                pid_ = s;
            }
            return s;
        }
    }

    /**
     * A String value is converted and cached back into pid_, so the field can change form between
     * calls. Every reader of pid_ must handle both forms.
     */
    @Override
    public com.google.a.g
    getPidBytes() {
        Object ref = pid_;
        if (ref instanceof String) {
            com.google.a.g b =
                    com.google.a.g.a(
                            (String) ref);
            pid_ = b;
            return b;
        } else {
            return (com.google.a.g) ref;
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
     * Same String / com.google.a.g handling as getPid.
     */
    @Override
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.a.g bs =
                    (com.google.a.g) ref;
            String s = bs.e();
            if (bs.f()) {
                name_ = s;
            }
            return s;
        }
    }

    /**
     * Same conversion and caching as getPidBytes.
     */
    @Override
    public com.google.a.g
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            com.google.a.g b =
                    com.google.a.g.a(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (com.google.a.g) ref;
        }
    }

    // optional GameInfo game = 3;
    public static final int GAME_FIELD_NUMBER = 3;
    GameInfo game_;

    @Override
    public boolean hasGame() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * After initFields, an absent game is GameInfo's default instance rather than null. Use
     * hasGame to tell it apart from a game that was sent.
     */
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
     * Same String / com.google.a.g handling as getPid.
     */
    @Override
    public String getServiceVersion() {
        Object ref = serviceVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.a.g bs =
                    (com.google.a.g) ref;
            String s = bs.e();
            if (bs.f()) {
                serviceVersion_ = s;
            }
            return s;
        }
    }

    /**
     * Same conversion and caching as getPidBytes.
     */
    @Override
    public com.google.a.g
    getServiceVersionBytes() {
        Object ref = serviceVersion_;
        if (ref instanceof String) {
            com.google.a.g b =
                    com.google.a.g.a(
                            (String) ref);
            serviceVersion_ = b;
            return b;
        } else {
            return (com.google.a.g) ref;
        }
    }

    /**
     * Defaults returned for absent fields. This runs before parsing, so a field the stream leaves
     * out never holds null.
     */
    private void initFields() {
        pid_ = "";
        name_ = "";
        game_ = GameInfo.getDefaultInstance();
        serviceType_ = 0;
        serviceVersion_ = "";
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true. The memo assumes the fields do
     * not change after the first call.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // Fails when pid or name is missing. game is checked only when present, and then it must
        // itself be initialized.
        if (!hasPid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasGame()) {
            if (!getGame().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the set fields in field-number order, then the unknown fields.
     */
    @Override
    public void writeTo(com.google.a.k output)
            throws java.io.IOException {
        // Computes and caches sizes first, including game_'s, because field 3 is written with its
        // byte length in front.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.a(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.a(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.b(3, game_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.a(4, serviceType_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.a(5, getServiceVersionBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; after the first call the cached value is reused.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.a.k
                    .c(1, getPidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.a.k
                    .c(2, getNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.a.k
                    .e(3, game_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.a.k
                    .e(4, serviceType_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += com.google.a.k
                    .c(5, getServiceVersionBytes());
        }
        // Unknown fields are counted because writeTo writes them too.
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
            com.google.a.g data)
            throws es {
        return PARSER.parseFrom(data);
    }

    public static ConnectResp parseFrom(
            com.google.a.g data,
            dr extensionRegistry)
            throws es {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConnectResp parseFrom(byte[] data)
            throws es {
        return PARSER.parseFrom(data);
    }

    public static ConnectResp parseFrom(
            byte[] data,
            dr extensionRegistry)
            throws es {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConnectResp parseFrom(InputStream input)
            throws es {
        return PARSER.parseFrom(input);
    }

    public static ConnectResp parseFrom(
            InputStream input,
            dr extensionRegistry)
            throws es {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ConnectResp parseDelimitedFrom(InputStream input)
            throws es {
        return PARSER.parseDelimitedFrom(input);
    }

    public static ConnectResp parseDelimitedFrom(
            InputStream input,
            dr extensionRegistry)
            throws es {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ConnectResp parseFrom(
            com.google.a.j input)
            throws es {
        return PARSER.parseFrom(input);
    }

    public static ConnectResp parseFrom(
            com.google.a.j input,
            dr extensionRegistry)
            throws es {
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
     * Starts from an empty builder and merges prototype into it.
     */
    public static ClientResponseBuilder newBuilder(ConnectResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ClientResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ClientResponseBuilder newBuilderForType(dy parent) {
        return new ClientResponseBuilder(parent);
    }

    static {
        // Built without parsing, then given the initFields defaults.
        defaultInstance = new ConnectResp(true);
        defaultInstance.initFields();
    }
}
