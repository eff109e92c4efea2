/*
 * Three int identifiers for animation resources, each looked up by its field name.
 */
package cn.elreza.ko.widget;

public final class R$anim {
    public static final int ko_cycle_7 = 0x7f040006;
    public static final int ko_radar = 0x7f040013;
    public static final int ko_shake = 0x7f040016;
}
