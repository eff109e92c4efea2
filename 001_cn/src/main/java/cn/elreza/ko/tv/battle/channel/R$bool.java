/*
 * Holds int ids for the app's boolean resources, each read with Resources.getBoolean; the seven
 * ids run from 0x7f0d0000 to 0x7f0d0006 in declaration order.
 */
package cn.elreza.ko.tv.battle.channel;

public final class R$bool {
    public static final int ga_autoActivityTracking=0x7f0d0000;
    public static final int ga_reportUncaughtExceptions=0x7f0d0001;
    public static final int default_circle_indicator_centered=0x7f0d0002;
    public static final int default_circle_indicator_snap=0x7f0d0003;
    public static final int default_line_indicator_centered=0x7f0d0004;
    public static final int default_title_indicator_selected_bold=0x7f0d0005;
    public static final int default_underline_indicator_fades=0x7f0d0006;
}
