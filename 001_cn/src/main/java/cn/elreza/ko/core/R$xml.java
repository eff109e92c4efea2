/*
 * Maps each XML resource name to its ID under the 0x7f06 prefix, with the five entries filling
 * 0x0000 to 0x0004 in name order.
 */
package cn.elreza.ko.core;

public final class R$xml {
    public static final int ko_fba_userpreferences = 0x7f060000;
    public static final int ko_gba_preferences = 0x7f060001;
    public static final int ko_m4all_userpreferences = 0x7f060002;
    public static final int ko_nes_preferences = 0x7f060003;
    public static final int ko_snes_preferences = 0x7f060004;
}
