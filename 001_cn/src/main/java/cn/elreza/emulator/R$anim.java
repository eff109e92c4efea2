/*
 * Holds the integer IDs of three animation resources, which callers pass to Android animation
 * loading calls.
 */
package cn.elreza.emulator;

public final class R$anim {
    public static final int ko_cycle_7 = 0x7f040006;
    public static final int ko_radar = 0x7f040013;
    public static final int ko_shake = 0x7f040016;
}
