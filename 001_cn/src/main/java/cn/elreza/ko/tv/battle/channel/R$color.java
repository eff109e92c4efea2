/*
 * Holds int ids for the app's color resources, passed to calls such as Resources.getColor to get
 * an ARGB value. The ids are handles, not colors, so they should never be drawn or compared as
 * color values. The 138 constants fill 0x7f070000 to 0x7f070089 without gaps, but they are not
 * declared in id order.
 */
package cn.elreza.ko.tv.battle.channel;

public final class R$color {
    /**
     * The first id, 0x7f070000. ko_android_transparent, at 0x7f070009, is a separate resource with
     * its own id, so the two names cannot be swapped for each other whatever colors they resolve
     * to.
     */
    public static final int ko_transparent=0x7f070000;
    public static final int ko_android_light_blue=0x7f070001;
    public static final int ko_android_black=0x7f070002;
    public static final int ko_android_gray=0x7f070003;
    public static final int ko_android_white=0x7f070004;
    public static final int ko_android_dark_blue=0x7f070005;
    public static final int ko_android_red=0x7f070006;
    public static final int ko_android_green=0x7f070007;
    public static final int ko_android_blue=0x7f070008;
    public static final int ko_android_transparent=0x7f070009;
    /**
     * Declared ahead of ko_white although its id is one higher (0x7f07000b against 0x7f07000a);
     * ko_blue and ko_black below are swapped the same way, so reading order gives no id order.
     */
    public static final int ko_grey_b=0x7f07000b;
    public static final int ko_white=0x7f07000a;
    public static final int ko_blue=0x7f07000d;
    public static final int ko_black=0x7f07000c;
    public static final int ko_grey=0x7f07000e;
    public static final int ko_red=0x7f07000f;
    public static final int ko_gray=0x7f070010;
    public static final int ko_orange=0x7f070012;
    public static final int ko_yellow=0x7f070013;
    public static final int ko_translucence_black=0x7f070014;
    /**
     * Holds 0x7f070011, which comes before ko_orange at 0x7f070012 even though it is declared
     * after ko_translucence_black at 0x7f070014.
     */
    public static final int ko_emu_back_color=0x7f070011;
    public static final int ko_translucence_white=0x7f07001f;
    /**
     * The ten ko_white_per constants take consecutive ids from 0x7f070020 for per10 to 0x7f070029
     * for per90.
     */
    public static final int ko_white_per10=0x7f070020;
    public static final int ko_white_per15=0x7f070021;
    public static final int ko_white_per20=0x7f070022;
    public static final int ko_white_per30=0x7f070023;
    public static final int ko_white_per40=0x7f070024;
    public static final int ko_white_per50=0x7f070025;
    public static final int ko_white_per60=0x7f070026;
    public static final int ko_white_per70=0x7f070027;
    public static final int ko_white_per80=0x7f070028;
    public static final int ko_white_per90=0x7f070029;
    /**
     * Holds 0x7f070052, well past the rest of its series (ko_black_per15 at 0x7f070015 through
     * ko_black_per95 at 0x7f07001e), so a loop over consecutive ids from per15 would not reach it.
     */
    public static final int ko_black_per10=0x7f070052;
    public static final int ko_black_per15=0x7f070015;
    public static final int ko_black_per20=0x7f070016;
    public static final int ko_black_per30=0x7f070017;
    public static final int ko_black_per40=0x7f070018;
    public static final int ko_black_per50=0x7f070019;
    public static final int ko_black_per60=0x7f07001a;
    public static final int ko_black_per70=0x7f07001b;
    public static final int ko_black_per80=0x7f07001c;
    public static final int ko_black_per90=0x7f07001d;
    public static final int ko_black_per95=0x7f07001e;
    public static final int ko_grey_per20=0x7f07002a;
    public static final int ko_grey_per30=0x7f07002b;
    /**
     * Each ko_font_ base color is followed by its alpha variants on consecutive ids; for example,
     * ko_font_light_black is at 0x7f07002c and its four variants are at 0x7f07002d to 0x7f070030.
     */
    public static final int ko_font_light_black=0x7f07002c;
    public static final int ko_font_light_black_alpha30=0x7f07002d;
    public static final int ko_font_light_black_alpha40=0x7f07002e;
    public static final int ko_font_light_black_alpha60=0x7f07002f;
    public static final int ko_font_light_black_alpha80=0x7f070030;
    public static final int ko_font_dark_black=0x7f070031;
    public static final int ko_font_dark_black_alpha30=0x7f070032;
    public static final int ko_font_dark_black_alpha40=0x7f070033;
    public static final int ko_font_dark_black_alpha60=0x7f070034;
    public static final int ko_font_dark_black_alpha80=0x7f070035;
    /**
     * ko_font_white has five variants, at 0x7f070037 to 0x7f07003b, one more than light black
     * because it adds alpha90.
     */
    public static final int ko_font_white=0x7f070036;
    public static final int ko_font_white_alpha30=0x7f070037;
    public static final int ko_font_white_alpha40=0x7f070038;
    public static final int ko_font_white_alpha60=0x7f070039;
    public static final int ko_font_white_alpha80=0x7f07003a;
    public static final int ko_font_white_alpha90=0x7f07003b;
    public static final int ko_font_green=0x7f07003c;
    public static final int ko_font_green_alpha30=0x7f07003d;
    public static final int ko_font_green_alpha40=0x7f07003e;
    public static final int ko_font_green_alpha60=0x7f07003f;
    public static final int ko_font_green_alpha80=0x7f070040;
    /**
     * This series adds alpha100 as well, which ends it at 0x7f070046.
     */
    public static final int ko_font_light_green=0x7f070041;
    public static final int ko_font_light_green_alpha30=0x7f070042;
    public static final int ko_font_light_green_alpha40=0x7f070043;
    public static final int ko_font_light_green_alpha60=0x7f070044;
    public static final int ko_font_light_green_alpha80=0x7f070045;
    public static final int ko_font_light_green_alpha100=0x7f070046;
    public static final int ko_font_red=0x7f070047;
    public static final int ko_font_red_alpha30=0x7f070048;
    public static final int ko_font_red_alpha40=0x7f070049;
    public static final int ko_font_red_alpha60=0x7f07004a;
    public static final int ko_font_red_alpha80=0x7f07004b;
    public static final int ko_font_orange=0x7f07004c;
    public static final int ko_font_orange_alpha30=0x7f07004d;
    public static final int ko_font_orange_alpha40=0x7f07004e;
    public static final int ko_font_orange_alpha60=0x7f07004f;
    public static final int ko_font_orange_alpha80=0x7f070050;
    public static final int ko_green=0x7f070053;
    public static final int ko_brightgreen=0x7f070054;
    /**
     * Holds 0x7f070051, which sits between ko_font_orange_alpha80 (0x7f070050) and ko_black_per10
     * (0x7f070052) in id order.
     */
    public static final int ko_pad_button_green=0x7f070051;
    public static final int ko_brightgreen_alpha70=0x7f070055;
    public static final int ko_dialog_title_grey=0x7f070056;
    public static final int ko_dialog_title_black=0x7f070057;
    public static final int ko_dialog_content_white=0x7f070058;
    public static final int ko_dialog_footer_grey=0x7f070059;
    public static final int ko_dialog_transparent_black_bg=0x7f07005a;
    public static final int ko_translucence_gray=0x7f07005b;
    public static final int ko_translucence_green=0x7f07005c;
    public static final int ko_dialog_item_green=0x7f07005d;
    public static final int ko_download_v_progressbar_bg_black_per85=0x7f07005e;
    public static final int ko_install_v_progressbar_bg_green_per85=0x7f07005f;
    public static final int ko_stroke_gray=0x7f070060;
    public static final int ko_web_background=0x7f070061;
    public static final int ko_toast_backround=0x7f070062;
    public static final int ko_search_game_text_blue=0x7f070063;
    public static final int ko_search_game_button_bg_blue_alpha_20=0x7f070064;
    public static final int ko_search_game_button_text_gray=0x7f070065;
    public static final int ko_search_game_no_result_text_yellow=0x7f070066;
    /**
     * The ko_vpi__ constants take eight consecutive ids, 0x7f070067 to 0x7f07006e, and keep the
     * double underscore of their resource names.
     */
    public static final int ko_vpi__background_holo_dark=0x7f070067;
    public static final int ko_vpi__background_holo_light=0x7f070068;
    public static final int ko_vpi__bright_foreground_holo_dark=0x7f070069;
    public static final int ko_vpi__bright_foreground_holo_light=0x7f07006a;
    public static final int ko_vpi__bright_foreground_disabled_holo_dark=0x7f07006b;
    public static final int ko_vpi__bright_foreground_disabled_holo_light=0x7f07006c;
    public static final int ko_vpi__bright_foreground_inverse_holo_dark=0x7f07006d;
    public static final int ko_vpi__bright_foreground_inverse_holo_light=0x7f07006e;
    /**
     * The ko_bnet_ constants take eight consecutive ids, from 0x7f07006f to 0x7f070076.
     */
    public static final int ko_bnet_font_orange=0x7f07006f;
    public static final int ko_bnet_font_blue=0x7f070070;
    public static final int ko_bnet_result_font_p1=0x7f070071;
    public static final int ko_bnet_result_font_p2=0x7f070072;
    public static final int ko_bnet_result_font_p3=0x7f070073;
    public static final int ko_bnet_result_font_p4=0x7f070074;
    public static final int ko_bnet_result_item_bg=0x7f070075;
    public static final int ko_bnet_font_gray=0x7f070076;
    /**
     * The default_ constants have no ko_ prefix but share this class and id range, at 0x7f070079
     * to 0x7f070081. ko_battle_channel_bg and ko_battle_channel_blur_bg, declared after them, hold
     * the lower ids 0x7f070077 and 0x7f070078.
     */
    public static final int default_circle_indicator_fill_color=0x7f070079;
    public static final int default_circle_indicator_page_color=0x7f07007a;
    public static final int default_circle_indicator_stroke_color=0x7f07007b;
    public static final int default_line_indicator_selected_color=0x7f07007c;
    public static final int default_line_indicator_unselected_color=0x7f07007d;
    public static final int default_title_indicator_footer_color=0x7f07007e;
    public static final int default_title_indicator_selected_color=0x7f07007f;
    public static final int default_title_indicator_text_color=0x7f070080;
    public static final int default_underline_indicator_selected_color=0x7f070081;
    public static final int ko_battle_channel_bg=0x7f070077;
    public static final int ko_battle_channel_blur_bg=0x7f070078;
    public static final int ko_qr_code_text_color=0x7f070082;
    public static final int ko_channel_load_res_bg=0x7f070083;
    public static final int ko_ballte_title_bg=0x7f070084;
    /**
     * Five _selector ids close the range, from 0x7f070085 to 0x7f070089. A color id may name a
     * color state list, which Resources.getColorStateList reads in full, while getColor returns
     * only its default color.
     */
    public static final int ko_battle_hall_button_text_color_selector=0x7f070085;
    public static final int ko_battle_hall_listview_item_text_color_selector=0x7f070086;
    public static final int ko_search_keybroad_button_alphabet_selector=0x7f070087;
    public static final int ko_search_keybroad_button_number_selector=0x7f070088;
    public static final int ko_search_keybroad_button_selector=0x7f070089;
}
