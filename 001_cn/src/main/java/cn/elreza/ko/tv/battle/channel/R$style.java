package cn.elreza.ko.tv.battle.channel;

/**
 * Plain holder of final int constants, one per style name, with no methods or mutable state.
 * Nothing here computes or checks the values; they serve only as identifiers. Fields are sorted by
 * name in character-code order, so the lowercase load_dialog comes last and the values do not
 * ascend: CustomDialog holds the lowest value yet appears fourth.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131427330;
    public static final int AppTheme = 2131427331;
    public static final int BlurBackgroundTheme = 2131427332;
    public static final int CustomDialog = 2131427328;
    public static final int CustomProgressDialog = 2131427329;
    public static final int DarkerTextStyle = 2131427346;
    public static final int DeviceStatusBar = 2131427336;
    public static final int FileOptionDialogTheme = 2131427341;
    public static final int KO_Battle_Channel_BlurBackgroundTheme = 2131427333;
    public static final int KO_Battle_Channel_NormalBackgroundTheme = 2131427334;
    public static final int KoTextStyle = 2131427338;
    public static final int KoToastStyle = 2131427347;
    public static final int NavigationBar = 2131427337;
    public static final int NavigationTabTitle = 2131427335;
    public static final int PictureDialogStyle = 2131427343;
    public static final int PromptDialog = 2131427342;
    public static final int RecommendPhotoMargin = 2131427339;
    public static final int SearchKeybroadButtonNumStyle = 2131427350;
    public static final int SearchKeybroadButtonStyle = 2131427349;
    public static final int TipPaditemStyle = 2131427351;
    public static final int TranslucentFullscreen = 2131427344;
    public static final int VersionTextStyle = 2131427348;
    public static final int WhiteTextStyle = 2131427345;
    public static final int load_dialog = 2131427340;
}
