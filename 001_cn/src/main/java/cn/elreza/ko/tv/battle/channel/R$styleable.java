package cn.elreza.ko.tv.battle.channel;

/**
 * Describes attribute sets as pairs. Each int array lists attribute identifiers, and the index
 * constants that share its prefix give each attribute's position in that array, so every index
 * must match the array slot it names. Some arrays hold literal numbers and others R.attr
 * references, and the same identifier can appear in several sets.
 */
public final class R$styleable {
    /**
     * Single-entry set, so its only index is 0.
     */
    public static final int[] AutoZoom_View = {2130771988};
    public static final int AutoZoom_View_zoomscale = 0;
    /**
     * The first three identifiers also open the KOButton array, so text, textSize and textColor
     * take indexes 0, 1 and 2 in both sets.
     */
    public static final int[] JustifiedTextView = {2130771968, 2130771969, 2130771970, 2130771976, 2130771977};
    public static final int JustifiedTextView_backgroundColor = 3;
    public static final int JustifiedTextView_lineSpacingExtra = 4;
    public static final int JustifiedTextView_text = 0;
    public static final int JustifiedTextView_textColor = 2;
    public static final int JustifiedTextView_textSize = 1;
    /**
     * Eight entries, indexes 0 to 7; the four drawable attributes take 4 to 7 in the order top,
     * bottom, left, right.
     */
    public static final int[] KOButton = {2130771968, 2130771969, 2130771970, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
    public static final int KOButton_drawableBottom = 5;
    public static final int KOButton_drawableLeft = 6;
    public static final int KOButton_drawableRight = 7;
    public static final int KOButton_drawableTop = 4;
    public static final int KOButton_text = 0;
    public static final int KOButton_textColor = 2;
    public static final int KOButton_textSize = 1;
    public static final int KOButton_textStyle = 3;
    /**
     * Two literal identifiers come first and take indexes 0 and 1 (orientation, then background);
     * the eight R.attr references follow in array order from centered at 2 to view_radius at 9.
     */
    public static final int[] KO_CirclePageIndicator = {16842948, 16842964, R.attr.centered, R.attr.fillColor, R.attr.pageColor, R.attr.center_radius, R.attr.snap, R.attr.strokeColor, R.attr.strokeWidth, R.attr.view_radius};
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
    /**
     * Both of these sets hold one R.attr reference, read at index 0.
     */
    public static final int[] KO_Round_ImageView = {R.attr.radius};
    public static final int KO_Round_ImageView_radius = 0;
    public static final int[] KO_ViewPagerIndicator = {R.attr.vpiCirclePageIndicatorStyle};
    public static final int KO_ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    /**
     * Indexes follow array order 0 to 4: number, style, minLength, numberBackground,
     * numberSpacing.
     */
    public static final int[] NumberView = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
    public static final int NumberView_minLength = 2;
    public static final int NumberView_number = 0;
    public static final int NumberView_numberBackground = 3;
    public static final int NumberView_numberSpacing = 4;
    public static final int NumberView_style = 1;
    /**
     * The literal identifier at position 0 is scaleType; corner_radius, border_width,
     * border_color, mutate_background and oval follow at 1 to 5.
     */
    public static final int[] RoundedImageView = {16843037, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
}
