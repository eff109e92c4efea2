/*
 * Holds the IDs of five XML resources. Callers read them through Resources.getXml or pass them to
 * preference-loading calls; each ID names one file.
 */
package cn.elreza.emulator;

public final class R$xml {
    public static final int ko_fba_userpreferences = 0x7f060000;
    public static final int ko_gba_preferences = 0x7f060001;
    public static final int ko_m4all_userpreferences = 0x7f060002;
    public static final int ko_nes_preferences = 0x7f060003;
    public static final int ko_snes_preferences = 0x7f060004;
}
