/*
 * Holds one gamepad reading (player id, slot, two float axes, a button and flags), each with a
 * presence bit in bitField. Instances come from three places: the builder constructor, the parsing
 * constructor that PARSER drives, or the shared all-zero default. The parsing loop sets a field's
 * bit as it reads that field, and hasX checks the bit. getSerializedSize and writeTo emit only
 * fields whose bit is set, in field order 1 to 6, followed by any unknown fields kept from input.
 */
package cn.elreza.gamepad.server;

import com.google.a.dr;
import com.google.a.du;
import com.google.a.dw;
import com.google.a.dy;
import com.google.a.ee;
import com.google.a.es;
import com.google.a.fa;
import com.google.a.fb;
import com.google.a.fg;
import com.google.a.ge;
import com.google.a.gf;
import com.google.a.j;
import com.google.a.k;

import java.io.IOException;

public final class GamePadState extends du implements GamePadStateOwner {

    private static final GamePadState defaultInstance;
    public static fg<GamePadState> PARSER;
    /**
     * Presence bits: 1 playerId, 2 slot, 4 axisX, 8 axisY, 16 button, 32 flags. A field read as 0
     * still has its bit set and is still written. A field that was never read keeps its zero value
     * without the bit.
     */
    int bitField;
    float axisX;
    float axisY;
    int button;
    int flags;
    /**
     * -1 means not yet computed. getSerializedSize stores its result here on the first call, so a
     * later change to a field would not be reflected in the returned size.
     */
    private int memoizedSerializedSize;
    int playerId;
    int slot;
    /**
     * Tri-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    private final ge unknownFields;

    static {
        // PARSER is assigned before the default instance is built. initFields zeroes the default,
        // and its bitField stays 0, so every hasX returns false on it.
        PARSER = new PadInfoParser();
        defaultInstance = new GamePadState(true);
        defaultInstance.initFields();
    }

    private GamePadState(dw<?> builder) {
        super(builder);
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads tags until it meets tag 0 or an unknown tag that parseUnknownField declines. Each tag
     * is the field number times 8 plus a type in the low bits, e.g. 29 = 3 × 8 + 5 for axisX and
     * 40 = 5 × 8 + 0 for button, matching the field numbers used by getSerializedSize and writeTo.
     * A tag seen twice overwrites the earlier value.
     */
    private GamePadState(j input, dr extensionRegistry) throws es {
        this.memoizedSerializedSize = -1;
        initFields();
        gf unknownFields = ge.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField |= 1;
                        this.playerId = input.g();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.slot = input.g();
                        break;
                    case 29:
                        this.bitField |= 4;
                        this.axisX = input.d();
                        break;
                    case 37:
                        this.bitField |= 8;
                        this.axisY = input.d();
                        break;
                    case 40:
                        this.bitField |= 16;
                        this.button = input.g();
                        break;
                    case 48:
                        this.bitField |= 32;
                        this.flags = input.g();
                        break;
                    default:
                        // Unrecognized tags go to parseUnknownField together with the
                        // unknown-field collector. When it returns false, the loop ends just as it
                        // does for tag 0.
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (es e) {
            throw e.a(this);
        } catch (IOException e2) {
            // I/O failures are rethrown as the same checked type the constructor declares, so
            // callers handle one exception type.
            throw new es(e2.getMessage()).a(this);
        } finally {
            // Runs on success and on failure, so unknownFields is assigned on every path out of
            // the constructor.
            this.unknownFields = unknownFields.a();
            makeExtensionsImmutable();
        }
    }

    /**
     * Used only for the static default. It leaves field values to the static block's initFields
     * call.
     */
    private GamePadState(boolean noInit) {
        this.memoizedSerializedSize = -1;
        this.unknownFields = ge.b();
    }

    public static GamePadState getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Copies prototype into a fresh builder; toBuilder uses this to produce an editable copy of
     * the current message.
     */
    public static PadInfoBuilder newBuilder(GamePadState prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static PadInfoBuilder newBuilder() {
        return PadInfoBuilder.create();
    }

    private void initFields() {
        this.playerId = 0;
        this.slot = 0;
        this.axisX = 0.0F;
        this.axisY = 0.0F;
        this.button = 0;
        this.flags = 0;
    }

    protected PadInfoBuilder newBuilderForParent(dy parent) {
        return new PadInfoBuilder(parent);
    }

    public GamePadState getDefaultGamePadState() {
        return defaultInstance;
    }

    public boolean hasPlayerId() {
        return (this.bitField & 1) == 1;
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public boolean hasSlot() {
        return (this.bitField & 2) == 2;
    }

    public int getSlot() {
        return this.slot;
    }

    public boolean hasAxisX() {
        return (this.bitField & 4) == 4;
    }

    @Override
    public fa getDefaultInstanceForType() {
        return getDefaultGamePadState();
    }

    @Override
    public fg<GamePadState> getParserForType() {
        return PARSER;
    }

    /**
     * Sums the encoded size of each present field in the same order writeTo writes them, then adds
     * the unknown fields. Example: with only playerId and axisX present (bitField 5), the size is
     * the playerId term plus the axisX term plus the unknown-field size.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            size = 0 + k.e(1, this.playerId);
        }
        if ((this.bitField & 2) == 2) {
            size += k.e(2, this.slot);
        }
        if ((this.bitField & 4) == 4) {
            size += k.b(3, this.axisX);
        }
        if ((this.bitField & 8) == 8) {
            size += k.b(4, this.axisY);
        }
        if ((this.bitField & 16) == 16) {
            size += k.e(5, this.button);
        }
        if ((this.bitField & 32) == 32) {
            size += k.e(6, this.flags);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final ge getUnknownFields() {
        return this.unknownFields;
    }

    public float getAxisX() {
        return this.axisX;
    }

    public boolean hasAxisY() {
        return (this.bitField & 8) == 8;
    }

    @Override
    protected ee internalGetFieldAccessorTable() {
        return GamepadProto.gamePadStateFieldAccessorTable.a(GamePadState.class, PadInfoBuilder.class);
    }

    /**
     * Only playerId is required, so a message without bit 1 is uninitialized. The verdict is
     * cached, so later calls skip the check.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) -1) {
            if (hasPlayerId()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (isInitialized == (byte) 1) {
            return true;
        } else {
            return false;
        }
    }

    public float getAxisY() {
        return this.axisY;
    }

    public boolean hasButton() {
        return (this.bitField & 16) == 16;
    }

    public int getButton() {
        return this.button;
    }

    public boolean hasFlags() {
        return (this.bitField & 32) == 32;
    }

    public int getFlags() {
        return this.flags;
    }

    @Override
    public fb newBuilderForType() {
        return newTypedBuilder();
    }

    @Override
    protected fb newBuilderForType(dy parent) {
        return newBuilderForParent(parent);
    }

    public PadInfoBuilder newTypedBuilder() {
        return newBuilder();
    }

    @Override
    public PadInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Calls getSerializedSize first so the size cache is filled before writing. Fields follow in
     * number order and unknown fields come last, the same order getSerializedSize counts them.
     */
    @Override
    public void writeTo(k output) throws IOException {
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.playerId);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.slot);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.axisX);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, this.axisY);
        }
        if ((this.bitField & 16) == 16) {
            output.a(5, this.button);
        }
        if ((this.bitField & 32) == 32) {
            output.a(6, this.flags);
        }
        getUnknownFields().writeTo(output);
    }
}
