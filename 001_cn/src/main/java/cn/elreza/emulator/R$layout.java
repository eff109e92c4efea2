/*
 * Holds layout resource IDs, which callers pass to setContentView or a LayoutInflater to build a
 * screen or dialog. Changing a layout's content keeps its ID here, but removing the layout leaves
 * callers with an ID that no longer resolves.
 */
package cn.elreza.emulator;

public final class R$layout {
    public static final int ko_emu_fba_activity = 0x7f030034;
    public static final int ko_emu_fc_activity = 0x7f030037;
    public static final int ko_emu_gba_activity = 0x7f030038;
    public static final int ko_emu_mame_all_activity = 0x7f030039;
    /**
     * The four mame render layouts, gl, gl_ext, hw and sw, take consecutive IDs 0x7f03003a to
     * 0x7f03003d.
     */
    public static final int ko_emu_mame_render_gl = 0x7f03003a;
    public static final int ko_emu_mame_render_gl_ext = 0x7f03003b;
    public static final int ko_emu_mame_render_hw = 0x7f03003c;
    public static final int ko_emu_mame_render_sw = 0x7f03003d;
    public static final int ko_emu_psp_activity = 0x7f03003f;
    public static final int ko_emu_sfc_activity = 0x7f030040;
    /**
     * The gba and nes seekbar dialogs are separate layouts with their own IDs (0x7f03004e,
     * 0x7f030062).
     */
    public static final int ko_gba_seekbar_dialog = 0x7f03004e;
    public static final int ko_item_list_preference = 0x7f030051;
    public static final int ko_nes_seekbar_dialog = 0x7f030062;
    public static final int ko_widget_flash_dialog = 0x7f03009d;
    public static final int ko_widget_loading_dialog = 0x7f03009e;
}
