/*
 * Maps each drawable resource name to a fixed int id, one public static final int per name, with
 * no methods and no other state. The values start at 2130837504 and rise by exactly one per field
 * in declaration order up to 2130837862, so the 359 fields hold 359 distinct ids. Every field is a
 * constant variable set from a literal, so Java copies its value into any class that reads it when
 * that class is compiled. A changed number here therefore reaches other classes only after they
 * are recompiled too.
 */
package cn.elreza.ko.tv.battle.channel;

/**
 * Declared final and holding only static fields, the class is only a namespace for these ids.
 * Nothing needs an instance, and callers read each field directly by name.
 */
public final class R$drawable {
	/**
	 * First and lowest id of the block. Each later field equals this value plus its position in
	 * the sequence, so ko_avatar_default, the fourteenth field, is 2130837504 + 13 = 2130837517.
	 */
	public static final int ic_launcher = 2130837504;
	/**
	 * The four loading frames take consecutive ids from 2130837505 to 2130837508, so frame n (1 to
	 * 4) is ico_gameinfo_loading_1 + (n - 1). For n = 3 that gives 2130837505 + 2 = 2130837507,
	 * which matches the field. This offset rule holds only while the four names stay adjacent,
	 * with nothing inserted between them.
	 */
	public static final int ico_gameinfo_loading_1 = 2130837505;
	public static final int ico_gameinfo_loading_2 = 2130837506;
	public static final int ico_gameinfo_loading_3 = 2130837507;
	public static final int ico_gameinfo_loading_4 = 2130837508;
	public static final int ko_advanced_setting_btn_back = 2130837509;
	public static final int ko_advanced_setting_btn_back_selected = 2130837510;
	public static final int ko_advanced_setting_btn_normal = 2130837511;
	public static final int ko_advanced_setting_btn_selected = 2130837512;
	public static final int ko_advanced_setting_of_mapping_btn_back_selector = 2130837513;
	public static final int ko_advanced_setting_of_mapping_btn_selector = 2130837514;
	public static final int ko_advanced_setting_of_mapping_first_btn_selector = 2130837515;
	public static final int ko_advanced_setting_of_mapping_footer_bg = 2130837516;
	public static final int ko_avatar_default = 2130837517;
	public static final int ko_battle_bottom_menu_bg_shape = 2130837518;

