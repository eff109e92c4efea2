/*
 * Holds IDs of the custom attributes that the app's views accept in layout XML. The same values
 * reappear, sorted ascending, inside the R$styleable arrays, and an attribute's position there is
 * the index used to read it from a TypedArray.
 */
package cn.elreza.emulator;

public final class R$attr {
    /**
     * backgroundColor is 0x7f010008, listed fourth in JustifiedTextView's array, which is why
     * JustifiedTextView_backgroundColor is 3.
     */
    public static final int backgroundColor = 0x7f010008;
    public static final int border_color = 0x7f010005;
    public static final int border_width = 0x7f010004;
    public static final int corner_radius = 0x7f010003;
    public static final int drawableBottom = 0x7f010011;
    public static final int drawableLeft = 0x7f010012;
    public static final int drawableRight = 0x7f010013;
    public static final int drawableTop = 0x7f010010;
    public static final int lineSpacingExtra = 0x7f010009;
    public static final int minLength = 0x7f01000c;
    public static final int mutate_background = 0x7f010006;
    public static final int number = 0x7f01000a;
    public static final int numberBackground = 0x7f01000d;
    public static final int numberSpacing = 0x7f01000e;
    public static final int oval = 0x7f010007;
    public static final int style = 0x7f01000b;
    /**
     * text, textSize and textColor (0x7f010000 to 0x7f010002) are shared by the JustifiedTextView
     * and KOButton attribute arrays, at indices 0 to 2 in both.
     */
    public static final int text = 0x7f010000;
    public static final int textColor = 0x7f010002;
    public static final int textSize = 0x7f010001;
    public static final int textStyle = 0x7f01000f;
    public static final int zoomscale = 0x7f010014;
}
