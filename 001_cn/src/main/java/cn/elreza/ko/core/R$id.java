/*
 * Declares a fixed table of named int constants inside one final class; other code names a field
 * and gets its number back. Nothing here runs: there are no methods, no mutable state and no call
 * order to keep. Each field is a compile-time constant, so javac copies the value into every class
 * that reads it, and a changed number reaches those classes only after they are recompiled. The
 * numbers are neither declared in ascending order nor evenly spaced, so callers must refer to each
 * field by name rather than derive one value from another by arithmetic.
 */
package cn.elreza.ko.core;

/**
 * Being final, the class cannot be extended. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static.
 */
public final class R$id {
    /**
     * The first declaration is not the lowest value. Surface is 2131296601, which falls between
     * mainViewLayout (2131296600) and content_f (2131296602), both declared near the end, so
     * reading the file top to bottom does not give the values in order.
     */
    public static final int Surface = 2131296601;
    /**
     * Java identifiers are case-sensitive, so LinearLayout01 (2131296612) and linearLayout1
     * (2131296733) further down are two separate constants with different values; swapping one for
     * the other compiles but yields the other number.
     */
    public static final int LinearLayout01 = 2131296612;
    /**
     * The three EmulatorView fields are 2131296613, 2131296617 and 2131296618. The two values
     * between the first pair belong to emulator, emu_mame_all_activity_lyt_container and
     * emu_mema_all_render_view_gl, so a range test from SW to HW would also match those three.
     */
    public static final int EmulatorViewSW = 2131296613;
    public static final int emulator = 2131296614;
    public static final int emu_mame_all_activity_lyt_container = 2131296615;
    public static final int emu_mema_all_render_view_gl = 2131296616;
    public static final int EmulatorViewGL = 2131296617;
    public static final int EmulatorViewHW = 2131296618;
    public static final int logoIv = 2131296619;
    /**
     * The seven emu_menu_ fields run one apart, from focusview at 2131296620 to setting at
     * 2131296626, in declaration order. Because each is a compile-time constant, a switch
     * statement can use them directly as case labels, and javac rejects two case labels that share
     * a value.
     */
    public static final int emu_menu_focusview = 2131296620;
    public static final int emu_menu_continue = 2131296621;
    public static final int emu_menu_quit = 2131296622;
    public static final int emu_menu_keymaping = 2131296623;
    public static final int emu_menu_save = 2131296624;
    public static final int emu_menu_load = 2131296625;
    public static final int emu_menu_setting = 2131296626;
    public static final int operation_iv_tips = 2131296627;
    /**
     * The file_browser_ run breaks at 2131296632, which is operation_tips_lyt. The three
     * file_browser_item_ fields therefore start at 2131296633, not directly after iv_focus at
     * 2131296631.
     */
    public static final int file_browser_tv_title = 2131296628;
    public static final int file_browser_gv_files = 2131296629;
    public static final int file_browser_activity_shadow_bottom = 2131296630;
    public static final int file_browser_iv_focus = 2131296631;
    public static final int operation_tips_lyt = 2131296632;
    public static final int file_browser_item_iv_apk_icon = 2131296633;
    public static final int file_browser_item_iv_icon = 2131296634;
    public static final int file_browser_item_tv_name = 2131296635;
    /**
     * The seven file_option_dialog_ fields are consecutive, 2131296636 through 2131296642. menu
     * and line take the first two, so the first button, bt_open, is 2131296638 and bt_uninstall is
     * 2131296642.
     */
    public static final int file_option_dialog_menu = 2131296636;
    public static final int file_option_dialog_line = 2131296637;
    public static final int file_option_dialog_bt_open = 2131296638;
    public static final int file_option_dialog_bt_delete = 2131296639;
    public static final int file_option_dialog_bt_clean_cache = 2131296640;
    public static final int file_option_dialog_bt_clean_data = 2131296641;
    public static final int file_option_dialog_bt_uninstall = 2131296642;
    public static final int tgame_name_zh = 2131296643;
    public static final int tgame_name_en = 2131296644;
    public static final int game_details_activity_gameDetailsView = 2131296645;
    public static final int game_details_hfvrty_content = 2131296646;
    public static final int main_frame_toolbar = 2131296647;
    public static final int game_details_content_downloadbutton = 2131296648;
    /**
     * The game_details_content_container fields are declared in the order 3, 1, 2 with values
     * 2131296649, 2131296650 and 2131296652. roundImageView0 sits at 2131296651 between the last
     * two, and roundImageView1 and 2 follow at 2131296653 and 2131296654, so neither group has a
     * steady stride.
     */
    public static final int game_details_content_container3 = 2131296649;
    public static final int game_details_content_container1 = 2131296650;
    public static final int roundImageView0 = 2131296651;
    public static final int game_details_content_container2 = 2131296652;
    public static final int roundImageView1 = 2131296653;
    public static final int roundImageView2 = 2131296654;
    public static final int game_details_view_iv_hand_code = 2131296655;
    public static final int game_details_view_iv_game_icon = 2131296656;
    public static final int game_details_view_main_game_lyt = 2131296657;
    public static final int game_details_view_tv_platform = 2131296658;
    public static final int game_details_view_tv_lang = 2131296659;
    public static final int game_details_view_tv_category = 2131296660;
    public static final int game_details_view_ll_play_type = 2131296661;
    public static final int game_details_view_tv_size = 2131296662;
    public static final int game_details_view_tv_install_size = 2131296663;
    public static final int game_details_view_iv_storage_name = 2131296664;
    public static final int game_details_view_tv_avalable = 2131296665;
    public static final int game_details_view_tv_no_menmery = 2131296666;
    public static final int game_details_view_tv_device_not_avalable = 2131296667;
    public static final int game_details_view_v_split = 2131296668;
    public static final int game_details_view_main_app_lyt = 2131296669;
    /**
     * The game_details_view_ run from 2131296655 is interrupted by the five app_details_view_
     * fields (2131296670 to 2131296674) and resumes with tv_game_intro at 2131296675. A range test
     * such as id >= 2131296655 && id <= 2131296675 would therefore also accept the
     * app_details_view_ values.
     */
    public static final int app_details_view_tv_type = 2131296670;
    public static final int app_details_view_tv_lang = 2131296671;
    public static final int app_details_view_tv_size = 2131296672;
    public static final int app_details_view_iv_storage_name = 2131296673;
    public static final int app_details_view_tv_memeory = 2131296674;
    public static final int game_details_view_tv_game_intro = 2131296675;
    /**
     * The six game_item_ fields run 2131296676 to 2131296681. The special_game_ fields further
     * down reuse the suffixes vpb_load, iv_flag, iv_status and tv_loadprogress at 2131297024 to
     * 2131297027, so code that handles both sets has to list each constant.
     */
    public static final int game_item_iv_icon = 2131296676;
    public static final int game_item_tv_name = 2131296677;
    public static final int game_item_vpb_load = 2131296678;
    public static final int game_item_iv_flag = 2131296679;
    public static final int game_item_iv_status = 2131296680;
    public static final int game_item_tv_loadprogress = 2131296681;
    public static final int game_manager_activity_tv_title = 2131296682;
    public static final int game_manager_activity_lv_list = 2131296683;
    public static final int game_manager_activity_shadow_bottom = 2131296684;
    public static final int empty_game_lyt_container = 2131296685;
    public static final int empty_game_lyt_content = 2131296686;
    public static final int empty_game_iv_icon = 2131296687;
    public static final int empty_game_bt_go_home = 2131296688;
    public static final int game_manager_item_rl_game = 2131296689;
    public static final int game_manager_item_progressbar = 2131296690;
    public static final int game_manager_item_iv_icon = 2131296691;
    public static final int game_manager_item_tv_szie = 2131296692;
    public static final int game_manager_item_iv_status = 2131296693;
    public static final int game_manager_item_loading_image = 2131296694;
    public static final int game_manager_item_tv_status = 2131296695;
    public static final int game_manager_item_tv_gamename = 2131296696;
    public static final int game_manager_item_tv_gamename_en = 2131296697;
    public static final int game_manager_item_tv_platform = 2131296698;
    public static final int game_manager_item_bt_option = 2131296699;
    public static final int game_prepare_tv_title = 2131296700;
    public static final int game_prepare_lyt_new_gamepad = 2131296701;
    public static final int game_prepare_iv_icon = 2131296702;
    public static final int game_prepare_lyt_notify = 2131296703;
    public static final int game_prepare_lyt_none_gamepad = 2131296704;
    public static final int game_prepare_iv_solution = 2131296705;
    public static final int game_prepare_lyt_game_guide = 2131296706;
    public static final int game_prepare_iv_game_guide = 2131296707;
    public static final int game_prepare_bt_go_mapping = 2131296708;
    public static final int game_prepare_bt_mapping_next_time = 2131296709;
    public static final int game_prepare_bt_go_game = 2131296710;
    /**
     * btshow_index0 to btshow_index2 are 2131296713, 2131296714 and 2131296715, so within this
     * trio index n gives 2131296713 + n. Index 3 would give 2131296716, which is gamepad_item_lyt,
     * not a fourth index.
     */
    public static final int vshow_pic = 2131296711;
    public static final int game_show_reference_pic_image_index_group = 2131296712;
    public static final int btshow_index0 = 2131296713;
    public static final int btshow_index1 = 2131296714;
    public static final int btshow_index2 = 2131296715;
    /**
     * gamepad_tv_tips (2131296718) sits between gamepad_item_iv_icon (2131296717) and
     * gamepad_item_tv_name (2131296719). The gamepad_item_ prefix therefore does not cover one
     * unbroken block.
     */
    public static final int gamepad_item_lyt = 2131296716;
    public static final int gamepad_item_iv_icon = 2131296717;
    public static final int gamepad_tv_tips = 2131296718;
    public static final int gamepad_item_tv_name = 2131296719;
    public static final int games_show_tv_type = 2131296720;
    public static final int games_show_gv_games = 2131296721;
    public static final int games_show_shadow_bottom = 2131296722;
    public static final int games_show_iv_focus = 2131296723;
    public static final int games_show_v_head = 2131296724;
    public static final int value = 2131296725;
    public static final int seekbar = 2131296726;
    public static final int has_focus_lyt_content = 2131296727;
    public static final int has_focus_iv_focus = 2131296728;
    /**
     * The setting_update_ fields are split in two. tv_tag, tv_title, tv_content and bt_install
     * take 2131296729 to 2131296732, while tv_download_hint, bt_confirm, lyt_progress, pb_download
     * and bt_cancel take 2131297009 to 2131297013, 277 higher.
     */
    public static final int setting_update_tv_tag = 2131296729;
    public static final int setting_update_tv_title = 2131296730;
    public static final int setting_update_tv_content = 2131296731;
    public static final int setting_update_bt_install = 2131296732;
    public static final int linearLayout1 = 2131296733;
    public static final int themename = 2131296734;
    public static final int ckbox = 2131296735;
    /**
     * For b, a, x and y, each key_mapping_advanced_setting_btn_ field is one above its
     * key_mapping_iv_btn_ partner even though the partner is declared after it: btn_b is
     * 2131296738 and iv_btn_b is 2131296737. From select onward there is no iv_ partner, and the
     * btn_ values run one apart from select at 2131296745 to r2 at 2131296750.
     */
    public static final int key_mapping_advanced_setting_btn_restore = 2131296736;
    public static final int key_mapping_advanced_setting_btn_b = 2131296738;
    public static final int key_mapping_iv_btn_b = 2131296737;
    public static final int key_mapping_advanced_setting_btn_a = 2131296740;
    public static final int key_mapping_iv_btn_a = 2131296739;
    public static final int key_mapping_advanced_setting_btn_x = 2131296742;
    public static final int key_mapping_iv_btn_x = 2131296741;
    public static final int key_mapping_advanced_setting_btn_y = 2131296744;
    public static final int key_mapping_iv_btn_y = 2131296743;
    public static final int key_mapping_advanced_setting_btn_select = 2131296745;
    public static final int key_mapping_advanced_setting_btn_start = 2131296746;
    public static final int key_mapping_advanced_setting_btn_l1 = 2131296747;
    public static final int key_mapping_advanced_setting_btn_r1 = 2131296748;
    public static final int key_mapping_advanced_setting_btn_l2 = 2131296749;
    public static final int key_mapping_advanced_setting_btn_r2 = 2131296750;
    /**
     * main_iv_bg through main_iv_channel are 2131296751 to 2131296754, and
     * main_start_tv_load_status follows at 2131296755. The shared main_ start of their names does
     * not separate the two groups numerically.
     */
    public static final int main_iv_bg = 2131296751;
    public static final int main_iv_logo = 2131296752;
    public static final int main_tv_version_name = 2131296753;
    public static final int main_iv_channel = 2131296754;
    public static final int main_start_tv_load_status = 2131296755;
    public static final int mine_item_iv_bg = 2131296756;
    public static final int mine_item_tv_head = 2131296757;
    public static final int mine_item_lyt_icon = 2131296758;
    public static final int mine_item_iv_icon = 2131296759;
    public static final int mine_item_lyt_avatar = 2131296760;
    public static final int mine_item_iv_avatar = 2131296761;
    public static final int mine_item_tv_icon = 2131296762;
    public static final int mine_item_tv_title = 2131296763;
    public static final int mine_item_lyt_nickname = 2131296764;
    public static final int mine_item_iv_small_avatar = 2131296765;
    public static final int mine_item_tv_content = 2131296766;
    public static final int mine_item_tv_footer_title = 2131296767;
    /**
     * modif_account_avatar (2131296768) and modif_avatar_cgv_content (2131296769) come just before
     * the modif_nick_name_ fields (2131296770 to 2131296774). modify_avatar_item_iv_icon follows
     * at 2131296775, so the three spellings form one consecutive stretch.
     */
    public static final int modif_account_avatar = 2131296768;
    public static final int modif_avatar_cgv_content = 2131296769;
    public static final int modif_nick_name_tv_title = 2131296770;
    public static final int modif_nick_name_hfvrty_content = 2131296771;
    public static final int modif_nick_name_iv_scancode = 2131296772;
    public static final int modif_nick_name_et_name = 2131296773;
    public static final int modif_nick_name_bt_submit_modif = 2131296774;
    public static final int modify_avatar_item_iv_icon = 2131296775;
    public static final int my_account_tv_title = 2131296776;
    public static final int my_account_iv_avatar = 2131296777;
    public static final int my_account_tv_name = 2131296778;
    public static final int my_account_fetv_modif_name = 2131296779;
    public static final int my_account_fetv_modif_avatar = 2131296780;
    public static final int my_account_battle_info_lyt = 2131296781;
    public static final int my_account_net_battle_info_item_view_up_lyt = 2131296782;
    public static final int my_account_net_battle_info_item_view_up_lyt_game_name_tv = 2131296783;
    public static final int my_account_net_battle_info_item_view_up_lyt_game_logo_iv = 2131296784;
    public static final int my_account_net_battle_info_item_view_down_lyt = 2131296785;
    /**
     * The five my_account_net_battle_info_item_view_down_lyt_game_info_N_tv fields are
     * consecutive, so game_info_N is 2131296785 + N; for example game_info_5 is 2131296790. N = 0
     * gives 2131296785, which is the down_lyt container itself, not an info field.
     */
    public static final int my_account_net_battle_info_item_view_down_lyt_game_info_1_tv = 2131296786;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_info_2_tv = 2131296787;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_info_3_tv = 2131296788;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_info_4_tv = 2131296789;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_info_5_tv = 2131296790;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_image_iv = 2131296791;
    public static final int my_center_my_games = 2131296792;
    public static final int my_center_my_account = 2131296793;
    public static final int my_center_search = 2131296794;
    public static final int my_game_pad_h_scroll_view = 2131296795;
    public static final int my_game_pad_ll_items_container = 2131296796;
    /**
     * Each my_game_pad_item_idxN is a block of four: container, up_tips, up_tips_tv_hint, then the
     * item. The item field for index N is 2131296800 + 4N, so idx3 is 2131296812 and idx4 is
     * 2131296816.
     */
    public static final int my_game_pad_item_idx0_container = 2131296797;
    public static final int my_game_pad_item_idx0_up_tips = 2131296798;
    public static final int my_game_pad_item_idx0_up_tips_tv_hint = 2131296799;
    public static final int my_game_pad_item_idx0 = 2131296800;
    public static final int my_game_pad_item_idx1_container = 2131296801;
    public static final int my_game_pad_item_idx1_up_tips = 2131296802;
    public static final int my_game_pad_item_idx1_up_tips_tv_hint = 2131296803;
    public static final int my_game_pad_item_idx1 = 2131296804;
    public static final int my_game_pad_item_idx2_container = 2131296805;
    public static final int my_game_pad_item_idx2_up_tips = 2131296806;
    public static final int my_game_pad_item_idx2_up_tips_tv_hint = 2131296807;
    public static final int my_game_pad_item_idx2 = 2131296808;
    public static final int my_game_pad_item_idx3_container = 2131296809;
    public static final int my_game_pad_item_idx3_up_tips = 2131296810;
    public static final int my_game_pad_item_idx3_up_tips_tv_hint = 2131296811;
    public static final int my_game_pad_item_idx3 = 2131296812;
    public static final int my_game_pad_item_idx4_container = 2131296813;
    public static final int my_game_pad_item_idx4_up_tips = 2131296814;
    public static final int my_game_pad_item_idx4_up_tips_tv_hint = 2131296815;
    public static final int my_game_pad_item_idx4 = 2131296816;
    /**
     * pad_key_mapping_lyt_footer (2131296817) lies between my_game_pad_item_idx4 (2131296816) and
     * my_game_pad_item_bg (2131296818). The other pad_key_mapping_ fields start at 2131296839, 22
     * higher.
     */
    public static final int pad_key_mapping_lyt_footer = 2131296817;
    public static final int my_game_pad_item_bg = 2131296818;
    public static final int my_game_pad_item_tips = 2131296819;
    public static final int my_game_pad_item_pic = 2131296820;
    public static final int my_game_pad_item_no_mapping_tv = 2131296821;
    public static final int my_game_pad_item_player = 2131296822;
    public static final int my_game_pad_item_pad_type = 2131296823;
    public static final int my_game_pad_item_no_virtual_pad_bg = 2131296824;
    public static final int my_game_pad_list_item_virtual_no_pad_focused_imageview = 2131296825;
    public static final int my_game_pad_list_item_virtual_no_pad_focus_tv = 2131296826;
    public static final int my_setting_v_game_manager = 2131296827;
    public static final int my_setting_v_my_game_pad = 2131296828;
    public static final int my_setting_v_storage = 2131296829;
    public static final int my_setting_v_more_setting = 2131296830;
    /**
     * newGameItemView1 to newGameItemView4 are consecutive, so item N is 2131296830 + N. Item 1 is
     * 2131296831, and N = 0 would give 2131296830, which is my_setting_v_more_setting.
     */
    public static final int newGameItemView1 = 2131296831;
    public static final int newGameItemView2 = 2131296832;
    public static final int newGameItemView3 = 2131296833;
    public static final int newGameItemView4 = 2131296834;
    public static final int new_game_item_tv_icon = 2131296835;
    public static final int new_game_tv_name = 2131296836;
    public static final int new_game_tv_title = 2131296837;
    public static final int new_game_tv_online = 2131296838;
    public static final int pad_key_mapping_unfinished_content_framelayout = 2131296839;
    public static final int pad_key_mapping_tv_guide = 2131296840;
    public static final int pad_key_mapping_finished_content_framelayout = 2131296841;
    public static final int pad_key_mapping_finished_iv = 2131296842;
    public static final int pad_key_mapping_finished_tv_gpad_name = 2131296843;
    /**
     * The shoulder buttons here run l2, r2, l1, r1 (2131296844 to 2131296847), while the
     * key_mapping_advanced_setting_btn_ set runs l1, r1, l2, r2 (2131296747 to 2131296750). The
     * offset between the two sets therefore differs per button: 99 for l1 (2131296846 -
     * 2131296747) and 95 for l2 (2131296844 - 2131296749).
     */
    public static final int pad_key_mapping_btn_l2 = 2131296844;
    public static final int pad_key_mapping_btn_r2 = 2131296845;
    public static final int pad_key_mapping_btn_l1 = 2131296846;
    public static final int pad_key_mapping_btn_r1 = 2131296847;
    public static final int pad_key_mapping_btn_select = 2131296848;
    public static final int pad_key_mapping_btn_start = 2131296849;
    public static final int pad_key_mapping_tv_pad_name = 2131296850;
    /**
     * The three unfinished_dialog pairs each have the _tv value one above its _container, for
     * example cancel 2131296851 and 2131296852. The pairs run cancel, finish, feedback up to
     * 2131296856.
     */
    public static final int pad_key_mapping_unfinished_dialog_cancel_container = 2131296851;
    public static final int pad_key_mapping_unfinished_dialog_cancel_tv = 2131296852;
    public static final int pad_key_mapping_unfinished_dialog_finish_container = 2131296853;
    public static final int pad_key_mapping_unfinished_dialog_finish_tv = 2131296854;
    public static final int pad_key_mapping_unfinished_dialog_feedback_container = 2131296855;
    public static final int pad_key_mapping_unfinished_dialog_feedback_tv = 2131296856;
    public static final int pad_key_mapping_upload_confirm_et_pwd = 2131296857;
    public static final int pad_key_mapping_upload_confirm_btn_ok = 2131296858;
    /**
     * The four _bg fields run x, y, b, a (2131296859 to 2131296862), while the button fields run
     * x, b, y, a (2131296863 to 2131296866). The offset from a background to its button is
     * therefore not fixed: 4 for x and a, 5 for y (2131296865 - 2131296860) and 3 for b
     * (2131296864 - 2131296861).
     */
    public static final int pad_key_mapping_btn_x_bg = 2131296859;
    public static final int pad_key_mapping_btn_y_bg = 2131296860;
    public static final int pad_key_mapping_btn_b_bg = 2131296861;
    public static final int pad_key_mapping_btn_a_bg = 2131296862;
    public static final int pad_key_mapping_btn_x = 2131296863;
    public static final int pad_key_mapping_btn_b = 2131296864;
    public static final int pad_key_mapping_btn_y = 2131296865;
    public static final int pad_key_mapping_btn_a = 2131296866;
    /**
     * The prompt_dialog_ fields are split. title, message, bt_confirm and bt_cancel are 2131296867
     * to 2131296870, tv_message_detail is 2131296873, and iv_qrcode comes at 2131296877, after the
     * three quit_dialog_ fields (2131296874 to 2131296876).
     */
    public static final int prompt_dialog_tv_title = 2131296867;
    public static final int prompt_dialog_tv_message = 2131296868;
    public static final int prompt_dialog_bt_confirm = 2131296869;
    public static final int prompt_dialog_bt_cancel = 2131296870;
    public static final int prompt_dialog_tv_message_detail = 2131296873;
    public static final int quit_dialog_bt_quitdownload = 2131296874;
    public static final int quit_dialog_bt_quit = 2131296875;
    public static final int quit_dialog_bt_cancel = 2131296876;
    public static final int prompt_dialog_iv_qrcode = 2131296877;
    /**
     * recommend_fragment_v_item1 to item5 give 2131296877 + N, so item5 is 2131296882.
     * recommend_mine_iv_mygame and recommend_fragment_v_search follow at 2131296883 and
     * 2131296884, and the next declaration is two further on at 2131296886.
     */
    public static final int recommend_fragment_v_item1 = 2131296878;
    public static final int recommend_fragment_v_item2 = 2131296879;
    public static final int recommend_fragment_v_item3 = 2131296880;
    public static final int recommend_fragment_v_item4 = 2131296881;
    public static final int recommend_fragment_v_item5 = 2131296882;
    public static final int recommend_mine_iv_mygame = 2131296883;
    public static final int recommend_fragment_v_search = 2131296884;
    public static final int recommend_game_pad_activity_fmt_device_status = 2131296886;
    public static final int recommend_game_pad_h_scroll_view = 2131296887;
    public static final int recommend_game_pad_ll_items_container = 2131296888;
    public static final int container_of_buying_recommentd_game_pad_view = 2131296889;
    public static final int recommend_item_iv_icon = 2131296890;
    public static final int recommend_item_tv_name = 2131296891;
    public static final int ipic_item = 2131296892;
    /**
     * rpg_battle_info_front_layout and back_layout (2131296893, 2131296894) have the same suffixes
     * as battle_info_front_layout and back_layout further down (2131296270, 2131296271). They are
     * separate constants, 623 apart.
     */
    public static final int rpg_battle_info_front_layout = 2131296893;
    public static final int rpg_battle_info_back_layout = 2131296894;
    /**
     * Each battle_info_player_ avatar is 2131296893 + 2N for player N, counting one to four, and
     * its name field is one above. For example, player three's avatar is 2131296899 and its name
     * is 2131296900.
     */
    public static final int battle_info_player_one_avatar_iv = 2131296895;
    public static final int battle_info_player_one_name_tv = 2131296896;
    public static final int battle_info_player_two_avatar_iv = 2131296897;
    public static final int battle_info_player_two_name_tv = 2131296898;
    public static final int battle_info_player_three_avatar_iv = 2131296899;
    public static final int battle_info_player_three_name_tv = 2131296900;
    public static final int battle_info_player_four_avatar_iv = 2131296901;
    public static final int battle_info_player_four_name_tv = 2131296902;
    public static final int rpg_battle_info_status_iv = 2131296903;
    /**
     * The join group follows the same four-part pattern as the rapid_start group further down:
     * button, ico_iv, tv, btn_effect_iv. The two groups are 595 apart (2131296904 - 2131296309),
     * so mapping one to the other needs each pair named.
     */
    public static final int battle_hall_main_join_button = 2131296904;
    public static final int battle_hall_main_join_ico_iv = 2131296905;
    public static final int battle_hall_main_join_tv = 2131296906;
    public static final int battle_hall_main_join_btn_effect_iv = 2131296907;
    /**
     * online_person_history_max_score_tv (2131296908) is far from the other online_person_ fields
     * at 2131296324 to 2131296330, and the two battle_hall_personal_info_total_ counters after it
     * (2131296909, 2131296910) are likewise far from the rest of that prefix.
     */
    public static final int online_person_history_max_score_tv = 2131296908;
    public static final int battle_hall_personal_info_total_history_count_tv = 2131296909;
    public static final int battle_hall_personal_info_total_today_count_tv = 2131296910;
    public static final int battle_hall_daily_ranking_top_history_tv = 2131296911;
    /**
     * The six score_item_ fields are consecutive from 2131296912: icon, game name, win, lose,
     * same, online time. tv_win is 2131296914 and tv_online_time is 2131296917.
     */
    public static final int score_item_iv_game_icon = 2131296912;
    public static final int score_item_tv_game_name = 2131296913;
    public static final int score_item_tv_win = 2131296914;
    public static final int score_item_tv_lose = 2131296915;
    public static final int score_item_tv_same = 2131296916;
    public static final int score_item_tv_online_time = 2131296917;
    /**
     * The eight search_game_ fields from the search box to the everyone_search list view run
     * 2131296918 to 2131296925. The letter keys begin one higher, at 2131296926.
     */
    public static final int search_game_search_box_edittext = 2131296918;
    public static final int search_game_back_space_button = 2131296919;
    public static final int search_game_space_button = 2131296920;
    public static final int search_game_clear_button = 2131296921;
    public static final int search_game_right_fragments_layout = 2131296922;
    public static final int search_game_result_fragment = 2131296923;
    public static final int search_game_everyone_search_fragment = 2131296924;
    public static final int search_game_everyone_search_listview = 2131296925;
    /**
     * The 26 letter keys are consecutive in alphabetical order, so letter k counted from a = 0 is
     * 2131296926 + k. For example, m (k = 12) is 2131296938 and z (k = 25) is 2131296951.
     */
    public static final int search_keybroad_button_a = 2131296926;
    public static final int search_keybroad_button_b = 2131296927;
    public static final int search_keybroad_button_c = 2131296928;
    public static final int search_keybroad_button_d = 2131296929;
    public static final int search_keybroad_button_e = 2131296930;
    public static final int search_keybroad_button_f = 2131296931;
    public static final int search_keybroad_button_g = 2131296932;
    public static final int search_keybroad_button_h = 2131296933;
    public static final int search_keybroad_button_i = 2131296934;
    public static final int search_keybroad_button_j = 2131296935;
    public static final int search_keybroad_button_k = 2131296936;
    public static final int search_keybroad_button_l = 2131296937;
    public static final int search_keybroad_button_m = 2131296938;
    public static final int search_keybroad_button_n = 2131296939;
    public static final int search_keybroad_button_o = 2131296940;
    public static final int search_keybroad_button_p = 2131296941;
    public static final int search_keybroad_button_q = 2131296942;
    public static final int search_keybroad_button_r = 2131296943;
    public static final int search_keybroad_button_s = 2131296944;
    public static final int search_keybroad_button_t = 2131296945;
    public static final int search_keybroad_button_u = 2131296946;
    public static final int search_keybroad_button_v = 2131296947;
    public static final int search_keybroad_button_w = 2131296948;
    public static final int search_keybroad_button_x = 2131296949;
    public static final int search_keybroad_button_y = 2131296950;
    public static final int search_keybroad_button_z = 2131296951;
    /**
     * Digits 1 to 9 follow z, so digit d in that range is 2131296951 + d, for example 7 is
     * 2131296958. Zero comes last at 2131296961. Applying the same formula to 0 would give
     * 2131296951, which is the z key.
     */
    public static final int search_keybroad_button_1 = 2131296952;
    public static final int search_keybroad_button_2 = 2131296953;
    public static final int search_keybroad_button_3 = 2131296954;
    public static final int search_keybroad_button_4 = 2131296955;
    public static final int search_keybroad_button_5 = 2131296956;
    public static final int search_keybroad_button_6 = 2131296957;
    public static final int search_keybroad_button_7 = 2131296958;
    public static final int search_keybroad_button_8 = 2131296959;
    public static final int search_keybroad_button_9 = 2131296960;
    public static final int search_keybroad_button_0 = 2131296961;
    /**
     * The five search_game_result_item_ fields run 2131296962 to 2131296966. The result title,
     * container, no_result layout and result list view follow at 2131296967 to 2131296970.
     */
    public static final int search_game_result_item_imageview = 2131296962;
    public static final int search_game_result_item_ch_name_textview = 2131296963;
    public static final int search_game_result_item_en_name_textview = 2131296964;
    public static final int search_game_result_item_platform_textview = 2131296965;
    public static final int search_game_result_item_tag_imageview = 2131296966;
    public static final int search_game_result_title_tv = 2131296967;
    public static final int search_game_result_container = 2131296968;
    public static final int search_game_no_result_layout = 2131296969;
    public static final int search_game_result_listview = 2131296970;
    /**
     * The setting_about_us_ fields occupy 2131296971 to 2131296975, but setting_view_about_us
     * further down is 2131297002. The prefix and the suffix lead to different values.
     */
    public static final int setting_about_us_tv_title = 2131296971;
    public static final int setting_about_us_iv_logo = 2131296972;
    public static final int setting_about_us_lyt_about = 2131296973;
    public static final int setting_about_us_tv_version = 2131296974;
    public static final int setting_about_us_iv_qr_code = 2131296975;
    public static final int setting_tv_title = 2131296976;
    public static final int setting_hfv_root = 2131296977;
    public static final int setting_copyright_tv_title = 2131296978;
    public static final int setting_copyright_tv_content = 2131296979;
    public static final int setting_copyright_bt_confirm = 2131296980;
    /**
     * setting_feedback_item_tv_01 to _08 are consecutive, so item N is 2131296981 + N. _08 is
     * 2131296989. N = 0 gives 2131296981, which is setting_feed_back_tv_title, not an item.
     */
    public static final int setting_feed_back_tv_title = 2131296981;
    public static final int setting_feedback_item_tv_01 = 2131296982;
    public static final int setting_feedback_item_tv_02 = 2131296983;
    public static final int setting_feedback_item_tv_03 = 2131296984;
    public static final int setting_feedback_item_tv_04 = 2131296985;
    public static final int setting_feedback_item_tv_05 = 2131296986;
    public static final int setting_feedback_item_tv_06 = 2131296987;
    public static final int setting_feedback_item_tv_07 = 2131296988;
    public static final int setting_feedback_item_tv_08 = 2131296989;
    public static final int setting_feedback_item_lyt_other = 2131296990;
    public static final int setting_feedback_item_other_iv_icon = 2131296991;
    public static final int setting_feedback_item_other_tv_title = 2131296992;
    public static final int setting_feedback_item_lyt = 2131296993;
    public static final int setting_feedback_item_tv_icon = 2131296994;
    public static final int setting_feedback_item_tv_title = 2131296995;
    /**
     * setting_feed_back_other_tv_title (2131296996), spelled with feed_back, begins a run with the
     * setting_feedback_other_ fields that continues through qrcode_tv_hint at 2131297001. The run
     * crosses 2131297000 without a break.
     */
    public static final int setting_feed_back_other_tv_title = 2131296996;
    public static final int setting_feedback_other_tv_hint = 2131296997;
    public static final int setting_feedback_other_et_comments = 2131296998;
    public static final int setting_feedback_other_bt_submit = 2131296999;
    public static final int setting_feedback_other_qrcode_iv_src = 2131297000;
    public static final int setting_feedback_other_qrcode_tv_hint = 2131297001;
    /**
     * The four setting_view_ fields are 2131297002 to 2131297005. The setting_item_ trio follows
     * directly at 2131297006 to 2131297008.
     */
    public static final int setting_view_about_us = 2131297002;
    public static final int setting_view_update = 2131297003;
    public static final int setting_view_copyright = 2131297004;
    public static final int setting_view_feedback = 2131297005;
    public static final int setting_item_lyt = 2131297006;
    public static final int setting_item_iv_bg = 2131297007;
    public static final int setting_item_tv_title = 2131297008;
    /**
     * The second half of the setting_update_ fields starts here at 2131297009. A range test
     * bounded by bt_install (2131296732) would not reach these.
     */
    public static final int setting_update_tv_download_hint = 2131297009;
    public static final int setting_update_bt_confirm = 2131297010;
    public static final int setting_update_lyt_progress = 2131297011;
    public static final int setting_update_pb_download = 2131297012;
    public static final int setting_update_bt_cancel = 2131297013;
    public static final int special_details_icon_iv = 2131297014;
    public static final int special_details_vp_container = 2131297015;
    /**
     * specialItemView1 to specialItemView6 give 2131297015 + N, so item 6 is 2131297021. N = 0
     * gives 2131297015, which is special_details_vp_container.
     */
    public static final int specialItemView1 = 2131297016;
    public static final int specialItemView2 = 2131297017;
    public static final int specialItemView3 = 2131297018;
    public static final int specialItemView4 = 2131297019;
    public static final int specialItemView5 = 2131297020;
    public static final int specialItemView6 = 2131297021;
    public static final int special_game_az_icon = 2131297022;
    public static final int special_game_iv_icon = 2131297023;
    public static final int special_game_item_vpb_load = 2131297024;
    public static final int special_game_item_iv_flag = 2131297025;
    public static final int special_game_item_iv_status = 2131297026;
    public static final int special_game_item_tv_loadprogress = 2131297027;
    public static final int special_game_tv_name = 2131297028;
    /**
     * specialGameItemView1 to specialGameItemView5 give 2131297028 + N, so item 5 is 2131297033. N
     * = 0 gives 2131297028, which is special_game_tv_name.
     */
    public static final int specialGameItemView1 = 2131297029;
    public static final int specialGameItemView2 = 2131297030;
    public static final int specialGameItemView3 = 2131297031;
    public static final int specialGameItemView4 = 2131297032;
    public static final int specialGameItemView5 = 2131297033;
    /**
     * The special_item_, special_tv_ and specials_show_ fields form one consecutive stretch,
     * 2131297034 to 2131297040, even though their prefixes differ.
     */
    public static final int special_item_tv_icon = 2131297034;
    public static final int special_item_iv_new_tag = 2131297035;
    public static final int special_tv_more_count = 2131297036;
    public static final int special_tv_name = 2131297037;
    public static final int specials_show_tv_name = 2131297038;
    public static final int specials_show_gv_specials = 2131297039;
    public static final int specials_show_iv_focus = 2131297040;
    /**
     * state_slot_layout1 to layout3 give 2131297042 + N, so slot 3 is 2131297045. N = 0 gives
     * 2131297042, which is titleTv.
     */
    public static final int stateSlotsLl = 2131297041;
    public static final int titleTv = 2131297042;
    public static final int state_slot_layout1 = 2131297043;
    public static final int state_slot_layout2 = 2131297044;
    public static final int state_slot_layout3 = 2131297045;
    /**
     * name (2131297047) is declared before screenshot (2131297046), which is one lower. detail
     * follows at 2131297048, so by value the three fields run screenshot, name, detail.
     */
    public static final int name = 2131297047;
    public static final int screenshot = 2131297046;
    public static final int detail = 2131297048;
    public static final int storage_item_iv_bg = 2131297049;
    public static final int storage_item_tv_head = 2131297050;
    public static final int storage_item_lyt_title = 2131297051;
    public static final int storage_item_iv_title = 2131297052;
    public static final int storage_item_tv_title = 2131297053;
    public static final int storage_item_lyt_list = 2131297054;
    public static final int storage_item_tv_footer_title = 2131297055;
    /**
     * The storage_space_ fields run unbroken from 2131297056 to 2131297068. The item fields begin
     * at item_rly_storage (2131297059) and end with the setdefaul trio at 2131297066 to
     * 2131297068.
     */
    public static final int storage_space_tv_title = 2131297056;
    public static final int storage_space_sshs_root = 2131297057;
    public static final int storage_space_hfv_root = 2131297058;
    public static final int storage_space_item_rly_storage = 2131297059;
    public static final int storage_space_item_iv_bg = 2131297060;
    public static final int storage_space_item_tv_head = 2131297061;
    public static final int storage_space_item_iv_icon = 2131297062;
    public static final int storage_space_item_tv_title = 2131297063;
    public static final int storage_space_item_ssv_status = 2131297064;
    public static final int storage_space_item_iv_flag = 2131297065;
    public static final int storage_space_item_lyt_setdefaul = 2131297066;
    public static final int storage_space_item_ico_setdefaul = 2131297067;
    public static final int storage_space_item_tv_setdefaul = 2131297068;
    public static final int store_tv_name = 2131297069;
    public static final int store_tv_status = 2131297070;
    public static final int store_pb_status = 2131297071;
    /**
     * supported_gamepads_gv_files is 2131297073 and the next declaration, ko_toast_tv_content, is
     * 2131297075. Neighbouring declarations are not always one apart.
     */
    public static final int supported_gamepads_tv_title = 2131297072;
    public static final int supported_gamepads_gv_files = 2131297073;
    public static final int ko_toast_tv_content = 2131297075;
    /**
     * The ten toolbar_ fields run 2131296076 + 1000 to 2131297085, that is from
     * toolbar_tv_focus_bg at 2131297076 to toolbar_tv at 2131297085, in declaration order.
     */
    public static final int toolbar_tv_focus_bg = 2131297076;
    public static final int toolbar_tv_frist_focus_view = 2131297077;
    public static final int toolbar_fragment_toolbar = 2131297078;
    public static final int toolbar_item_net = 2131297079;
    public static final int toolbar_item_net_line = 2131297080;
    public static final int toolbar_item_storage = 2131297081;
    public static final int toolbar_item_handle = 2131297082;
    public static final int toolbar_item_search = 2131297083;
    public static final int toolbar_icon_view = 2131297084;
    public static final int toolbar_tv = 2131297085;
    /**
     * widget_loading_layout (2131297087) is the highest value in the ascending run that starts at
     * line order Surface. The next declaration drops back to 2131296256.
     */
    public static final int widget_loading_image = 2131297086;
    public static final int widget_loading_layout = 2131297087;
    /**
     * orange, white, orange_big and white_big are 2131296256 to 2131296259, and normal, bold and
     * italic are 2131296260 to 2131296262. They are plain int fields rather than an enum, so
     * nothing in the type system stops one of them being passed where a value from another group
     * is expected.
     */
    public static final int orange = 2131296256;
    public static final int white = 2131296257;
    public static final int orange_big = 2131296258;
    public static final int white_big = 2131296259;
    public static final int normal = 2131296260;
    public static final int bold = 2131296261;
    public static final int italic = 2131296262;
    /**
     * battle_hall_bg is 2131296265, three above italic at 2131296262. The battle_hall_ fields from
     * here to score_layout are also mixed with main_frame_activity_fmt_device_status (2131296268)
     * and the battle_info_ layouts (2131296270, 2131296271).
     */
    public static final int battle_hall_bg = 2131296265;
    public static final int battle_hall_viewpager = 2131296266;
    public static final int battle_hall_indicator = 2131296267;
    public static final int main_frame_activity_fmt_device_status = 2131296268;
    public static final int battle_hall_broadcast_layout = 2131296269;
    public static final int battle_info_front_layout = 2131296270;
    public static final int battle_info_back_layout = 2131296271;
    public static final int battle_hall_score_layout = 2131296272;
    /**
     * The two score fields (2131296273, 2131296274) and two avatar fields (2131296275, 2131296276)
     * alternate player one and two, but the name and wins_rate fields are grouped per player.
     * Player one's name is 2131296277 and player two's is 2131296279, so the stride changes from 1
     * to 2.
     */
    public static final int battle_info_item_playerone_score_tv = 2131296273;
    public static final int battle_info_item_playertwo_score_tv = 2131296274;
    public static final int battle_info_item_player_one_avatar_iv = 2131296275;
    public static final int battle_info_item_player_two_avatar_iv = 2131296276;
    public static final int battle_info_item_player_one_name_tv = 2131296277;
    public static final int battle_info_item_player_one_wins_rate_tv = 2131296278;
    public static final int battle_info_item_player_two_name_tv = 2131296279;
    public static final int battle_info_item_player_two_wins_rate_tv = 2131296280;
    /**
     * The second broadcast set is exactly three above the first: broadcast_image_view2 is
     * 2131296284 against 2131296281, and the same holds for category and content.
     */
    public static final int broadcast_image_view = 2131296281;
    public static final int battle_hall_broadcast_category_tv = 2131296282;
    public static final int battle_hall_broadcast_content_tv = 2131296283;
    public static final int broadcast_image_view2 = 2131296284;
    public static final int battle_hall_broadcast_category_tv2 = 2131296285;
    public static final int battle_hall_broadcast_content_tv2 = 2131296286;
    /**
     * hour, minute and second are 2131296287 to 2131296289. open_time and activity_iv follow at
     * 2131296290 and 2131296291.
     */
    public static final int battle_hall_count_down_timer_hour_tv = 2131296287;
    public static final int battle_hall_count_down_timer_minute_tv = 2131296288;
    public static final int battle_hall_count_down_timer_second_tv = 2131296289;
    public static final int battle_hall_count_down_timer_open_time_tv = 2131296290;
    public static final int battle_hall_count_down_timer_activity_iv = 2131296291;
    public static final int battle_hall_daily_ranking_title_iv = 2131296292;
    public static final int battle_hall_daily_ranking_listview = 2131296293;
    public static final int battle_hall_no_rankings_layout = 2131296294;
    public static final int battle_hall_content_battle_info_layout = 2131296295;
    public static final int battle_hall_content_online_person_listview = 2131296296;
    public static final int battle_hall_title_bar_logo_iv = 2131296297;
    public static final int battle_hall_title_bar_number_person_iv = 2131296298;
    public static final int battle_hall_title_bar_number_person_tv = 2131296299;
    public static final int battle_hall_content_container_layout = 2131296300;
    public static final int battle_hall_personal_info_layout = 2131296301;
    public static final int battle_hall_main_button_container = 2131296302;
    /**
     * The download button group (2131296303 to 2131296305) and the downloading group (2131296306
     * to 2131296308) sit directly before rapid_start. All three groups fall in one consecutive run
     * ending at 2131296312.
     */
    public static final int battle_hall_main_download_button = 2131296303;
    public static final int battle_hall_main_download_ico_iv = 2131296304;
    public static final int battle_hall_main_download_title_iv = 2131296305;
    public static final int battle_hall_main_downloading_button = 2131296306;
    public static final int battle_hall_main_progressbar = 2131296307;
    public static final int battle_hall_main_downloading_tv = 2131296308;
    public static final int battle_hall_main_rapid_start_button = 2131296309;
    public static final int battle_hall_main_rapid_start_ico_iv = 2131296310;
    public static final int battle_hall_main_rapid_start_tv = 2131296311;
    public static final int battle_hall_main_rapid_start_btn_effect_iv = 2131296312;
    public static final int battle_hall_excrcise_button_container = 2131296313;
    public static final int battle_hall_excrcise_ico_iv = 2131296314;
    public static final int battle_hall_excrcise_button_tv = 2131296315;
    public static final int battle_hall_personal_info_cup_iv = 2131296316;
    /**
     * battle_hall_my_daily_ranking_title_iv and listview (2131296317, 2131296318) are exactly 25
     * above battle_hall_daily_ranking_title_iv and listview (2131296292, 2131296293), but other
     * fields lie between them.
     */
    public static final int battle_hall_my_daily_ranking_title_iv = 2131296317;
    public static final int battle_hall_my_daily_ranking_listview = 2131296318;
    /**
     * The five total_online_ fields are consecutive, one at 2131296319 through five at 2131296323.
     * The English number words in the names map to the values by declaration order.
     */
    public static final int battle_hall_main_fragment_total_online_one_tv = 2131296319;
    public static final int battle_hall_main_fragment_total_online_two_tv = 2131296320;
    public static final int battle_hall_main_fragment_total_online_three_tv = 2131296321;
    public static final int battle_hall_main_fragment_total_online_four_tv = 2131296322;
    public static final int battle_hall_main_fragment_total_online_five_tv = 2131296323;
    /**
     * The online_person_ fields alternate icon and count: iv_win 2131296326, wins_count
     * 2131296327, iv_lose 2131296328, lose_count 2131296329. iv_online at 2131296330 has no count
     * partner.
     */
    public static final int online_person_avatar_iv = 2131296324;
    public static final int online_person_name_tv = 2131296325;
    public static final int online_person_iv_win = 2131296326;
    public static final int online_person_wins_count_tv = 2131296327;
    public static final int online_person_iv_lose = 2131296328;
    public static final int online_person_lose_count_tv = 2131296329;
    public static final int online_person_iv_online = 2131296330;
    /**
     * These nine battle_hall_personal_info_ fields run 2131296331 to 2131296339, but other fields
     * with the same prefix appear at 2131296301, 2131296316, 2131296909 and 2131296910.
     */
    public static final int battle_hall_personal_info_name = 2131296331;
    public static final int battle_hall_personal_info_avatar = 2131296332;
    public static final int battle_hall_personal_info_win_count_tv = 2131296333;
    public static final int battle_hall_personal_info_lose_count_tv = 2131296334;
    public static final int battle_hall_personal_info_daily_ranking_tv = 2131296335;
    public static final int battle_hall_personal_info_ranking_tag_iv = 2131296336;
    public static final int battle_hall_personal_info_daily_win_count_tv = 2131296337;
    public static final int battle_hall_personal_info_daily_lose_count_tv = 2131296338;
    public static final int battle_hall_personal_info_floating_view = 2131296339;
    /**
     * The daily_ranking item fields are consecutive from lyt_content at 2131296340 to
     * battle_hall_daily_myself_iv at 2131296349.
     */
    public static final int battle_hall_daily_ranking_item_lyt_content = 2131296340;
    public static final int battle_hall_daily_ranking_tv = 2131296341;
    public static final int battle_hall_daily_ranking_iv = 2131296342;
    public static final int battle_hall_daily_ranking_avatar_iv = 2131296343;
    public static final int battle_hall_daily_ranking_name_tv = 2131296344;
    public static final int battle_hall_daily_ranking_wins_tv = 2131296345;
    public static final int battle_hall_daily_ranking_lose_tv = 2131296346;
    public static final int battle_hall_daily_ranking_wins_rate_tv = 2131296347;
    public static final int battle_hall_daily_ranking_tag_iv = 2131296348;
    public static final int battle_hall_daily_myself_iv = 2131296349;
    public static final int bnet_level_mode_prepare_iv_thunder_flash = 2131296350;
    public static final int bnet_level_mode_prepare_tv_room_id = 2131296351;
    public static final int bnet_level_mode_prepare_tv_title = 2131296352;
    public static final int bnet_level_mode_prepare_lyt_player_panel = 2131296353;
    /**
     * bnet_level_mode_prepare_item_p1 to p4 give 2131296353 + N, so p4 is 2131296357. N = 0 gives
     * 2131296353, which is the player panel layout.
     */
    public static final int bnet_level_mode_prepare_item_p1 = 2131296354;
    public static final int bnet_level_mode_prepare_item_p2 = 2131296355;
    public static final int bnet_level_mode_prepare_item_p3 = 2131296356;
    public static final int bnet_level_mode_prepare_item_p4 = 2131296357;
    public static final int bnet_level_mode_prepare_tv_waiting_hint = 2131296358;
    public static final int bnet_level_mode_prepare_btn_start_game = 2131296359;
    public static final int bnet_level_mode_prepare_btn_change_room = 2131296360;
    /**
     * These eight exercise_mode_setting_ fields run 2131296419 to 2131296426. Four related fields
     * at the end of the class take 2131296415 to 2131296418, so by value those come before the
     * ones here.
     */
    public static final int exercise_mode_setting_forground_person_one_iv = 2131296419;
    public static final int exercise_mode_setting_forground_person_two_iv = 2131296420;
    public static final int exercise_mode_setting_forground_person_one_foc_iv = 2131296421;
    public static final int exercise_mode_setting_forground_person_two_foc_iv = 2131296422;
    public static final int exercise_mode_setting_item_practice_type_1 = 2131296423;
    public static final int exercise_mode_setting_item_practice_type_2 = 2131296424;
    public static final int exercise_mode_setting_last_bg_view = 2131296425;
    public static final int exercise_mode_setting_bg_view = 2131296426;
    public static final int battle_net_result_effect_iv = 2131296427;
    /**
     * battle_net_result_brv_player1 and player2 are 2131296428 and 2131296429, but player3 and
     * player4 are 2131296434 and 2131296435. The step from player2 to player3 is 5, so a player
     * index cannot be added to player1.
     */
    public static final int battle_net_result_brv_player1 = 2131296428;
    public static final int battle_net_result_brv_player2 = 2131296429;
    public static final int battle_net_result_rlt_leval_pass = 2131296430;
    public static final int battle_net_result_number = 2131296431;
    public static final int battle_net_result_llt_all_pass = 2131296432;
    public static final int battle_net_result_success_view = 2131296433;
    public static final int battle_net_result_brv_player3 = 2131296434;
    public static final int battle_net_result_brv_player4 = 2131296435;
    public static final int battle_net_result_ryt_bts = 2131296436;
    /**
     * The two bnet_result_btn_ fields (2131296437, 2131296438) come first. The ten
     * bnet_result_item_ fields then run 2131296439 to 2131296448.
     */
    public static final int bnet_result_btn_back_to_lobby = 2131296437;
    public static final int bnet_result_btn_continue = 2131296438;
    public static final int bnet_result_item_tv_no_player = 2131296439;
    public static final int bnet_result_item_rlt = 2131296440;
    public static final int bnet_result_item_iv_avatar = 2131296441;
    public static final int bnet_result_item_tv_me = 2131296442;
    public static final int bnet_result_item_tv_id = 2131296443;
    public static final int bnet_result_item_tv_hightest_score = 2131296444;
    public static final int bnet_result_item_tv_level_rank = 2131296445;
    public static final int bnet_result_item_tv_score = 2131296446;
    public static final int bnet_result_item_player_index_icon = 2131296447;
    public static final int bnet_result_item_player_winner_bg = 2131296448;
    public static final int battle_net_tip_avatar = 2131296449;
    public static final int battle_net_tips_join_now_layout = 2131296450;
    public static final int battle_net_tips_next_try_layout = 2131296451;
    public static final int battle_net_tips_cancel_tips_layout = 2131296452;
    /**
     * Each player's signal, ping and name fields are a block of three. signal for player N is
     * 2131296450 + 3N, ping is signal + 1 and name is signal + 2, so player 3's ping is
     * 2131296460.
     */
    public static final int battle_player_ll_signal1 = 2131296453;
    public static final int fba_bnet_iv_p1_ping = 2131296454;
    public static final int fba_bnet_iv_p1_name = 2131296455;
    public static final int battle_player_ll_signal2 = 2131296456;
    public static final int fba_bnet_iv_p2_ping = 2131296457;
    public static final int fba_bnet_iv_p2_name = 2131296458;
    public static final int battle_player_ll_signal3 = 2131296459;
    public static final int fba_bnet_iv_p3_ping = 2131296460;
    public static final int fba_bnet_iv_p3_name = 2131296461;
    public static final int battle_player_ll_signal4 = 2131296462;
    public static final int fba_bnet_iv_p4_ping = 2131296463;
    public static final int fba_bnet_iv_p4_name = 2131296464;
    public static final int bnet_player_status_tv_hint = 2131296465;
    public static final int bnet_player_status_lyt_loading = 2131296466;
    public static final int bnet_player_status_iv_content = 2131296467;
    public static final int bnet_player_status_iv_loading = 2131296468;
    /**
     * For player 2, the lyt_icon, iv_icon, iv_logo, lyt_status and name fields are each 7 above
     * player 1's, but win and loss are declared in swapped order. Player 1's loss is 2131296474
     * and win is 2131296475, while player 2's win is 2131296481 and loss is 2131296482, so a fixed
     * +7 offset would turn loss into win.
     */
    public static final int bnet_player_status_lyt_player_1_icon = 2131296469;
    public static final int bnet_player_status_iv_player_1_icon = 2131296470;
    public static final int bnet_player_status_iv_player_1_logo = 2131296471;
    public static final int bnet_player_status_lyt_player_1_status = 2131296472;
    public static final int bnet_player_status_tv_player_1_name = 2131296473;
    public static final int bnet_player_status_tv_player_1_loss = 2131296474;
    public static final int bnet_player_status_tv_player_1_win = 2131296475;
    public static final int bnet_player_status_lyt_player_2_icon = 2131296476;
    public static final int bnet_player_status_iv_player_2_icon = 2131296477;
    public static final int bnet_player_status_iv_player_2_logo = 2131296478;
    public static final int bnet_player_status_lyt_player_2_status = 2131296479;
    public static final int bnet_player_status_tv_player_2_name = 2131296480;
    public static final int bnet_player_status_tv_player_2_win = 2131296481;
    public static final int bnet_player_status_tv_player_2_loss = 2131296482;
    public static final int bnet_prepare_iv_thunder_flash = 2131296483;
    public static final int bnet_prepare_player_status = 2131296484;
    /**
     * The battle_prepare_item_view_ fields run consecutively from 2131296485 to 2131296507.
     * battle_prepare_item_iv_wait_join_gray, with a shorter prefix, takes 2131296491 inside that
     * run.
     */
    public static final int battle_prepare_item_view_lyt_player_status = 2131296485;
    public static final int battle_prepare_item_view_tv_me_tag = 2131296486;
    public static final int battle_prepare_item_view_lyt_index = 2131296487;
    public static final int battle_prepare_item_view_iv_ping = 2131296488;
    public static final int battle_prepare_item_view_iv_index = 2131296489;
    public static final int battle_prepare_item_view_lyt_no_player = 2131296490;
    public static final int battle_prepare_item_iv_wait_join_gray = 2131296491;
    public static final int battle_prepare_item_view_lyt_player = 2131296492;
    public static final int battle_prepare_item_view_iv_player_bg = 2131296493;
    public static final int battle_prepare_item_view_iv_player_avatar = 2131296494;
    public static final int battle_prepare_item_view_iv_host_tag = 2131296495;
    public static final int battle_prepare_item_view_iv_ready = 2131296496;
    public static final int battle_prepare_item_view_tv_player_nickname = 2131296497;
    public static final int battle_prepare_item_view_lyt_player_battle_info = 2131296498;
    public static final int battle_prepare_item_view_tv_play_times = 2131296499;
    public static final int battle_prepare_item_view_tv_finish_times = 2131296500;
    public static final int battle_prepare_item_view_tv_highest_score = 2131296501;
    public static final int battle_prepare_item_view_lyt_focus = 2131296502;
    public static final int battle_prepare_item_view_tv_kick_out = 2131296503;
    public static final int battle_prepare_item_view_tv_notify_host = 2131296504;
    public static final int battle_prepare_item_view_lyt_host_hint = 2131296505;
    public static final int battle_prepare_item_view_lyt_player_hint = 2131296506;
    public static final int battle_prepare_item_view_tv_waiting_tired_hint = 2131296507;
    public static final int bnet_result_lyt_frame_status = 2131296508;
    public static final int bnet_result_lyt_score = 2131296509;
    public static final int bnet_result_iv_colon = 2131296510;
    public static final int bnet_result_number_p1 = 2131296511;
    public static final int bnet_result_number_p2 = 2131296512;
    /**
     * The bnet_result_ player blocks repeat the swapped layout: player 2's icon, result, status
     * and name fields are 7 above player 1's, while loss goes from 2131296518 to 2131296526 (+8)
     * and win from 2131296519 to 2131296525 (+6).
     */
    public static final int bnet_result_lyt_player_1_icon = 2131296513;
    public static final int bnet_result_iv_player_1_icon = 2131296514;
    public static final int bnet_result_iv_player_1_result = 2131296515;
    public static final int bnet_result_lyt_player_1_status = 2131296516;
    public static final int bnet_result_tv_player_1_name = 2131296517;
    public static final int bnet_result_tv_player_1_loss = 2131296518;
    public static final int bnet_result_tv_player_1_win = 2131296519;
    public static final int bnet_result_lyt_player_2_icon = 2131296520;
    public static final int bnet_result_iv_player_2_icon = 2131296521;
    public static final int bnet_result_iv_player_2_result = 2131296522;
    public static final int bnet_result_lyt_player_2_status = 2131296523;
    public static final int bnet_result_tv_player_2_name = 2131296524;
    public static final int bnet_result_tv_player_2_win = 2131296525;
    public static final int bnet_result_tv_player_2_loss = 2131296526;
    public static final int bnet_result_lyt_frame_rank_info = 2131296527;
    public static final int bnet_result_tv_my_rank_info = 2131296528;
    public static final int bnet_result_tv_my_rank_change = 2131296529;
    public static final int bnet_result_iv_title_anim = 2131296530;
    public static final int bnet_result_iv_title = 2131296531;
    public static final int bnet_result_iv_title_content = 2131296532;
    public static final int bnet_result_player1_ready_iv = 2131296533;
    public static final int bnet_result_player2_ready_iv = 2131296534;
    /**
     * animationIV (2131296538) is four above the preceding declaration,
     * bnet_result_player2_ready_iv (2131296534). Its neighbours by value, 2131296539 onward, are
     * the fba_bnet_lyt_top_status fields declared at the end of the class.
     */
    public static final int animationIV = 2131296538;
    /**
     * The fba_bnet_iv_pN_icon values are 2131296541, 2131296543, 2131296546 and 2131296548. Each
     * icon is one above the matching fba_bnet_lyt_top_status_pN declared at the end of the class,
     * and the p2 to p3 step is 3 because fba_bnet_lyt_bottom_status takes 2131296544.
     */
    public static final int fba_bnet_iv_p1_icon = 2131296541;
    public static final int fba_bnet_iv_p2_icon = 2131296543;
    public static final int fba_bnet_iv_p3_icon = 2131296546;
    public static final int fba_bnet_iv_p4_icon = 2131296548;
    public static final int broadcast_container = 2131296549;
    public static final int broadcast_head = 2131296550;
    public static final int broadcast_content = 2131296551;
    /**
     * game_pad_name (2131296555) is declared before recommendText (2131296554), which is one
     * lower. By value the order is left_container, game_pad_brand, recommendText, game_pad_name.
     */
    public static final int left_container = 2131296552;
    public static final int game_pad_brand = 2131296553;
    public static final int game_pad_name = 2131296555;
    public static final int recommendText = 2131296554;
    public static final int quick_response_code_view = 2131296556;
    public static final int category_fragment_scroll_view = 2131296557;
    public static final int rootLyt = 2131296558;
    public static final int category_item_iv_icon = 2131296559;
    public static final int category_item_tv_name = 2131296560;
    /**
     * categoryItemView1 to categoryItemView20 are consecutive, so item N is 2131296560 + N. Item
     * 20 is 2131296580, and N = 0 gives 2131296560, which is category_item_tv_name.
     */
    public static final int categoryItemView1 = 2131296561;
    public static final int categoryItemView2 = 2131296562;
    public static final int categoryItemView3 = 2131296563;
    public static final int categoryItemView4 = 2131296564;
    public static final int categoryItemView5 = 2131296565;
    public static final int categoryItemView6 = 2131296566;
    public static final int categoryItemView7 = 2131296567;
    public static final int categoryItemView8 = 2131296568;
    public static final int categoryItemView9 = 2131296569;
    public static final int categoryItemView10 = 2131296570;
    public static final int categoryItemView11 = 2131296571;
    public static final int categoryItemView12 = 2131296572;
    public static final int categoryItemView13 = 2131296573;
    public static final int categoryItemView14 = 2131296574;
    public static final int categoryItemView15 = 2131296575;
    public static final int categoryItemView16 = 2131296576;
    public static final int categoryItemView17 = 2131296577;
    public static final int categoryItemView18 = 2131296578;
    public static final int categoryItemView19 = 2131296579;
    public static final int categoryItemView20 = 2131296580;
    /**
     * The six device_status_bar_ fields run 2131296581 to 2131296586, from the virtual pad field
     * through the time field.
     */
    public static final int device_status_bar_tv_game_virtual_pad = 2131296581;
    public static final int device_status_bar_tv_game_pad = 2131296582;
    public static final int device_status_bar_tv_usb = 2131296583;
    public static final int device_status_bar_tv_wifi = 2131296584;
    public static final int device_status_bar_tv_wired_net = 2131296585;
    public static final int device_status_bar_tv_time = 2131296586;
    public static final int down_load_rl_parent = 2131296587;
    /**
     * These five game_details_view_ fields (2131296588 to 2131296592) are separate from the ones
     * at 2131296655 to 2131296675. Code that tests the prefix group by value range needs both
     * ranges.
     */
    public static final int game_details_view_tv_bar_bg = 2131296588;
    public static final int game_details_view_pg_bar = 2131296589;
    public static final int game_details_view_tv_status_name = 2131296590;
    public static final int game_details_view_tv_status_info = 2131296591;
    public static final int game_details_view_loading_image = 2131296592;
    /**
     * The download web view fields run consecutively from download_webview_layout at 2131296593 to
     * download_webview_tips at 2131296599. tweb_url, wv_web and the two btweb_ fields lie inside
     * that run.
     */
    public static final int download_webview_layout = 2131296593;
    public static final int tweb_url = 2131296594;
    public static final int wv_web = 2131296595;
    public static final int download_webview_loading = 2131296596;
    public static final int btweb_lyt_download = 2131296597;
    public static final int btweb_download = 2131296598;
    public static final int download_webview_tips = 2131296599;
    public static final int mainViewLayout = 2131296600;
    public static final int content_f = 2131296602;
    /**
     * The fba_bnet_ fields from iv_effect to pf_me run 2131296603 to 2131296611. Other fba_bnet_
     * fields appear at 2131296454 to 2131296464 and 2131296539 to 2131296548.
     */
    public static final int fba_bnet_iv_effect = 2131296603;
    public static final int fba_bnet_lyt_challenger_come_in = 2131296604;
    public static final int fba_bnet_iv_challenger_come_in_text_up = 2131296605;
    public static final int fba_bnet_iv_challenger_come_in_text_down = 2131296606;
    public static final int fba_bnet_lyt_player_status = 2131296607;
    public static final int fba_bnet_lyt_result = 2131296608;
    public static final int fba_bnet_rlt_player_parents = 2131296609;
    public static final int fba_bnet_bpi_players = 2131296610;
    public static final int fba_bnet_pf_me = 2131296611;
    /**
     * main_glsv_gpu (2131296398) is declared among the fba_bnet_ fields but is 141 below
     * fba_bnet_lyt_top_status (2131296539), the next declaration.
     */
    public static final int main_glsv_gpu = 2131296398;
    /**
     * By value the top-status fields are p1 2131296540, p2 2131296542, p3 2131296545 and p4
     * 2131296547. bottom_status at 2131296544 sits between p2 and p3, which is why the steps are
     * 2, 3 and 2.
     */
    public static final int fba_bnet_lyt_top_status = 2131296539;
    public static final int fba_bnet_lyt_top_status_p1 = 2131296540;
    public static final int fba_bnet_lyt_top_status_p2 = 2131296542;
    public static final int fba_bnet_lyt_top_status_p3 = 2131296545;
    public static final int fba_bnet_lyt_top_status_p4 = 2131296547;
    public static final int fba_bnet_lyt_bottom_status = 2131296544;
    /**
     * By value the four fields run one_last_bg_view 2131296415, single_game_layout 2131296416,
     * two_last_bg_view 2131296417 and excrise_layout 2131296418, alternating background and
     * layout. The declaration order lists each layout before its background.
     */
    public static final int battle_net_excrise_guide_single_game_layout = 2131296416;
    public static final int exercise_mode_setting_one_last_bg_view = 2131296415;
    public static final int battle_net_excrise_guide_excrise_layout = 2131296418;
    public static final int exercise_mode_setting_two_last_bg_view = 2131296417;
}