	/**
	 * The sequence carries on across the blank line without skipping a value. The field before it
	 * ends at 2130837518, and this one takes 2130837519.
	 */
	public static final int ko_battle_bottom_sub_menu_mine_bg_shape = 2130837519;
	public static final int ko_battle_bottom_sub_menu_setting_bg_shape = 2130837520;
	public static final int ko_battle_channel_menu_normal_shape = 2130837521;
	public static final int ko_battle_channel_menu_selected_shape = 2130837522;
	public static final int ko_battle_hall_container_btn_selector = 2130837523;
	public static final int ko_battle_hall_download_btn_selector = 2130837524;
	public static final int ko_battle_hall_ranking_listview_item_default = 2130837525;
	public static final int ko_battle_hall_ranking_listview_item_selected = 2130837526;
	public static final int ko_battle_hall_ranking_listview_item_selector = 2130837527;
	public static final int ko_battle_hall_rapid_start_btn_focused = 2130837528;
	public static final int ko_battle_hall_rapid_start_btn_selector = 2130837529;
	public static final int ko_battle_hall_rapid_start_btn_unfocus = 2130837530;
	public static final int ko_battle_hall_rounded_black_bg = 2130837531;
	public static final int ko_battle_hall_rounded_black_big_stroken_bg = 2130837532;
	public static final int ko_battle_hall_rounded_black_small_stroken_bg = 2130837533;
	public static final int ko_battle_hall_rounded_grey_bg = 2130837534;
	public static final int ko_battle_hall_rounded_grey_stroken_bg = 2130837535;
	public static final int ko_battle_hall_rounded_transparent_floating_floor = 2130837536;
	public static final int ko_battle_hall_single_game_btn_selected = 2130837537;
	public static final int ko_battle_hall_single_game_btn_selector = 2130837538;
	public static final int ko_battle_hall_transparent_selector = 2130837539;
	public static final int ko_battle_load_res_progress_tv_bg = 2130837540;
	public static final int ko_battle_main_tips_bg_shape = 2130837541;
	public static final int ko_battle_score_body_green = 2130837542;
	public static final int ko_battle_score_body_yellow = 2130837543;
	public static final int ko_battle_score_title_green = 2130837544;
	public static final int ko_battle_score_title_yellow = 2130837545;
	public static final int ko_battle_text_shadow_bg = 2130837546;
	public static final int ko_battle_title_bg_shap = 2130837547;
	public static final int ko_battle_title_shadow_bg = 2130837548;
	public static final int ko_battleitem_default_bg_big_shape = 2130837549;
	public static final int ko_bg_broadcast = 2130837550;
	public static final int ko_bg_grid_footer_title_black = 2130837551;
	public static final int ko_bg_info_bubble_wrap = 2130837552;
	public static final int ko_bg_list_wrap = 2130837553;
	public static final int ko_bg_list_wrap_disable = 2130837554;
	public static final int ko_bg_list_wrap_foc = 2130837555;
	public static final int ko_bg_list_wrap_green = 2130837556;
	public static final int ko_bg_my_account_record_brown = 2130837557;
	public static final int ko_bg_my_account_record_brown_top = 2130837558;
	public static final int ko_bg_my_account_record_green = 2130837559;
	public static final int ko_bg_my_account_record_green_top = 2130837560;
	public static final int ko_bg_search_input = 2130837561;
	public static final int ko_bg_sub_menu_side = 2130837562;
	public static final int ko_bg_toptools = 2130837563;
	public static final int ko_black_transparent_shape = 2130837564;
	public static final int ko_blue_shape = 2130837565;
	public static final int ko_bnet_bg_shape_black = 2130837566;
	public static final int ko_bnet_bg_shape_blue = 2130837567;
	public static final int ko_bnet_bg_shape_blue_rectangle = 2130837568;
	public static final int ko_bnet_bg_shape_orange = 2130837569;
	public static final int ko_bnet_bg_shape_orange_rectangle = 2130837570;
	public static final int ko_bnet_result_frame_bg_loss_bottom_line = 2130837571;
	public static final int ko_bnet_result_frame_bg_loss_top_bottom_line = 2130837572;
	public static final int ko_bnet_result_frame_bg_win_bottom_line = 2130837573;
	public static final int ko_bnet_result_frame_bg_win_top_bottom_line = 2130837574;
	/**
	 * shap1 to shap4 run from 2130837575 to 2130837578, so index i (1 to 4) maps to 2130837575 +
	 * (i - 1); for example, i = 3 gives 2130837577. The noplayer variant follows directly at
	 * 2130837579.
	 */
	public static final int ko_bnet_result_item_frame_shap1 = 2130837575;
	public static final int ko_bnet_result_item_frame_shap2 = 2130837576;
	public static final int ko_bnet_result_item_frame_shap3 = 2130837577;
	public static final int ko_bnet_result_item_frame_shap4 = 2130837578;
	public static final int ko_bnet_result_item_frame_shap_noplayer = 2130837579;
	public static final int ko_bnet_result_title_anim_win = 2130837580;
	public static final int ko_bnet_shape_orange = 2130837581;
	public static final int ko_bnet_shape_yellow_green = 2130837582;
	public static final int ko_broadcast_bg = 2130837583;
	public static final int ko_btn_bg_selector = 2130837584;
	public static final int ko_btn_blue = 2130837585;
	public static final int ko_btn_gray = 2130837586;
	public static final int ko_btn_green = 2130837587;
	public static final int ko_btn_toptools = 2130837588;
	public static final int ko_button_bg_blue = 2130837589;
	public static final int ko_button_bg_gray = 2130837590;
	public static final int ko_button_bg_green = 2130837591;
	public static final int ko_button_bg_orange = 2130837592;
	public static final int ko_button_blue_selector = 2130837593;
	public static final int ko_button_download_selector = 2130837594;
	public static final int ko_button_green_selector = 2130837595;
	public static final int ko_button_orange_selector = 2130837596;
	public static final int ko_button_shap_blue = 2130837597;
	public static final int ko_button_shap_blue_with_border = 2130837598;
	public static final int ko_button_shap_green = 2130837599;
	public static final int ko_button_shap_grey = 2130837600;
	public static final int ko_check_gamepad_frame_bg = 2130837601;
	public static final int ko_check_gamepad_frame_selector = 2130837602;
	public static final int ko_detail_button_shap = 2130837603;
	public static final int ko_download_progressbar = 2130837604;
	public static final int ko_download_progressbar_max = 2130837605;
	public static final int ko_download_v_progressbar = 2130837606;
	public static final int ko_exercise_mode_setting_item_bg_default = 2130837607;
	public static final int ko_exercise_mode_setting_item_bg_selected = 2130837608;
	public static final int ko_exercise_mode_setting_item_bg_selector = 2130837609;
	public static final int ko_exercise_mode_setting_item_float_layer = 2130837610;
	public static final int ko_exercise_mode_setting_item_stroken_default = 2130837611;
	public static final int ko_file_option_dialog_bg_shape = 2130837612;
	public static final int ko_file_option_dialog_button_seletor = 2130837613;
	public static final int ko_focus_down = 2130837614;
	public static final int ko_focus_over = 2130837615;
	public static final int ko_focus_over_web = 2130837616;
	public static final int ko_focus_selector = 2130837617;
	public static final int ko_focus_selector_battle_channel = 2130837618;
	public static final int ko_focus_text_color_selector = 2130837619;
	public static final int ko_focus_up = 2130837620;
	public static final int ko_gallery_item_shadow = 2130837621;
	public static final int ko_game_details_view_focus = 2130837622;
	public static final int ko_game_details_view_lose_focus = 2130837623;
	public static final int ko_game_details_view_selector = 2130837624;
	public static final int ko_game_manage_item_default_bg_shape = 2130837625;
	public static final int ko_game_manage_item_install_default_pb = 2130837626;
	public static final int ko_game_manage_item_install_progressbar = 2130837627;
	public static final int ko_game_manage_item_load_default_pb = 2130837628;
	public static final int ko_game_manage_item_load_progressbar = 2130837629;
	public static final int ko_game_manage_item_selected_bg_hape = 2130837630;
	public static final int ko_game_manage_item_selector = 2130837631;
	public static final int ko_game_manager_item_selector = 2130837632;
	public static final int ko_games_item_load_progressbar_bg_shape = 2130837633;
	public static final int ko_games_show_head_bg = 2130837634;
	public static final int ko_gm_item_size_shap = 2130837635;
	public static final int ko_green_shape = 2130837636;
	public static final int ko_grey_shape = 2130837637;
	public static final int ko_grey_shape_rounded_border = 2130837638;
	public static final int ko_grey_shape_rounded_noborder = 2130837639;
	public static final int ko_ic_launcher = 2130837640;
	public static final int ko_ico_arrow_r = 2130837641;
	public static final int ko_ico_download_type_download = 2130837642;
	public static final int ko_ico_download_type_install = 2130837643;
	public static final int ko_ico_download_type_wait = 2130837644;
	public static final int ko_ico_footer_goon_40percent = 2130837645;
	public static final int ko_ico_game_done_tag = 2130837646;
	public static final int ko_ico_game_download_tag = 2130837647;
	public static final int ko_ico_game_new_tag = 2130837648;
	public static final int ko_ico_game_normal = 2130837649;
	public static final int ko_ico_info_ie = 2130837650;
	public static final int ko_ico_info_play = 2130837651;
	public static final int ko_ico_loading = 2130837652;
	public static final int ko_ico_my_gamepad_disable = 2130837653;
	public static final int ko_ico_my_gamepad_disable_foc = 2130837654;
	public static final int ko_ico_my_handle_arrow_t = 2130837655;
	public static final int ko_ico_my_set_about = 2130837656;
	public static final int ko_ico_my_set_copyright = 2130837657;
	public static final int ko_ico_my_set_feedback = 2130837658;
	public static final int ko_ico_my_set_update = 2130837659;
	public static final int ko_ico_save_type_1 = 2130837660;
	public static final int ko_ico_set_game_hold_done_green = 2130837661;
	public static final int ko_ico_set_gamehold_circle_normal = 2130837662;
	public static final int ko_ico_set_gamehold_l1_normal = 2130837663;
	public static final int ko_ico_set_gamehold_l2_normal = 2130837664;
	public static final int ko_ico_set_gamehold_menu_normal = 2130837665;
	public static final int ko_ico_set_gamehold_r1_normal = 2130837666;
	public static final int ko_ico_set_gamehold_r2_normal = 2130837667;
	public static final int ko_icon_file_option_dialog_bg = 2130837668;
	public static final int ko_icon_file_option_dialog_clear_cache = 2130837669;
	public static final int ko_icon_file_option_dialog_clear_data = 2130837670;
	public static final int ko_icon_file_option_dialog_delete = 2130837671;
	public static final int ko_icon_file_option_dialog_focus = 2130837672;
	public static final int ko_icon_file_option_dialog_open = 2130837673;
	public static final int ko_icon_game_pad_black = 2130837674;
	public static final int ko_icon_internet_black = 2130837675;
	public static final int ko_icon_logo = 2130837676;
	public static final int ko_icon_phone_black = 2130837677;
	public static final int ko_icon_usb_black = 2130837678;
	public static final int ko_icon_wifi_black = 2130837679;
	public static final int ko_install_v_progressbar = 2130837680;
	public static final int ko_item_bottom_shadow = 2130837681;
	public static final int ko_item_default_bg = 2130837682;
	public static final int ko_item_default_bg_big_shape = 2130837683;
	public static final int ko_item_default_bg_small_shape = 2130837684;
	public static final int ko_item_footer_bg = 2130837685;
	public static final int ko_light_darker_grey = 2130837686;
	public static final int ko_loading = 2130837687;
	public static final int ko_logo_loading = 2130837688;
	public static final int ko_main_loading_bg_shape = 2130837689;
	public static final int ko_main_tips_bg_shape = 2130837690;
	public static final int ko_mapping_footer_menu = 2130837691;
	public static final int ko_mapping_pad_bg = 2130837692;
	/**
	 * ko_menu1 to ko_menu5 run from 2130837693 to 2130837697, so menu n is 2130837693 + (n - 1); n
	 * = 5 gives 2130837697.
	 */
	public static final int ko_menu1 = 2130837693;
	public static final int ko_menu2 = 2130837694;
	public static final int ko_menu3 = 2130837695;
	public static final int ko_menu4 = 2130837696;
	public static final int ko_menu5 = 2130837697;
	public static final int ko_menu_item_default = 2130837698;
	public static final int ko_menu_item_selected = 2130837699;
	public static final int ko_menu_item_selector = 2130837700;
	public static final int ko_my_account_game_result_item_view_bg = 2130837701;
	public static final int ko_my_account_game_result_item_view_down_style_knights_of_valour_super_heroes = 2130837702;
	public static final int ko_my_account_game_result_item_view_down_style_street_fight_97 = 2130837703;
	public static final int ko_my_account_game_result_item_view_up_style_knights_of_valour_super_heroes = 2130837704;
	public static final int ko_my_account_game_result_item_view_up_style_stree_fight_97 = 2130837705;
	public static final int ko_my_account_menu_btn_bg_selector = 2130837706;
	public static final int ko_nav_focus_down = 2130837707;
	public static final int ko_nav_focus_up = 2130837708;
	public static final int ko_navigation_bar_focus_selector = 2130837709;
	public static final int ko_navigation_bar_textcolor_selector = 2130837710;
	public static final int ko_navigation_bar_textsize_selector = 2130837711;
	public static final int ko_pad_key_mapping_unfinished_button_container_selector = 2130837712;
	public static final int ko_pad_key_mapping_unfinished_dialog_button_selector = 2130837713;
	public static final int ko_pad_key_mapping_unfinished_dialog_text_color_selector = 2130837714;
	public static final int ko_pic_file_default = 2130837715;
	public static final int ko_pic_game_operation_arc = 2130837716;
	public static final int ko_pic_game_operation_fc = 2130837717;
	public static final int ko_pic_game_operation_gba = 2130837718;
	public static final int ko_pic_game_operation_psp = 2130837719;
	public static final int ko_player_status_shape = 2130837720;
	public static final int ko_prompt_dialog_bt_bg = 2130837721;
	public static final int ko_prompt_dialog_bt_textcolor_selector = 2130837722;
	public static final int ko_prompt_dialog_button_default_shape = 2130837723;
	public static final int ko_prompt_dialog_button_selected_shape = 2130837724;
	public static final int ko_purple_blue_shape = 2130837725;
	public static final int ko_purple_shape = 2130837726;
	public static final int ko_red_shape = 2130837727;
	public static final int ko_search_editview_below_drawable = 2130837728;
	public static final int ko_search_keybroad_button_focused = 2130837729;
	public static final int ko_search_keybroad_button_pressed = 2130837730;
	public static final int ko_search_keybroad_button_selector = 2130837731;
	public static final int ko_search_keybroad_function_button_selector = 2130837732;
	public static final int ko_setdefault_path_bt_bg = 2130837733;
	public static final int ko_setdefault_path_bt_default_bg = 2130837734;
	public static final int ko_setdefault_path_bt_selected_bg = 2130837735;
	public static final int ko_setting_feedback_item_bg = 2130837736;
	public static final int ko_setting_feedback_item_bg_noborder = 2130837737;
	public static final int ko_setting_feedback_item_selector = 2130837738;
	public static final int ko_setting_feedback_other_qrcode_bg = 2130837739;
	public static final int ko_setting_update_progressbar = 2130837740;
	public static final int ko_single_mode_setting_item_bg_selected = 2130837741;
	public static final int ko_single_mode_setting_item_bg_selector = 2130837742;
	public static final int ko_slot_menu_item_default = 2130837743;
	public static final int ko_slot_menu_item_selector = 2130837744;
	public static final int ko_store_status_bg = 2130837745;
	public static final int ko_stroage_free_size_bar = 2130837746;
	public static final int ko_stroke_1px_knights_of_valour_super_heroes = 2130837747;
	public static final int ko_stroke_3px_knights_of_valour_super_heroes = 2130837748;
	public static final int ko_toast_bg_shape = 2130837749;
	public static final int ko_toolbar_item_select = 2130837750;
	public static final int ko_touch_state_bg = 2130837751;
	public static final int ko_transparent_black_shape = 2130837752;
	public static final int ko_transparent_white_shape = 2130837753;
	public static final int ko_tsdbg_shap = 2130837754;
	public static final int ko_unzip_progressbar = 2130837755;
	public static final int ko_unzip_progressbar_max = 2130837756;
	public static final int ko_unzip_v_progressbar = 2130837757;
	public static final int ko_version_bg_gray = 2130837758;
	public static final int ko_view_highlight = 2130837759;
	public static final int ko_vs_bg_countdown = 2130837760;
	public static final int ko_vs_bg_countdown_highlight = 2130837761;
	public static final int ko_vs_bg_mark_down = 2130837762;
	public static final int ko_vs_bg_mark_top_lose = 2130837763;
	public static final int ko_vs_bg_mark_top_win = 2130837764;
	public static final int ko_vs_bg_player_left = 2130837765;
	public static final int ko_vs_bg_player_leftdown = 2130837766;
	public static final int ko_vs_bg_player_right = 2130837767;
	public static final int ko_vs_bg_player_rightdown = 2130837768;
	public static final int ko_vs_bg_result_title_success = 2130837769;
	public static final int ko_vs_bg_toptools_press = 2130837770;
	public static final int ko_vs_bg_wait_join_cue = 2130837771;
	public static final int ko_vs_ico_best_history = 2130837772;
	public static final int ko_vs_ico_best_today_wo3k = 2130837773;
	public static final int ko_vs_ico_download = 2130837774;
	public static final int ko_vs_ico_face_1 = 2130837775;
	public static final int ko_vs_ico_id = 2130837776;
	public static final int ko_vs_ico_join = 2130837777;
	/**
	 * A second set of four consecutive frame ids runs from 2130837778 to 2130837781, so loading
	 * frame n (1 to 4) is 2130837778 + (n - 1).
	 */
	public static final int ko_vs_ico_loading1 = 2130837778;
	public static final int ko_vs_ico_loading2 = 2130837779;
	public static final int ko_vs_ico_loading3 = 2130837780;
	public static final int ko_vs_ico_loading4 = 2130837781;
	public static final int ko_vs_ico_lose = 2130837782;
	public static final int ko_vs_ico_no_1 = 2130837783;
	/**
	 * Digits 0 to 9 sit in order from 2130837784, so the id for digit d is ko_vs_ico_number_0 + d.
	 * For d = 7, 2130837784 + 7 = 2130837791, the value of ko_vs_ico_number_7. The colon and dash
	 * for this set do not follow digit 9; they come later, at 2130837818 and 2130837819.
	 */
	public static final int ko_vs_ico_number_0 = 2130837784;
	public static final int ko_vs_ico_number_1 = 2130837785;
	public static final int ko_vs_ico_number_2 = 2130837786;
	public static final int ko_vs_ico_number_3 = 2130837787;
	public static final int ko_vs_ico_number_4 = 2130837788;
	public static final int ko_vs_ico_number_5 = 2130837789;
	public static final int ko_vs_ico_number_6 = 2130837790;
	public static final int ko_vs_ico_number_7 = 2130837791;
	public static final int ko_vs_ico_number_8 = 2130837792;
	public static final int ko_vs_ico_number_9 = 2130837793;
	/**
	 * The big digits use the same layout from base 2130837794, so digit d maps to 2130837794 + d;
	 * for example, 4 gives 2130837798. Here the colon and dash come directly after 9, at
	 * 2130837804 and 2130837805.
	 */
	public static final int ko_vs_ico_number_big_0 = 2130837794;
	public static final int ko_vs_ico_number_big_1 = 2130837795;
	public static final int ko_vs_ico_number_big_2 = 2130837796;
	public static final int ko_vs_ico_number_big_3 = 2130837797;
	public static final int ko_vs_ico_number_big_4 = 2130837798;
	public static final int ko_vs_ico_number_big_5 = 2130837799;
	public static final int ko_vs_ico_number_big_6 = 2130837800;
	public static final int ko_vs_ico_number_big_7 = 2130837801;
	public static final int ko_vs_ico_number_big_8 = 2130837802;
	public static final int ko_vs_ico_number_big_9 = 2130837803;
	public static final int ko_vs_ico_number_big_colon = 2130837804;
	public static final int ko_vs_ico_number_big_dash = 2130837805;
	/**
	 * The big white set repeats the pattern from 2130837806: digit d is 2130837806 + d, so 9 gives
	 * 2130837815. The colon follows at 2130837816 and the dash at 2130837817.
	 */
	public static final int ko_vs_ico_number_big_white_0 = 2130837806;
	public static final int ko_vs_ico_number_big_white_1 = 2130837807;
	public static final int ko_vs_ico_number_big_white_2 = 2130837808;
	public static final int ko_vs_ico_number_big_white_3 = 2130837809;
	public static final int ko_vs_ico_number_big_white_4 = 2130837810;
	public static final int ko_vs_ico_number_big_white_5 = 2130837811;
	public static final int ko_vs_ico_number_big_white_6 = 2130837812;
	public static final int ko_vs_ico_number_big_white_7 = 2130837813;
	public static final int ko_vs_ico_number_big_white_8 = 2130837814;
	public static final int ko_vs_ico_number_big_white_9 = 2130837815;
	public static final int ko_vs_ico_number_big_white_colon = 2130837816;
	public static final int ko_vs_ico_number_big_white_dash = 2130837817;
	public static final int ko_vs_ico_number_colon = 2130837818;
	public static final int ko_vs_ico_number_dash = 2130837819;
	/**
	 * The white set starts at 2130837820, so digit 5 is 2130837825. Its colon is at 2130837830 and
	 * its dash at 2130837831, right after 9.
	 */
	public static final int ko_vs_ico_number_white_0 = 2130837820;
	public static final int ko_vs_ico_number_white_1 = 2130837821;
	public static final int ko_vs_ico_number_white_2 = 2130837822;
	public static final int ko_vs_ico_number_white_3 = 2130837823;
	public static final int ko_vs_ico_number_white_4 = 2130837824;
	public static final int ko_vs_ico_number_white_5 = 2130837825;
	public static final int ko_vs_ico_number_white_6 = 2130837826;
	public static final int ko_vs_ico_number_white_7 = 2130837827;
	public static final int ko_vs_ico_number_white_8 = 2130837828;
	public static final int ko_vs_ico_number_white_9 = 2130837829;
	public static final int ko_vs_ico_number_white_colon = 2130837830;
	public static final int ko_vs_ico_number_white_dash = 2130837831;
	public static final int ko_vs_ico_online = 2130837832;
	/**
	 * The four player markers are consecutive from 2130837833, so player p (1 to 4) maps to
	 * 2130837833 + (p - 1); p = 4 gives 2130837836.
	 */
	public static final int ko_vs_ico_p1_small = 2130837833;
	public static final int ko_vs_ico_p2_small = 2130837834;
	public static final int ko_vs_ico_p3_small = 2130837835;
	public static final int ko_vs_ico_p4_small = 2130837836;
	public static final int ko_vs_ico_ranking_down = 2130837837;
	public static final int ko_vs_ico_ranking_me = 2130837838;
	/**
	 * The two ranking title ids are adjacent, at 2130837839 and 2130837840, so title k (1 or 2) is
	 * 2130837839 + (k - 1).
	 */
	public static final int ko_vs_ico_ranking_title_1 = 2130837839;
	public static final int ko_vs_ico_ranking_title_2 = 2130837840;
	public static final int ko_vs_ico_ranking_up = 2130837841;
	public static final int ko_vs_ico_result_again = 2130837842;
	public static final int ko_vs_ico_result_back = 2130837843;
	public static final int ko_vs_ico_single_start = 2130837844;
	public static final int ko_vs_ico_start = 2130837845;
	public static final int ko_vs_ico_tag_realtime = 2130837846;
	public static final int ko_vs_ico_title_online = 2130837847;
	public static final int ko_vs_ico_vs = 2130837848;
	public static final int ko_vs_ico_wait_join_time = 2130837849;
	public static final int ko_vs_ico_win = 2130837850;
	public static final int ko_vs_logo_right_up = 2130837851;
	public static final int ko_vs_pic_avatar_unmanned = 2130837852;
	/**
	 * The two result title frames are adjacent, at 2130837853 and 2130837854, so frame k (1 or 2)
	 * is 2130837853 + (k - 1).
	 */
	public static final int ko_vs_pic_result_title_top_win_1 = 2130837853;
	public static final int ko_vs_pic_result_title_top_win_2 = 2130837854;
	public static final int ko_weburl_shape = 2130837855;
	public static final int ko_webview_shape = 2130837856;
	public static final int ko_white_border_bg = 2130837857;
	public static final int ko_white_shape = 2130837858;
	public static final int ko_white_shape_no_stroke = 2130837859;
	public static final int ko_white_shape_opaque = 2130837860;
	public static final int ko_yellow_shape = 2130837861;
	/**
	 * Highest id in the block, 2130837862, one past ko_yellow_shape. It stands last instead of
	 * among the other ko_b names, so the alphabetical order of names does not predict its value.
	 */
	public static final int ko_black = 2130837862;
}
