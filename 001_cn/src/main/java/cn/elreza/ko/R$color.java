/*
 * Integer resource identifiers for the library's colour resources, one constant per colour name,
 * passed to the Android resource APIs to fetch the actual colour. ko_gray and ko_grey are separate
 * entries with their own identifiers, as are the ko_android_ and plain ko_ sets.
 */
package cn.elreza.ko;

public final class R$color {
    public static final int ko_android_black = 2131165186;
    public static final int ko_android_blue = 2131165192;
    public static final int ko_android_dark_blue = 2131165189;
    public static final int ko_android_gray = 2131165187;
    public static final int ko_android_green = 2131165191;
    public static final int ko_android_light_blue = 2131165185;
    public static final int ko_android_red = 2131165190;
    public static final int ko_android_transparent = 2131165193;
    public static final int ko_android_white = 2131165188;
    public static final int ko_black = 2131165196;
    public static final int ko_blue = 2131165197;
    public static final int ko_emu_back_color = 2131165201;
    public static final int ko_gray = 2131165200;
    public static final int ko_grey = 2131165198;
    public static final int ko_grey_b = 2131165195;
    public static final int ko_orange = 2131165202;
    public static final int ko_red = 2131165199;
    public static final int ko_transparent = 2131165184;
    public static final int ko_white = 2131165194;
    public static final int ko_yellow = 2131165203;
}
