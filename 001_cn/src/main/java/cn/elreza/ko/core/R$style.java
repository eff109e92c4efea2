/*
 * Maps each style and theme name to its int resource ID, the kind of value taken by Android calls
 * such as Context.setTheme. All 24 entries share the 0x7f0b prefix and fill entries 0x0000 through
 * 0x0017 with no gaps or repeats, but the order of declaration does not follow the numbers.
 */
package cn.elreza.ko.core;

public final class R$style {
    public static final int AppBaseTheme = 0x7f0b0002;
    public static final int AppTheme = 0x7f0b0003;
    public static final int BlurBackgroundTheme = 0x7f0b0004;
    /**
     * CustomDialog holds entry 0 although it is declared fourth, so where a line sits in this
     * class says nothing about its value.
     */
    public static final int CustomDialog = 0x7f0b0000;
    public static final int CustomProgressDialog = 0x7f0b0001;
    public static final int DarkerTextStyle = 0x7f0b0012;
    public static final int DeviceStatusBar = 0x7f0b0008;
    public static final int FileOptionDialogTheme = 0x7f0b000d;
    public static final int KO_Battle_Channel_BlurBackgroundTheme = 0x7f0b0005;
    public static final int KO_Battle_Channel_NormalBackgroundTheme = 0x7f0b0006;
    public static final int KoTextStyle = 0x7f0b000a;
    public static final int KoToastStyle = 0x7f0b0013;
    public static final int NavigationBar = 0x7f0b0009;
    public static final int NavigationTabTitle = 0x7f0b0007;
    public static final int PictureDialogStyle = 0x7f0b000f;
    public static final int PromptDialog = 0x7f0b000e;
    public static final int RecommendPhotoMargin = 0x7f0b000b;
    public static final int SearchKeybroadButtonNumStyle = 0x7f0b0016;
    public static final int SearchKeybroadButtonStyle = 0x7f0b0015;
    public static final int TipPaditemStyle = 0x7f0b0017;
    public static final int TranslucentFullscreen = 0x7f0b0010;
    public static final int WhiteTextStyle = 0x7f0b0011;
    public static final int VersionTextStyle = 0x7f0b0014;
    public static final int load_dialog = 0x7f0b000c;
}
