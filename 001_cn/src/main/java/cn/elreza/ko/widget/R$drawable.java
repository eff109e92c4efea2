/*
 * Integer identifiers for drawable resources: loading frames, button backgrounds and selectors,
 * focus and highlight images, and several sets of digit, colon and dash images. Each field holds
 * an id to be resolved through Android Resources, and the fields are listed in name order rather
 * than id order.
 */
package cn.elreza.ko.widget;

public final class R$drawable {
    /**
     * The four ico_gameinfo_loading frames hold consecutive ids 0x7f020001 to 0x7f020004, numbered
     * from 1, not 0.
     */
    public static final int ico_gameinfo_loading_1 = 0x7f020001;
    public static final int ico_gameinfo_loading_2 = 0x7f020002;
    public static final int ico_gameinfo_loading_3 = 0x7f020003;
    public static final int ico_gameinfo_loading_4 = 0x7f020004;
    /**
     * This ko_black is a drawable id, 0x7f020166, and is not interchangeable with
     * R$color.ko_black, which is 0x7f07000c.
     */
    public static final int ko_black = 0x7f020166;
    public static final int ko_button_bg_blue = 0x7f020055;
    public static final int ko_button_bg_gray = 0x7f020056;
    public static final int ko_button_bg_green = 0x7f020057;
    public static final int ko_button_bg_orange = 0x7f020058;
    /**
     * Selectors exist for blue, green and orange only; ko_button_bg_gray has no matching selector
     * in this class.
     */
    public static final int ko_button_blue_selector = 0x7f020059;
    public static final int ko_button_green_selector = 0x7f02005b;
    public static final int ko_button_orange_selector = 0x7f02005c;
    public static final int ko_focus_down = 0x7f02006e;
    public static final int ko_ico_loading = 0x7f020094;
    public static final int ko_loading = 0x7f0200b7;
    public static final int ko_view_highlight = 0x7f0200ff;
    /**
     * ko_vs_ico_loading1 to 4 form a second four-frame set at 0x7f020112 to 0x7f020115, separate
     * from the ico_gameinfo_loading frames.
     */
    public static final int ko_vs_ico_loading1 = 0x7f020112;
    public static final int ko_vs_ico_loading2 = 0x7f020113;
    public static final int ko_vs_ico_loading3 = 0x7f020114;
    public static final int ko_vs_ico_loading4 = 0x7f020115;
    /**
     * The plain digit ids are consecutive, so ko_vs_ico_number_0 plus a digit gives that digit's
     * id: 0x7f020118 + 7 = 0x7f02011f, which is ko_vs_ico_number_7. This holds only while the ten
     * values stay consecutive.
     */
    public static final int ko_vs_ico_number_0 = 0x7f020118;
    public static final int ko_vs_ico_number_1 = 0x7f020119;
    public static final int ko_vs_ico_number_2 = 0x7f02011a;
    public static final int ko_vs_ico_number_3 = 0x7f02011b;
    public static final int ko_vs_ico_number_4 = 0x7f02011c;
    public static final int ko_vs_ico_number_5 = 0x7f02011d;
    public static final int ko_vs_ico_number_6 = 0x7f02011e;
    public static final int ko_vs_ico_number_7 = 0x7f02011f;
    public static final int ko_vs_ico_number_8 = 0x7f020120;
    public static final int ko_vs_ico_number_9 = 0x7f020121;
    /**
     * In the big set, colon and dash follow the digits directly: big_9 is 0x7f02012b, big_colon is
     * 0x7f02012c and big_dash is 0x7f02012d. The big_white set repeats that layout from 0x7f02012e
     * to 0x7f020139.
     */
    public static final int ko_vs_ico_number_big_0 = 0x7f020122;
    public static final int ko_vs_ico_number_big_1 = 0x7f020123;
    public static final int ko_vs_ico_number_big_2 = 0x7f020124;
    public static final int ko_vs_ico_number_big_3 = 0x7f020125;
    public static final int ko_vs_ico_number_big_4 = 0x7f020126;
    public static final int ko_vs_ico_number_big_5 = 0x7f020127;
    public static final int ko_vs_ico_number_big_6 = 0x7f020128;
    public static final int ko_vs_ico_number_big_7 = 0x7f020129;
    public static final int ko_vs_ico_number_big_8 = 0x7f02012a;
    public static final int ko_vs_ico_number_big_9 = 0x7f02012b;
    public static final int ko_vs_ico_number_big_colon = 0x7f02012c;
    public static final int ko_vs_ico_number_big_dash = 0x7f02012d;
    public static final int ko_vs_ico_number_big_white_0 = 0x7f02012e;
    public static final int ko_vs_ico_number_big_white_1 = 0x7f02012f;
    public static final int ko_vs_ico_number_big_white_2 = 0x7f020130;
    public static final int ko_vs_ico_number_big_white_3 = 0x7f020131;
    public static final int ko_vs_ico_number_big_white_4 = 0x7f020132;
    public static final int ko_vs_ico_number_big_white_5 = 0x7f020133;
    public static final int ko_vs_ico_number_big_white_6 = 0x7f020134;
    public static final int ko_vs_ico_number_big_white_7 = 0x7f020135;
    public static final int ko_vs_ico_number_big_white_8 = 0x7f020136;
    public static final int ko_vs_ico_number_big_white_9 = 0x7f020137;
    public static final int ko_vs_ico_number_big_white_colon = 0x7f020138;
    public static final int ko_vs_ico_number_big_white_dash = 0x7f020139;
    /**
     * Unlike the big sets, the plain colon and dash do not follow ko_vs_ico_number_9 (0x7f020121);
     * they sit at 0x7f02013a and 0x7f02013b, after the big_white set.
     */
    public static final int ko_vs_ico_number_colon = 0x7f02013a;
    public static final int ko_vs_ico_number_dash = 0x7f02013b;
    /**
     * The white digits run from 0x7f02013c to 0x7f020145, with their colon and dash at 0x7f020146
     * and 0x7f020147.
     */
    public static final int ko_vs_ico_number_white_0 = 0x7f02013c;
    public static final int ko_vs_ico_number_white_1 = 0x7f02013d;
    public static final int ko_vs_ico_number_white_2 = 0x7f02013e;
    public static final int ko_vs_ico_number_white_3 = 0x7f02013f;
    public static final int ko_vs_ico_number_white_4 = 0x7f020140;
    public static final int ko_vs_ico_number_white_5 = 0x7f020141;
    public static final int ko_vs_ico_number_white_6 = 0x7f020142;
    public static final int ko_vs_ico_number_white_7 = 0x7f020143;
    public static final int ko_vs_ico_number_white_8 = 0x7f020144;
    public static final int ko_vs_ico_number_white_9 = 0x7f020145;
    public static final int ko_vs_ico_number_white_colon = 0x7f020146;
    public static final int ko_vs_ico_number_white_dash = 0x7f020147;
    public static final int ko_white_border_bg = 0x7f020161;
}
