/*
 * Integer identifiers for color resources. Each field holds a resource id, not an ARGB value, so a
 * color must be resolved through Android Resources before it is drawn. Fields appear in name
 * order, which is not id order.
 */
package cn.elreza.ko.widget;

public final class R$color {
    /**
     * The ko_android_* entries are separate resources from the similarly named ko_* entries:
     * ko_android_black is 0x7f070002 while ko_black is 0x7f07000c.
     */
    public static final int ko_android_black = 0x7f070002;
    public static final int ko_android_blue = 0x7f070008;
    public static final int ko_android_dark_blue = 0x7f070005;
    public static final int ko_android_gray = 0x7f070003;
    public static final int ko_android_green = 0x7f070007;
    public static final int ko_android_light_blue = 0x7f070001;
    public static final int ko_android_red = 0x7f070006;
    public static final int ko_android_transparent = 0x7f070009;
    public static final int ko_android_white = 0x7f070004;
    public static final int ko_black = 0x7f07000c;
    /**
     * The ko_black_per series has ten entries on consecutive ids, from per15 at 0x7f070015 up to
     * per95 at 0x7f07001e.
     */
    public static final int ko_black_per15 = 0x7f070015;
    public static final int ko_black_per20 = 0x7f070016;
    public static final int ko_black_per30 = 0x7f070017;
    public static final int ko_black_per40 = 0x7f070018;
    public static final int ko_black_per50 = 0x7f070019;
    public static final int ko_black_per60 = 0x7f07001a;
    public static final int ko_black_per70 = 0x7f07001b;
    public static final int ko_black_per80 = 0x7f07001c;
    public static final int ko_black_per90 = 0x7f07001d;
    public static final int ko_black_per95 = 0x7f07001e;
    public static final int ko_blue = 0x7f07000d;
    public static final int ko_emu_back_color = 0x7f070011;
    /**
     * ko_gray (0x7f070010) and ko_grey (0x7f07000e) are distinct entries, so switching from one
     * spelling to the other selects a different resource.
     */
    public static final int ko_gray = 0x7f070010;
    public static final int ko_grey = 0x7f07000e;
    public static final int ko_grey_b = 0x7f07000b;
    public static final int ko_grey_per20 = 0x7f07002a;
    public static final int ko_grey_per30 = 0x7f07002b;
    public static final int ko_orange = 0x7f070012;
    public static final int ko_red = 0x7f07000f;
    public static final int ko_translucence_black = 0x7f070014;
    public static final int ko_translucence_white = 0x7f07001f;
    public static final int ko_transparent = 0x7f070000;
    public static final int ko_white = 0x7f07000a;
    /**
     * The ko_white_per series likewise runs from 0x7f070020 to 0x7f070029, and ko_grey_per20 and
     * ko_grey_per30 follow it directly.
     */
    public static final int ko_white_per10 = 0x7f070020;
    public static final int ko_white_per15 = 0x7f070021;
    public static final int ko_white_per20 = 0x7f070022;
    public static final int ko_white_per30 = 0x7f070023;
    public static final int ko_white_per40 = 0x7f070024;
    public static final int ko_white_per50 = 0x7f070025;
    public static final int ko_white_per60 = 0x7f070026;
    public static final int ko_white_per70 = 0x7f070027;
    public static final int ko_white_per80 = 0x7f070028;
    public static final int ko_white_per90 = 0x7f070029;
    public static final int ko_yellow = 0x7f070013;
}
