/*
 * Maps each layout resource name to the int ID that Android's resource system uses to look up that
 * layout; layout APIs such as Activity.setContentView and LayoutInflater.inflate take IDs of this
 * kind. The class holds only static final int constants, with no methods, state or required call
 * order. No value is repeated, and the names are declared in ascending name order with their IDs
 * rising alongside them.
 */
package cn.elreza.ko.core;

/**
 * Under Android's packed resource ID format, the top byte is the package (0x7f for the app), the
 * next byte is the resource type and the low 16 bits are the entry. Every constant here shares
 * 0x7f03, so they differ only in the entry part: ko_battle_hall_activity = 0x7f030001 is entry 1.
 */
public final class R$layout {
    /**
     * Each value is a compile-time constant, so javac copies the number into every class that
     * reads it; if an ID here changes, classes compiled against the old value keep the old number
     * until they are rebuilt.
     */
    public static final int ko_battle_hall_activity = 0x7f030001;
    public static final int ko_battle_hall_battle_info = 0x7f030002;
    public static final int ko_battle_hall_battle_info_item = 0x7f030003;
    public static final int ko_battle_hall_broadcast_fragment = 0x7f030004;
    public static final int ko_battle_hall_coutdown_timer_layout = 0x7f030005;
    public static final int ko_battle_hall_daily_ranking_fragment = 0x7f030006;
    public static final int ko_battle_hall_divide_line = 0x7f030007;
    public static final int ko_battle_hall_download_button_layout = 0x7f030008;
    public static final int ko_battle_hall_main_content_fragment = 0x7f030009;
    public static final int ko_battle_hall_main_fragment = 0x7f03000a;
    public static final int ko_battle_hall_my_daily_ranking_fragment = 0x7f03000b;
    public static final int ko_battle_hall_no_ranking_layout = 0x7f03000c;
    public static final int ko_battle_hall_number_textview_layout = 0x7f03000d;
    public static final int ko_battle_hall_online_person_listview_item = 0x7f03000e;
    public static final int ko_battle_hall_personal_info_layout = 0x7f03000f;
    public static final int ko_battle_hall_ranking_listview_item = 0x7f030010;
    public static final int ko_battle_level_mode_prepare_activity = 0x7f030011;
    /**
     * Entries jump from 0x0011 straight to 0x001d here, so the IDs do not form a dense range. No
     * layout ID may be derived by adding an offset to another one, and a loop over a numeric range
     * would hit values that name no layout in this class.
     */
    public static final int ko_battle_net_exercise_guide_activity = 0x7f03001d;
    public static final int ko_battle_net_exercise_guide_item_foreground_layout = 0x7f03001e;
    public static final int ko_battle_net_exercise_guide_item_ico_layout = 0x7f03001f;
    public static final int ko_battle_net_exercise_guide_item_layout = 0x7f030020;
    public static final int ko_battle_net_result = 0x7f030021;
    public static final int ko_battle_net_result_item = 0x7f030022;
    public static final int ko_battle_net_tips_activity = 0x7f030023;
    public static final int ko_battle_player_signal_view = 0x7f030024;
    public static final int ko_battle_player_status_view = 0x7f030025;
    public static final int ko_battle_prepare_activity = 0x7f030026;
    public static final int ko_battle_prepare_item_view = 0x7f030027;
    public static final int ko_battle_result_view = 0x7f030028;
    /**
     * Entry 0x0029 is skipped between ko_battle_result_view and this one, so the next name in the
     * list, not the next integer, gives the neighbouring layout.
     */
    public static final int ko_bnet_pic_prompt_view = 0x7f03002a;
    public static final int ko_bnet_player_info_view = 0x7f03002b;
    public static final int ko_broadcast_fragment = 0x7f03002c;
    public static final int ko_buying_recommentd_game_pad = 0x7f03002d;
    public static final int ko_category_fragment = 0x7f03002e;
    public static final int ko_category_item = 0x7f03002f;
    public static final int ko_category_layout = 0x7f030030;
    public static final int ko_device_state_bar = 0x7f030031;
    public static final int ko_down_load_button = 0x7f030032;
    public static final int ko_download_webview = 0x7f030033;
    /**
     * The three fba layouts take 0x0034 to 0x0036 only because their names sort next to each
     * other. Nothing in this class links related screens by ID, so choosing among them needs an
     * explicit mapping from each case to its constant.
     */
    public static final int ko_emu_fba_activity = 0x7f030034;
    public static final int ko_emu_fba_bnet_activity = 0x7f030035;
    public static final int ko_emu_fba_bnet_kov_activity = 0x7f030036;
    public static final int ko_emu_fc_activity = 0x7f030037;
    public static final int ko_emu_gba_activity = 0x7f030038;
    public static final int ko_emu_mame_all_activity = 0x7f030039;
    /**
     * The four mame render layouts (gl, gl_ext, hw, sw) are separate resources at 0x003a to
     * 0x003d. A caller that picks one by mode must compare against these constants, because the
     * values carry no mode information of their own.
     */
    public static final int ko_emu_mame_render_gl = 0x7f03003a;
    public static final int ko_emu_mame_render_gl_ext = 0x7f03003b;
    public static final int ko_emu_mame_render_hw = 0x7f03003c;
    public static final int ko_emu_mame_render_sw = 0x7f03003d;
    public static final int ko_emu_menu = 0x7f03003e;
    public static final int ko_emu_psp_activity = 0x7f03003f;
    public static final int ko_emu_sfc_activity = 0x7f030040;
    public static final int ko_file_browser_activity = 0x7f030041;
    public static final int ko_file_browser_item = 0x7f030042;
    public static final int ko_file_option_dialog_view = 0x7f030043;
    public static final int ko_game_details_activity = 0x7f030044;
    public static final int ko_game_details_content = 0x7f030045;
    public static final int ko_game_details_view = 0x7f030046;
    public static final int ko_game_item_layout = 0x7f030047;
    public static final int ko_game_manager_activity = 0x7f030048;
    public static final int ko_game_manager_item = 0x7f030049;
    public static final int ko_game_prepare_activity = 0x7f03004a;
    public static final int ko_game_show_reference_pictures = 0x7f03004b;
    public static final int ko_gamepads_item = 0x7f03004c;
    public static final int ko_games_show_activity = 0x7f03004d;
    public static final int ko_gba_seekbar_dialog = 0x7f03004e;
    public static final int ko_has_focus_view = 0x7f03004f;
    public static final int ko_install_prompt_dialog = 0x7f030050;
    public static final int ko_item_list_preference = 0x7f030051;
    public static final int ko_key_mapping_advanced_setting_activity = 0x7f030052;
    public static final int ko_key_mapping_advanced_setting_item = 0x7f030053;
    public static final int ko_main_activity = 0x7f030054;
    public static final int ko_mine_item = 0x7f030055;
    public static final int ko_modif_account_avatar_activity = 0x7f030056;
    public static final int ko_modif_nick_name_activity = 0x7f030057;
    public static final int ko_modif_nick_name_item = 0x7f030058;
    public static final int ko_modify_avatar_item = 0x7f030059;
    public static final int ko_my_account_activity = 0x7f03005a;
    public static final int ko_my_account_game_result_item_view = 0x7f03005b;
    public static final int ko_my_center_fragment = 0x7f03005c;
    public static final int ko_my_game_pad_activity = 0x7f03005d;
    public static final int ko_my_game_pad_list_item = 0x7f03005e;
    public static final int ko_my_game_pad_list_item_virtual_pad = 0x7f03005f;
    public static final int ko_my_setting_fragment = 0x7f030060;
    public static final int ko_mygame_item_layout = 0x7f030061;
    public static final int ko_nes_seekbar_dialog = 0x7f030062;
    public static final int ko_new_game_fragment = 0x7f030063;
    public static final int ko_new_game_item_layout = 0x7f030064;
    public static final int ko_pad_key_mapping_activity = 0x7f030065;
    public static final int ko_pad_key_mapping_finished_layout = 0x7f030066;
    public static final int ko_pad_key_mapping_gpad_button_layout = 0x7f030067;
    public static final int ko_pad_key_mapping_pad_layout = 0x7f030068;
    public static final int ko_pad_key_mapping_unfinished_mapping_dialog = 0x7f030069;
    public static final int ko_pad_key_mapping_upload_confirm = 0x7f03006a;
    public static final int ko_pad_key_mapping_wave_button = 0x7f03006b;
    public static final int ko_prompt_dialog = 0x7f03006c;
    /**
     * 0x006d is absent just before ko_quit_dialog, so the step from ko_prompt_dialog (0x006c) to
     * this entry is two, not one.
     */
    public static final int ko_quit_dialog = 0x7f03006e;
    public static final int ko_recommend_fragment = 0x7f03006f;
    /**
     * 0x0070 is also unused, between ko_recommend_fragment (0x006f) and this entry at 0x0071.
     */
    public static final int ko_recommend_game_pad_activity = 0x7f030071;
    public static final int ko_recommend_item = 0x7f030072;
    public static final int ko_reference_picture_item = 0x7f030073;
    public static final int ko_rpg_hall_battle_info = 0x7f030074;
    public static final int ko_rpg_hall_battle_info_item = 0x7f030075;
    public static final int ko_rpg_hall_main_fragment = 0x7f030076;
    public static final int ko_rpg_hall_online_person_listview_item = 0x7f030077;
    public static final int ko_rpg_hall_personal_info_layout = 0x7f030078;
    public static final int ko_rpg_hall_ranking_listview_item = 0x7f030079;
    public static final int ko_score_item = 0x7f03007a;
    public static final int ko_search_game_activity = 0x7f03007b;
    public static final int ko_search_game_everyone_search_item_layout = 0x7f03007c;
    public static final int ko_search_game_everyone_search_layout = 0x7f03007d;
    public static final int ko_search_game_keybroad_layout = 0x7f03007e;
    public static final int ko_search_game_result_item_layout = 0x7f03007f;
    public static final int ko_search_game_result_layout = 0x7f030080;
    public static final int ko_setting_about_us_activity = 0x7f030081;
    public static final int ko_setting_activity = 0x7f030082;
    public static final int ko_setting_copyright_activity = 0x7f030083;
    public static final int ko_setting_feedback_activity = 0x7f030084;
    public static final int ko_setting_feedback_fragment = 0x7f030085;
    public static final int ko_setting_feedback_item = 0x7f030086;
    public static final int ko_setting_feedback_other_activity = 0x7f030087;
    public static final int ko_setting_fragment = 0x7f030088;
    public static final int ko_setting_item = 0x7f030089;
    public static final int ko_setting_update_activity = 0x7f03008a;
    public static final int ko_special_details_activity = 0x7f03008b;
    public static final int ko_special_fragment = 0x7f03008c;
    public static final int ko_special_game_item = 0x7f03008d;
    public static final int ko_special_games_view = 0x7f03008e;
    public static final int ko_special_item = 0x7f03008f;
    public static final int ko_specials_item_layout = 0x7f030090;
    public static final int ko_specials_show_activity = 0x7f030091;
    public static final int ko_state_slot = 0x7f030092;
    public static final int ko_state_slot_item = 0x7f030093;
    public static final int ko_storage_device_item = 0x7f030094;
    public static final int ko_storage_space_activity = 0x7f030095;
    public static final int ko_storage_space_item = 0x7f030096;
    public static final int ko_store_status_layout = 0x7f030097;
    public static final int ko_supported_gamepads_show_activity = 0x7f030098;
    /**
     * ko_toast at 0x009a follows 0x0098, with 0x0099 unused. Checking that an ID lies between the
     * first and last constant here therefore does not prove it names a layout of this class.
     */
    public static final int ko_toast = 0x7f03009a;
    public static final int ko_toolbar_control_fragment = 0x7f03009b;
    public static final int ko_toolbar_item_layout = 0x7f03009c;
    public static final int ko_widget_flash_dialog = 0x7f03009d;
    /**
     * This is the highest value, 0x7f03009e. Its entry part, 0x009e = 158, means entries 0 to 158
     * span 159 slots; the 143 constants here fill 143 of them, leaving 16 unused: 0x0000 and the
     * gaps above.
     */
    public static final int ko_widget_loading_dialog = 0x7f03009e;
}
