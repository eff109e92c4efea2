/*
 * Holds int ids for the app's view-animation resources, one constant per resource, to be passed to
 * Android calls such as AnimationUtils.loadAnimation rather than used as numbers.
 */
package cn.elreza.ko.tv.battle.channel;

/**
 * The 36 constants run without gaps from 0x7f040000 to 0x7f040023, in the same order as they are
 * declared. The values must match the app's compiled resource table, so code should refer to these
 * names and never to the literal values.
 */
public final class R$anim {
    public static final int ko_alpha_in=0x7f040000;
    public static final int ko_alpha_out=0x7f040001;
    public static final int ko_bottom_alpha_in=0x7f040002;
    public static final int ko_bottom_in=0x7f040003;
    public static final int ko_bottom_in_self=0x7f040004;
    public static final int ko_bottom_out=0x7f040005;
    public static final int ko_cycle_7=0x7f040006;
    public static final int ko_fade_in=0x7f040007;
    public static final int ko_fade_in_long_slow=0x7f040008;
    public static final int ko_fade_in_slow=0x7f040009;
    public static final int ko_fade_left_in=0x7f04000a;
    public static final int ko_fade_left_out=0x7f04000b;
    public static final int ko_fade_out=0x7f04000c;
    public static final int ko_fade_out_fast=0x7f04000d;
    public static final int ko_fade_out_long_slow=0x7f04000e;
    public static final int ko_fade_out_slow=0x7f04000f;
    public static final int ko_game_option_bt_zoom_enter=0x7f040010;
    /**
     * Has the same name as a constant in R$animator but a different id (0x7f040011 here,
     * 0x7f050002 there), so the enclosing class decides which resource is loaded.
     */
    public static final int ko_left_in=0x7f040011;
    public static final int ko_left_out=0x7f040012;
    public static final int ko_radar=0x7f040013;
    public static final int ko_radar_web=0x7f040014;
    public static final int ko_right_in=0x7f040015;
    public static final int ko_shake=0x7f040016;
    public static final int ko_stamp_in=0x7f040017;
    public static final int ko_top_alpha_out=0x7f040018;
    public static final int ko_top_in=0x7f040019;
    public static final int ko_top_out_in_self=0x7f04001a;
    public static final int ko_window_left_in=0x7f04001b;
    public static final int ko_window_right_in=0x7f04001c;
    public static final int ko_window_right_out=0x7f04001d;
    public static final int ko_zoom_enter=0x7f04001e;
    public static final int ko_zoom_exit=0x7f04001f;
    public static final int ko_zoom_in=0x7f040020;
    public static final int ko_zoom_in_pivot_bottom=0x7f040021;
    public static final int ko_zoom_out=0x7f040022;
    public static final int ko_zoom_out_pivot_bottom=0x7f040023;
}
