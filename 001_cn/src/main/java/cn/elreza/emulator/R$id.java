/*
 * Holds view ID constants that callers pass to findViewById to locate views inside the app's
 * layouts. The values only match views whose layout declares the same name.
 */
package cn.elreza.emulator;

public final class R$id {
    /**
     * EmulatorViewGL, EmulatorViewHW and EmulatorViewSW are three separate IDs, 0x7f090169,
     * 0x7f09016a and 0x7f090165, each naming a different render view.
     */
    public static final int EmulatorViewGL = 0x7f090169;
    public static final int EmulatorViewHW = 0x7f09016a;
    public static final int EmulatorViewSW = 0x7f090165;
    public static final int LinearLayout01 = 0x7f090164;
    public static final int Surface = 0x7f090159;
    /**
     * bold, italic and normal take IDs 0x7f090004 to 0x7f090006. orange, white, orange_big and
     * white_big take 0x7f090000 to 0x7f090003.
     */
    public static final int bold = 0x7f090005;
    public static final int ckbox = 0x7f0901df;
    public static final int content_f = 0x7f09015a;
    public static final int emu_mame_all_activity_lyt_container = 0x7f090167;
    /**
     * emu_mema_all_render_view_gl (0x7f090168) is an ID distinct from EmulatorViewGL (0x7f090169).
     */
    public static final int emu_mema_all_render_view_gl = 0x7f090168;
    public static final int emulator = 0x7f090166;
    public static final int italic = 0x7f090006;
    public static final int linearLayout1 = 0x7f0901dd;
    public static final int mainViewLayout = 0x7f090158;
    public static final int normal = 0x7f090004;
    public static final int orange = 0x7f090000;
    public static final int orange_big = 0x7f090002;
    public static final int seekbar = 0x7f0901d6;
    public static final int themename = 0x7f0901de;
    public static final int value = 0x7f0901d5;
    public static final int white = 0x7f090001;
    public static final int white_big = 0x7f090003;
    /**
     * widget_loading_image and widget_loading_layout are adjacent IDs, 0x7f09033e and 0x7f09033f.
     */
    public static final int widget_loading_image = 0x7f09033e;
    public static final int widget_loading_layout = 0x7f09033f;
}
