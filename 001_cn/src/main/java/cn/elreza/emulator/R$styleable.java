/*
 * Describes attribute sets for four custom views. Each int[] lists attribute IDs in ascending
 * order, as obtainStyledAttributes expects. The matching int constants give each attribute's
 * position in its array, which is the index used with the returned TypedArray. Reordering an array
 * without changing its index constants would make a view read the wrong attribute.
 */
package cn.elreza.emulator;

public final class R$styleable {
    /**
     * AutoZoom_View has a single attribute, zoomscale (0x7f010014), read at index 0.
     */
    public static final int[] AutoZoom_View = { 0x7f010014 };
    public static final int AutoZoom_View_zoomscale = 0;
    /**
     * Example: text 0x7f010000 is at position 0, textSize 0x7f010001 at 1, textColor 0x7f010002 at
     * 2, backgroundColor 0x7f010008 at 3 and lineSpacingExtra 0x7f010009 at 4. This matches the
     * index constants below.
     */
    public static final int[] JustifiedTextView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010008, 0x7f010009 };
    public static final int JustifiedTextView_backgroundColor = 3;
    public static final int JustifiedTextView_lineSpacingExtra = 4;
    public static final int JustifiedTextView_text = 0;
    public static final int JustifiedTextView_textColor = 2;
    public static final int JustifiedTextView_textSize = 1;
    /**
     * KOButton reuses text, textSize and textColor at indices 0 to 2. textStyle 0x7f01000f is at
     * 3, then drawableTop, drawableBottom, drawableLeft and drawableRight at 4 to 7, following
     * their ascending IDs rather than their names.
     */
    public static final int[] KOButton = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013 };
    public static final int KOButton_drawableBottom = 5;
    public static final int KOButton_drawableLeft = 6;
    public static final int KOButton_drawableRight = 7;
    public static final int KOButton_drawableTop = 4;
    public static final int KOButton_text = 0;
    public static final int KOButton_textColor = 2;
    public static final int KOButton_textSize = 1;
    public static final int KOButton_textStyle = 3;
    /**
     * NumberView's five attributes, 0x7f01000a to 0x7f01000e, are indexed 0 to 4 in ID order:
     * number, style, minLength, numberBackground, numberSpacing.
     */
    public static final int[] NumberView = { 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
    public static final int NumberView_minLength = 2;
    public static final int NumberView_number = 0;
    public static final int NumberView_numberBackground = 3;
    public static final int NumberView_numberSpacing = 4;
    public static final int NumberView_style = 1;
    /**
     * The first entry, 0x0101011d, is a platform attribute and gets index 0 as
     * RoundedImageView_android_scaleType, because it sorts below every 0x7f ID. The app's own
     * attributes follow at indices 1 to 5.
     */
    public static final int[] RoundedImageView = { 0x0101011d, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
}
