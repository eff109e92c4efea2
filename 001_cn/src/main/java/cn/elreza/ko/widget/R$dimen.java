/*
 * Integer identifiers for dimension resources. The number in each name is not the field's value:
 * font_size30px holds the id 0x7f0a0014, so a size is obtained by passing the id to Android
 * Resources, for example getDimensionPixelSize.
 */
package cn.elreza.ko.widget;

public final class R$dimen {
    /**
     * In id order, margins take 0x7f0a0000 to 0x7f0a0009, then spacing, padding and the fade edge
     * take 0x7f0a000a to 0x7f0a000e. Font sizes take 0x7f0a000f to 0x7f0a0022, and radii and
     * strokes take 0x7f0a0023 to 0x7f0a0029.
     */
    public static final int fade_edge_30px = 0x7f0a000d;
    /**
     * font_size108px comes first by name, but its id, 0x7f0a0022, comes right after font_size72px
     * at 0x7f0a0021.
     */
    public static final int font_size108px = 0x7f0a0022;
    public static final int font_size15px = 0x7f0a000f;
    public static final int font_size22px = 0x7f0a0010;
    public static final int font_size24px = 0x7f0a0011;
    public static final int font_size26px = 0x7f0a0012;
    public static final int font_size28px = 0x7f0a0013;
    public static final int font_size30px = 0x7f0a0014;
    public static final int font_size32px = 0x7f0a0015;
    public static final int font_size36px = 0x7f0a0016;
    public static final int font_size38px = 0x7f0a0017;
    public static final int font_size40px = 0x7f0a0018;
    public static final int font_size42px = 0x7f0a0019;
    public static final int font_size44px = 0x7f0a001a;
    public static final int font_size48px = 0x7f0a001b;
    public static final int font_size50px = 0x7f0a001c;
    public static final int font_size54px = 0x7f0a001d;
    public static final int font_size58px = 0x7f0a001e;
    public static final int font_size62px = 0x7f0a001f;
    public static final int font_size64px = 0x7f0a0020;
    public static final int font_size72px = 0x7f0a0021;
    public static final int grid_cell_spacing_44px = 0x7f0a000a;
    public static final int list_line_spacing_20px = 0x7f0a000e;
    public static final int margin_horizontal_10px = 0x7f0a0000;
    public static final int margin_horizontal_110px = 0x7f0a0004;
    public static final int margin_horizontal_16px = 0x7f0a0001;
    public static final int margin_horizontal_70px = 0x7f0a0002;
    public static final int margin_horizontal_82px = 0x7f0a0003;
    public static final int margin_vertical_10px = 0x7f0a0005;
    public static final int margin_vertical_110px = 0x7f0a0009;
    /**
     * margin_vertical_50px (0x7f0a0006) has a lower id than margin_vertical_40px (0x7f0a0007), so
     * id order does not follow the size in the name.
     */
    public static final int margin_vertical_40px = 0x7f0a0007;
    public static final int margin_vertical_50px = 0x7f0a0006;
    public static final int margin_vertical_82px = 0x7f0a0008;
    /**
     * The four number_view sizes hold the last ids here, 0x7f0a002a to 0x7f0a002d, as a width and
     * height pair for the plain and big variants.
     */
    public static final int number_view_big_height_106px = 0x7f0a002d;
    public static final int number_view_big_width_66px = 0x7f0a002c;
    public static final int number_view_height_54px = 0x7f0a002b;
    public static final int number_view_width_30px = 0x7f0a002a;
    public static final int radius10px = 0x7f0a0024;
    public static final int radius20px = 0x7f0a0025;
    public static final int radius8px = 0x7f0a0023;
    public static final int stroke_width1px = 0x7f0a0026;
    public static final int stroke_width2px = 0x7f0a0027;
    public static final int stroke_width3px = 0x7f0a0028;
    public static final int stroke_width5px = 0x7f0a0029;
    public static final int text_padding_18px = 0x7f0a000c;
    public static final int text_padding_6px = 0x7f0a000b;
}
