/*
 * Integer view and value identifiers; the two widget_loading entries hold consecutive ids
 * 0x7f09033e and 0x7f09033f, well above the other seven at 0x7f090000 to 0x7f090006.
 */
package cn.elreza.ko.widget;

public final class R$id {
    public static final int bold = 0x7f090005;
    public static final int italic = 0x7f090006;
    public static final int normal = 0x7f090004;
    public static final int orange = 0x7f090000;
    public static final int orange_big = 0x7f090002;
    public static final int white = 0x7f090001;
    public static final int white_big = 0x7f090003;
    public static final int widget_loading_image = 0x7f09033e;
    public static final int widget_loading_layout = 0x7f09033f;
}
