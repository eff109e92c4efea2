/*
 * Maps array resource names to integer IDs, which code passes to Resources methods such as
 * getStringArray or to preference screens. Each value is a compile-time constant, so Java copies
 * it into every class that reads it, and a changed ID only takes effect in callers that are
 * recompiled. Many names come in pairs, a label array ending in _entries or _options and a value
 * array ending in _entryvalues or _values. A list preference reads such a pair as its entries and
 * entryValues and matches them by position, so both arrays of a pair must keep the same length and
 * order.
 */
package cn.elreza.emulator;

public final class R$array {
    /**
     * The two arrays of a pair do not have neighbouring IDs: aspect ratio labels are 0x7f0c0008
     * but their values are 0x7f0c0043. Code must name each constant and cannot reach one from the
     * other by adding an offset.
     */
    public static final int ko_aspect_ratio_entries = 0x7f0c0008;
    public static final int ko_aspect_ratio_entryvalues = 0x7f0c0043;
    public static final int ko_auto_sync_client_entries = 0x7f0c000e;
    public static final int ko_auto_sync_client_entryvalues = 0x7f0c0049;
    /**
     * ko_exit_game_options has no matching values constant, so whatever reads it uses the array on
     * its own.
     */
    public static final int ko_exit_game_options = 0x7f0c0006;
    /**
     * Only the value half of the fast forward setting is listed here; there is no
     * ko_fast_forward_speed_entries constant.
     */
    public static final int ko_fast_forward_speed_entryvalues = 0x7f0c0044;
    public static final int ko_fba_pref_scaleMode_options = 0x7f0c004f;
    public static final int ko_fba_pref_scaleMode_values = 0x7f0c0050;
    /**
     * The *_extentions arrays (fc, gba, psp, sfc) and the *_file_chooser_filters arrays stand
     * alone rather than forming label/value pairs.
     */
    public static final int ko_fc_extentions = 0x7f0c0002;
    public static final int ko_file_chooser_filters = 0x7f0c003e;
    public static final int ko_frame_skip_entries = 0x7f0c0009;
    public static final int ko_frame_skip_entryvalues = 0x7f0c0045;
    public static final int ko_game_fc_file_chooser_filters = 0x7f0c003d;
    public static final int ko_game_file_chooser_filters = 0x7f0c0040;
    public static final int ko_game_gba_file_chooser_filters = 0x7f0c004e;
    public static final int ko_game_snes_file_chooser_filters = 0x7f0c0041;
    public static final int ko_gba_extentions = 0x7f0c0003;
    public static final int ko_gba_file_chooser_filters = 0x7f0c004d;
    public static final int ko_gba_scaling_mode_entries = 0x7f0c004b;
    public static final int ko_gba_scaling_mode_entryvalues = 0x7f0c004c;
    public static final int ko_handle_select = 0x7f0c0005;
    public static final int ko_nes_options = 0x7f0c004a;
    public static final int ko_orientation_entries = 0x7f0c000d;
    public static final int ko_orientation_entryvalues = 0x7f0c0048;
    /**
     * ko_platform holds index 0 of this type, 0x7f0c0000, the lowest ID in the class.
     */
    public static final int ko_platform = 0x7f0c0000;
    public static final int ko_pref_autofire_options = 0x7f0c0035;
    public static final int ko_pref_autofire_values = 0x7f0c0036;
    public static final int ko_pref_automap_options = 0x7f0c0037;
    public static final int ko_pref_automap_values = 0x7f0c0038;
    public static final int ko_pref_buttons_size_options = 0x7f0c0027;
    public static final int ko_pref_buttons_size_values = 0x7f0c0028;
    public static final int ko_pref_controller_type_options = 0x7f0c0013;
    public static final int ko_pref_controller_type_values = 0x7f0c0014;
    public static final int ko_pref_dz_options = 0x7f0c0017;
    public static final int ko_pref_dz_values = 0x7f0c0018;
    public static final int ko_pref_frameskip_options = 0x7f0c001d;
    public static final int ko_pref_frameskip_values = 0x7f0c001e;
    public static final int ko_pref_global_video_render_options = 0x7f0c0011;
    public static final int ko_pref_global_video_render_values = 0x7f0c0012;
    public static final int ko_pref_input_external_options = 0x7f0c0015;
    public static final int ko_pref_input_external_values = 0x7f0c0016;
    public static final int ko_pref_low_norm_or_hight_options = 0x7f0c0029;
    public static final int ko_pref_low_norm_or_hight_values = 0x7f0c002a;
    public static final int ko_pref_numbuttons_options = 0x7f0c0023;
    public static final int ko_pref_numbuttons_values = 0x7f0c0024;
    public static final int ko_pref_overlay_intensity_options = 0x7f0c002b;
    public static final int ko_pref_overlay_intensity_values = 0x7f0c002c;
    public static final int ko_pref_px_options = 0x7f0c002f;
    public static final int ko_pref_px_values = 0x7f0c0030;
    public static final int ko_pref_resolution_options = 0x7f0c0025;
    public static final int ko_pref_resolution_values = 0x7f0c0026;
    public static final int ko_pref_scaleMode_options = 0x7f0c000f;
    public static final int ko_pref_scaleMode_values = 0x7f0c0010;
    public static final int ko_pref_sound_engine_options = 0x7f0c0039;
    public static final int ko_pref_sound_engine_values = 0x7f0c003a;
    public static final int ko_pref_sound_options = 0x7f0c001f;
    public static final int ko_pref_sound_values = 0x7f0c0020;
    public static final int ko_pref_speed_options = 0x7f0c002d;
    public static final int ko_pref_speed_values = 0x7f0c002e;
    public static final int ko_pref_stick_options = 0x7f0c0021;
    public static final int ko_pref_stick_values = 0x7f0c0022;
    public static final int ko_pref_tilt_neutralz_options = 0x7f0c0033;
    public static final int ko_pref_tilt_neutralz_values = 0x7f0c0034;
    public static final int ko_pref_vsync_options = 0x7f0c0031;
    public static final int ko_pref_vsync_values = 0x7f0c0032;
    public static final int ko_psp_extentions = 0x7f0c0004;
    /**
     * ko_refresh_rate_entries has no _entryvalues partner in this class.
     */
    public static final int ko_refresh_rate_entries = 0x7f0c000a;
    /**
     * The ko_reload_ arrays have their own IDs (0x7f0c001b, 0x7f0c001c) separate from the ko_pref_
     * arrays with the same suffix at 0x7f0c0013 and 0x7f0c0014. Changing one array's content
     * therefore does not change the other.
     */
    public static final int ko_reload_pref_controller_type_options = 0x7f0c001b;
    public static final int ko_reload_pref_controller_type_values = 0x7f0c001c;
    public static final int ko_reload_pref_global_video_render_options = 0x7f0c0019;
    public static final int ko_reload_pref_global_video_render_values = 0x7f0c001a;
    /**
     * ko_reload_pref_scaleMode sits at 0x7f0c003b/3c, apart from ko_pref_scaleMode at
     * 0x7f0c000f/10 and ko_fba_pref_scaleMode at 0x7f0c004f/50; these are three independent option
     * sets.
     */
    public static final int ko_reload_pref_scaleMode_options = 0x7f0c003b;
    public static final int ko_reload_pref_scaleMode_values = 0x7f0c003c;
    public static final int ko_scaling_mode_entries = 0x7f0c0007;
    public static final int ko_scaling_mode_entryvalues = 0x7f0c0042;
    public static final int ko_second_controller_entries = 0x7f0c000b;
    public static final int ko_second_controller_entryvalues = 0x7f0c0046;
    public static final int ko_sfc_extentions = 0x7f0c0001;
    public static final int ko_snes_file_chooser_filters = 0x7f0c003f;
    /**
     * The virtual keypad size pair follows the same layout: labels at 0x7f0c000c, values at
     * 0x7f0c0047.
     */
    public static final int ko_vkeypad_size_entries = 0x7f0c000c;
    public static final int ko_vkeypad_size_entryvalues = 0x7f0c0047;
}
