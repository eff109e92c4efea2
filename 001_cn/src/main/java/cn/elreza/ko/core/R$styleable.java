/*
 * Holds attribute tables for custom views: each int[] lists attribute resource IDs, and each int
 * constant named Table_attr is an index into that table. Android's obtainStyledAttributes takes
 * such an array and returns a TypedArray whose slots follow the same order, so a view reads an
 * attribute at its paired index. Values with the 0x0101 prefix are framework attributes; those
 * with 0x7f are the app's own.
 */
package cn.elreza.ko.core;

public final class R$styleable {
    /**
     * Each index constant must stay in step with its array. Reordering this or any other table
     * without renumbering its constants makes reads land on a different attribute.
     */
    public static final int[] AutoZoom_View = {
            0x7f010014
    };
    public static final int AutoZoom_View_zoomscale = 0;
    public static final int[] JustifiedTextView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010008, 0x7f010009
    };
    public static final int JustifiedTextView_backgroundColor = 3;
    public static final int JustifiedTextView_lineSpacingExtra = 4;
    public static final int JustifiedTextView_text = 0;
    public static final int JustifiedTextView_textColor = 2;
    /**
     * JustifiedTextView_textSize = 1 selects 0x7f010001, the second element. The same three IDs,
     * 0x7f010000 to 0x7f010002, also open the KOButton table at indexes 0 to 2, so text, textSize
     * and textColor are single attributes shared by both views.
     */
    public static final int JustifiedTextView_textSize = 1;
    public static final int[] KOButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
    };
    public static final int KOButton_drawableBottom = 5;
    public static final int KOButton_drawableLeft = 6;
    public static final int KOButton_drawableRight = 7;
    public static final int KOButton_drawableTop = 4;
    public static final int KOButton_text = 0;
    public static final int KOButton_textColor = 2;
    public static final int KOButton_textSize = 1;
    public static final int KOButton_textStyle = 3;
    public static final int[] KO_CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e
    };
    /**
     * Index 1 points at 0x010100d4 and index 0 at 0x010100c4; both are framework IDs and sit ahead
     * of the app's own IDs in the array.
     */
    public static final int KO_CirclePageIndicator_android_background = 1;
    public static final int KO_CirclePageIndicator_android_orientation = 0;
    public static final int KO_CirclePageIndicator_center_radius = 5;
    public static final int KO_CirclePageIndicator_centered = 2;
    public static final int KO_CirclePageIndicator_fillColor = 3;
    public static final int KO_CirclePageIndicator_pageColor = 4;
    public static final int KO_CirclePageIndicator_snap = 6;
    public static final int KO_CirclePageIndicator_strokeColor = 7;
    public static final int KO_CirclePageIndicator_strokeWidth = 8;
    public static final int KO_CirclePageIndicator_view_radius = 9;
    public static final int[] KO_Round_ImageView = {
            0x7f010015
    };
    public static final int KO_Round_ImageView_radius = 0;
    public static final int[] KO_ViewPagerIndicator = {
            0x7f010016
    };
    public static final int KO_ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int[] NumberView = {
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
    };
    public static final int NumberView_minLength = 2;
    public static final int NumberView_number = 0;
    public static final int NumberView_numberBackground = 3;
    public static final int NumberView_numberSpacing = 4;
    public static final int NumberView_style = 1;
    public static final int[] RoundedImageView = {
            0x0101011d, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
    };
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
}
