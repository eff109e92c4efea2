/*
 * Holds an int identifier for each of five named XML preference resources, as plain constants with
 * no logic.
 */
package cn.elreza.ko.tv.battle.channel;

public final class R$xml {
    public static final int ko_fba_userpreferences = 2131099648;
    public static final int ko_gba_preferences = 2131099649;
    public static final int ko_m4all_userpreferences = 2131099650;
    public static final int ko_nes_preferences = 2131099651;
    public static final int ko_snes_preferences = 2131099652;
}
