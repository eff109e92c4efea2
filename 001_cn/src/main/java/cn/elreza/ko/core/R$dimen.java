/*
 * Binds each dimension entry name to a fixed positive int identifier, so other code can name a
 * size by a constant instead of by a string. The class holds nothing else: it has no methods and
 * no instance state, and there is no call order to keep. Every member is a constant that exists as
 * soon as the class is loaded, or is copied straight into the code that reads it. The identifiers
 * run from 2131361792 up to 2131362759, but declaration order does not follow numeric order, so a
 * field's position in the file says nothing about its value.
 */
package cn.elreza.ko.core;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state because every field is static. Each
 * field is public static final int with a literal initializer, which makes it a constant variable.
 * javac copies the number into every class that reads it, so a changed value here only reaches a
 * caller after that caller is recompiled too. The same rule lets any of these fields serve as a
 * case label in a switch.
 */
public final class R$dimen {
    /**
     * Each field holds only an identifier. The size itself lives in the dimension entry that the
     * number points to, and nothing here checks that the px figure in a name matches that size.
     * All values fit easily in int: the largest, 2131362759 at the end of the class, is 16120888
     * below Integer.MAX_VALUE (2147483647), so none has the sign bit set. In this first run, from
     * margin_horizontal_10px at 2131361792 to text_padding_18px at 2131361804, consecutive fields
     * differ by exactly one.
     */
    public static final int margin_horizontal_10px = 2131361792;
    public static final int margin_horizontal_16px = 2131361793;
    public static final int margin_horizontal_70px = 2131361794;
    public static final int margin_horizontal_82px = 2131361795;
    public static final int margin_horizontal_110px = 2131361796;
    public static final int margin_vertical_10px = 2131361797;
    public static final int margin_vertical_50px = 2131361798;
    public static final int margin_vertical_40px = 2131361799;
    public static final int margin_vertical_82px = 2131361800;
    public static final int margin_vertical_110px = 2131361801;
    public static final int grid_cell_spacing_44px = 2131361802;
    public static final int text_padding_6px = 2131361803;
    public static final int text_padding_18px = 2131361804;
    /**
     * list_line_spacing_20px takes 2131361806, while fade_edge_30px on the next line takes
     * 2131361805, so the later line has the smaller number. Swapping the two declarations would
     * change nothing, because each field is bound by its own literal and not by its position.
     * Swapping the two literals would instead send every reader of one name to the other entry.
     * Code that walks these constants must go by the numbers, not by source order.
     */
    public static final int list_line_spacing_20px = 2131361806;
    public static final int fade_edge_30px = 2131361805;
    /**
     * The font sizes run unbroken from font_size15px at 2131361807 to font_size108px at
     * 2131361826: twenty values for twenty fields, each one above the last. That order matches the
     * rising figures in the names, but only because of the literals as written. A loop that steps
     * from one font id to the next by adding one would reach radius8px at 2131361827 as soon as it
     * passes the end.
     */
    public static final int font_size15px = 2131361807;
    public static final int font_size22px = 2131361808;
    public static final int font_size24px = 2131361809;
    public static final int font_size26px = 2131361810;
    public static final int font_size28px = 2131361811;
    public static final int font_size30px = 2131361812;
    public static final int font_size32px = 2131361813;
    public static final int font_size36px = 2131361814;
    public static final int font_size38px = 2131361815;
    public static final int font_size40px = 2131361816;
    public static final int font_size42px = 2131361817;
    public static final int font_size44px = 2131361818;
    public static final int font_size48px = 2131361819;
    public static final int font_size50px = 2131361820;
    public static final int font_size54px = 2131361821;
    public static final int font_size58px = 2131361822;
    public static final int font_size62px = 2131361823;
    public static final int font_size64px = 2131361824;
    public static final int font_size72px = 2131361825;
    public static final int font_size108px = 2131361826;
    /**
     * The radii take 2131361827 to 2131361829 and the stroke widths take 2131361830 to 2131361833,
     * following the fonts with no gap. The number names the entry, not its size. radius20px has
     * the larger id, but whether its stored size is also the larger one is decided by the entry,
     * not by anything in this class.
     */
    public static final int radius8px = 2131361827;
    public static final int radius10px = 2131361828;
    public static final int radius20px = 2131361829;
    public static final int stroke_width1px = 2131361830;
    public static final int stroke_width2px = 2131361831;
    public static final int stroke_width3px = 2131361832;
    public static final int stroke_width5px = 2131361833;
    /**
     * The number_view fields hold 2131361834 to 2131361837, as two width-and-height pairs: the
     * plain view and the big view. Each pair lists its width first, so a view's width and height
     * ids differ by one. For example, the big view's width is 2131361836 and its height is
     * 2131361837.
     */
    public static final int number_view_width_30px = 2131361834;
    public static final int number_view_height_54px = 2131361835;
    public static final int number_view_big_width_66px = 2131361836;
    public static final int number_view_big_height_106px = 2131361837;
    /**
     * The game_details block runs forty fields in declaration order, from 2131361838 to
     * 2131361877. Several names pair a width with a height for the same view, such as the icon at
     * 2131361867 and 2131361868. Other names repeat the same px figure, such as the two top_30px
     * fields at 2131361838 and 2131361843. Equal figures in two names still mean two distinct
     * entries that can be sized apart.
     */
    public static final int game_details_activity_top_30px = 2131361838;
    public static final int game_details_activity_name_top_54px = 2131361839;
    public static final int game_details_activity_name_left_84px = 2131361840;
    public static final int game_details_activity_right_150px = 2131361841;
    public static final int game_details_content_detailview_left_81px = 2131361842;
    public static final int game_details_content_detailview_top_30px = 2131361843;
    public static final int game_details_content_detailview_height_686px = 2131361844;
    public static final int game_details_content_detailview_with_1293px = 2131361845;
    public static final int game_details_content_downloadbutton_with_1293px = 2131361846;
    public static final int game_details_content_downloadbutton_height_102px = 2131361847;
    public static final int game_details_content_downloadbutton_marginright_544px = 2131361848;
    public static final int game_details_content_game_container1_top_30px = 2131361849;
    public static final int game_details_content_autoZoom_top_35px = 2131361850;
    public static final int game_details_content_autoZoom_left_33px = 2131361851;
    public static final int game_details_content_autoZoom_height_248px = 2131361852;
    public static final int game_details_content_autoZoom_width_438px = 2131361853;
    public static final int game_details_view_code_top_35px = 2131361854;
    public static final int game_details_view_code_right_35px = 2131361855;
    public static final int game_details_view_lang_left_90px = 2131361856;
    public static final int game_details_view_frame_width_5px = 2131361857;
    public static final int game_details_view_icon_left_30px = 2131361858;
    public static final int game_details_view_icon_top_20px = 2131361859;
    public static final int game_details_view_icon_top_30px = 2131361860;
    /**
     * tv_device_not_avalable_8px is 2131361861 and tv_no_menmery_5px is 2131361862. Renaming
     * either field breaks every source reference to it at compile time. Classes that were already
     * built against it keep the inlined number, so they still point at the same entry.
     */
    public static final int game_details_view_tv_device_not_avalable_8px = 2131361861;
    public static final int game_details_view_tv_no_menmery_5px = 2131361862;
    public static final int game_details_install_size_paddingleft_15px = 2131361863;
    public static final int game_details_view_type_top_42px = 2131361864;
    public static final int game_details_view_hand_code_width_210px = 2131361865;
    public static final int game_details_view_hand_code_height_272px = 2131361866;
    public static final int game_details_view_icon_width_237px = 2131361867;
    public static final int game_details_view_icon_height_336px = 2131361868;
    public static final int game_details_view_text_group_height_336px = 2131361869;
    public static final int game_details_view_text_group_left_42px = 2131361870;
    public static final int game_details_view_text_group_pbottom_15px = 2131361871;
    public static final int game_details_view_text_group_ptop_15px = 2131361872;
    public static final int game_details_view_button_height_102px = 2131361873;
    public static final int game_details_view_icon_bottom_30px = 2131361874;
    public static final int game_details_view_tv_game_intro_width_1240px = 2131361875;
    public static final int game_details_view_tv_game_intro_line_space_10px = 2131361876;
    public static final int game_details_view_tv_status_info_margin_left_15px = 2131361877;
    /**
     * The game_show fields use 2131361878 to 2131361890. Some names put an f before the px figure,
     * such as spacing_vertical_f30px at 2131361882. The letter is part of the identifier and
     * nothing in this file gives it a meaning, so callers must spell it exactly as declared.
     */
    public static final int game_show_reference_pictures_point_right_8px = 2131361878;
    public static final int game_show_reference_pictures_pic_width_1281px = 2131361879;
    public static final int game_show_reference_pictures_pic_height_804px = 2131361880;
    public static final int game_show_reference_point_top_51px = 2131361881;
    public static final int game_show_grid_view_spacing_vertical_f30px = 2131361882;
    public static final int game_show_grid_view_spacing_horizontal_f129px = 2131361883;
    public static final int game_show_grid_view_spacing_vertical_f42px = 2131361884;
    public static final int game_show_grid_view_type_margin_top_58px = 2131361885;
    public static final int game_show_item_game_width_420px = 2131361886;
    public static final int game_show_item_game_height_447px = 2131361887;
    public static final int game_show_item_category_width_480px = 2131361888;
    public static final int game_show_item_category_height_534px = 2131361889;
    public static final int game_show_margin_top_156px = 2131361890;
    /**
     * The download_webview fields use 2131361891 to 2131361901. Two fields share the prefix
     * download_webview_layout_width and differ only in 882px and 876px; they are separate ids,
     * 2131361899 and 2131361900. Both are plain ints, so the compiler cannot catch a caller that
     * picks the wrong one.
     */
    public static final int download_webview_tip_top_12px = 2131361891;
    public static final int download_webview_url_magin_18px = 2131361892;
    public static final int download_webview_url_height_54px = 2131361893;
    public static final int download_webview_tip_height_90px = 2131361894;
    public static final int download_webview_button_height_105px = 2131361895;
    public static final int download_webview_button_width_840px = 2131361896;
    public static final int download_webview_button_margin_bottom_10px = 2131361897;
    public static final int download_webview_web_height_750px = 2131361898;
    public static final int download_webview_layout_width_882px = 2131361899;
    public static final int download_webview_layout_width_876px = 2131361900;
    public static final int download_webview_layout_height_987px = 2131361901;
    /**
     * game_manager starts at 2131361902, but the next two lines are swapped numerically:
     * listview_width_960px is 2131361904 and listview_margin_top_159px is 2131361903.
     * dividerheight then resumes the sequence at 2131361905. Because every field is a bare int,
     * any of them is accepted wherever an int is expected, including a place that wants a
     * different kind of identifier. Choosing the right constant is left to the caller.
     */
    public static final int game_manager_margin_top_54px = 2131361902;
    public static final int game_manager_listview_width_960px = 2131361904;
    public static final int game_manager_listview_margin_top_159px = 2131361903;
    public static final int game_manager_listview_dividerheight_f45px = 2131361905;
    /**
     * Another swap: item_margin_10px is 2131361907, while item_8px, declared after it, is
     * 2131361906. From item_status_width_64px at 2131361908, the run climbs by one per line to
     * item_option_margin_left_45px at 2131361920.
     */
    public static final int game_manager_item_margin_10px = 2131361907;
    public static final int game_manager_item_8px = 2131361906;
    public static final int game_manager_item_status_width_64px = 2131361908;
    public static final int game_manager_item_status_height_64px = 2131361909;
    public static final int game_manager_item_33px = 2131361910;
    public static final int game_manager_item_24px = 2131361911;
    public static final int game_manager_item_icon_width_102px = 2131361912;
    public static final int game_manager_item_icon_height_150px = 2131361913;
    public static final int game_manager_item_icon_margin_top_18px = 2131361914;
    public static final int game_manager_item_icon_margin_bottom_18px = 2131361915;
    public static final int game_manager_item_icon_margin_left_24px = 2131361916;
    public static final int game_manager_item_height_240px = 2131361917;
    public static final int game_manager_item_marginleft_f45px = 2131361918;
    public static final int game_manager_item_width_255px = 2131361919;
    public static final int game_manager_item_option_margin_left_45px = 2131361920;
    /**
     * The game_item fields take 2131361921 to 2131361930, ten values for ten lines.
     * icon_width_420px here is 2131361923, a different entry from game_show_item_game_width_420px
     * at 2131361886, even though both names carry 420px. The two can hold different sizes without
     * any change to this file.
     */
    public static final int game_item_horizontal_80px = 2131361921;
    public static final int game_item_vertical_36px = 2131361922;
    public static final int game_item_icon_width_420px = 2131361923;
    public static final int game_item_icon_height_462px = 2131361924;
    public static final int game_item_name_height_80px = 2131361925;
    public static final int game_item_status_margin_23px = 2131361926;
    public static final int game_item_progress_200px = 2131361927;
    public static final int game_item_progress_text_bg_shape_width_1px = 2131361928;
    public static final int game_item_flag_width_120px = 2131361929;
    public static final int game_item_flag_height_120px = 2131361930;
    /**
     * The main_frame fields take 2131361931 to 2131361936, in declaration order. tabs_width_920px
     * at 2131361934 and navigationbar_height_120px at 2131361935 are adjacent ids but belong to
     * different parts of the name, so nearby numbers imply no relation between the entries.
     */
    public static final int main_frame_margin_top_30px = 2131361931;
    public static final int main_frame_tabs_margin_bottom_68px = 2131361932;
    public static final int main_frame_margin_right_150px = 2131361933;
    public static final int main_frame_tabs_width_920px = 2131361934;
    public static final int main_frame_navigationbar_height_120px = 2131361935;
    public static final int main_frame_device_status_marginRight_50px = 2131361936;
    /**
     * The recommend fields take 2131361937 to 2131361949. The width and height fields of each item
     * shape do not share one order: the tall item lists its height (2131361939) before its width
     * (2131361940), while the long item lists its width (2131361941) before its height
     * (2131361942). A caller must pick each constant by its full name, not by assuming width comes
     * first.
     */
    public static final int recommend_item_margin_left_20px = 2131361937;
    public static final int recommend_item_margin_bottom_20px = 2131361938;
    public static final int recommend_item_tall_height_462px = 2131361939;
    public static final int recommend_item_tall_width_316px = 2131361940;
    public static final int recommend_item_long_width_652px = 2131361941;
    public static final int recommend_item_long_height_282px = 2131361942;
    public static final int recommend_item_short_long_height_160px = 2131361943;
    public static final int recommend_item_short_long_width_316px = 2131361944;
    public static final int recommend_fragment_view_width_60px = 2131361945;
    public static final int recommend_item_margin_top_26px = 2131361946;
    public static final int recommend_item_margin_bottom_26px = 2131361947;
    public static final int recommend_item_margin_right_26px = 2131361948;
    public static final int recommend_item_right_gap_width_36px = 2131361949;
    /**
     * In category_layout, the width and height pairs cross: width_810px is 2131361952, while
     * height_682px, declared after it, is 2131361951. Sorted by number, width_396px and
     * height_682px sit at 2131361950 and 2131361951, and width_810px and height_330px sit at
     * 2131361952 and 2131361953. The margin fields then continue from 2131361954 to 2131361957.
     */
    public static final int category_layout_categoryItemView_width_396px = 2131361950;
    public static final int category_layout_categoryItemView_width_810px = 2131361952;
    public static final int category_layout_categoryItemView_height_682px = 2131361951;
    public static final int category_layout_categoryItemView_height_330px = 2131361953;
    public static final int category_layout_categoryItemView_margin_left_20px = 2131361954;
    public static final int category_layout_categoryItemView1_margin_left_138px = 2131361955;
    public static final int category_layout_categoryItemView1_margin_top_160px = 2131361956;
    public static final int category_layout_view_heigth_60px = 2131361957;
    /**
     * mycenter_fragment220 is declared first in its group but holds 2131361962, above the four
     * fields below it (2131361958 to 2131361961). The group then continues from 2131361963 to
     * 2131361967. Its name ends in a bare figure with no px, and nothing in this class states a
     * unit for it.
     */
    public static final int mycenter_fragment220 = 2131361962;
    public static final int mycenter_mineItem_width_394px = 2131361958;
    public static final int mycenter_fragment_mineItem_heigth_680px = 2131361959;
    public static final int mycenter_fragment_mineItem_margin_left_140px = 2131361960;
    public static final int mycenter_fragment_mineItem_margin_top_160px = 2131361961;
    /**
     * From this field, 2131361963, each following line is exactly one above the previous, up to
     * game_prepare_frame_1080px at 2131362292. That is 2131362292 − 2131361963 = 329 steps. Within
     * this stretch the file position does match numeric order, unlike the groups above and below
     * it.
     */
    public static final int mycenter_fragment_view_height_60px = 2131361963;
    public static final int mycenter_fragment_view_width_1756px = 2131361964;
    public static final int mycenter_fragment_mineItem_margin_left_20px = 2131361965;
    public static final int mycenter_fragment_mineItem_margin_right_20px = 2131361966;
    public static final int mycenter_fragment_mineItem_margin_top_20px = 2131361967;
    /**
     * The storage_item fields run from 2131361968 to 2131361975, and store_status follows at
     * 2131361976 to 2131361980. store_status_name_width_180px (2131361979) and
     * store_status_status_width_210px (2131361980) are adjacent ids for two widths in one row.
     */
    public static final int storage_item_tv_head_margin_top_30px = 2131361968;
    public static final int storage_item_lyt_icon_container_margin_top_122px = 2131361969;
    public static final int storage_item_tv_icon_height_288px = 2131361970;
    public static final int storage_item_tv_title_margin_top_46px = 2131361971;
    public static final int storage_item_tv_title_height_282px = 2131361972;
    public static final int storage_item_lyt_list_padding_38px = 2131361973;
    public static final int storage_item_lyt_list_margin_top_80px = 2131361974;
    public static final int storage_item_tv_footer_title_height_100px = 2131361975;
    public static final int store_status_layout_margin_top_10px = 2131361976;
    public static final int store_status_layout_margin_8px = 2131361977;
    public static final int store_status_layout_padding_12px = 2131361978;
    public static final int store_status_name_width_180px = 2131361979;
    public static final int store_status_status_width_210px = 2131361980;
    /**
     * The storage_space fields span 2131361981 to 2131362000. item_icon_width_380px (2131361985)
     * and item_storage_width_380px (2131361991) share a px figure but are separate entries, six
     * ids apart, so changing the size of one leaves the other unchanged.
     */
    public static final int storage_space_item_padding_top_15px = 2131361981;
    public static final int storage_space_item_head_marginTop_20px = 2131361982;
    public static final int storage_space_item_ico_margintop_50px = 2131361983;
    public static final int storage_space_item_title_marginTop_40px = 2131361984;
    public static final int storage_space_item_icon_width_380px = 2131361985;
    public static final int storage_space_item_icon_heigth_340px = 2131361986;
    public static final int storage_space_item_setdefaul_marginRigth_8px = 2131361987;
    public static final int storage_space_item_padding_right_53px = 2131361988;
    public static final int storage_space_item_padding_left_53px = 2131361989;
    public static final int storage_space_paddingview_width_260px = 2131361990;
    public static final int storage_space_item_storage_width_380px = 2131361991;
    public static final int storage_space_item_storage_height_552px = 2131361992;
    public static final int storage_space_item_status_margin_30px = 2131361993;
    public static final int storage_space_item_height_81px = 2131361994;
    public static final int storage_space_item_flag_width_90px = 2131361995;
    public static final int storage_space_padding_90px = 2131361996;
    public static final int storage_space_item_setdefaul_bg_stroke_width_1px = 2131361997;
    public static final int storage_space_sshs_root_margin_top150px = 2131361998;
    /**
     * storage_space_devices_status_30px holds 2131361999, and the next field holds 2131362000.
     * Only the written digits change there; the step is still one, so code comparing ids
     * numerically sees no break at this point.
     */
    public static final int storage_space_devices_status_30px = 2131361999;
    public static final int storage_space_tv_title_marginTop_58px = 2131362000;
    /**
     * game_show_reference_pictures854 and game_show_reference_pictures536 hold 2131362001 and
     * 2131362002. They are declared far from the other game_show_reference fields (2131361878 to
     * 2131361881), so a search by prefix must cover the whole file. Their names end in bare
     * figures, used as they stand.
     */
    public static final int game_show_reference_pictures854 = 2131362001;
    public static final int game_show_reference_pictures536 = 2131362002;
    /**
     * The emu_menu fields run from 2131362003 to 2131362009, and tsdbg_shap6 alone holds
     * 2131362010. Like every field here, it is an opaque number. What it sizes is set by its
     * entry, not by anything in this class.
     */
    public static final int emu_menu_image_left_20px = 2131362003;
    public static final int emu_menu_image_height_170px = 2131362004;
    public static final int emu_menu_image_width_512px = 2131362005;
    public static final int emu_menu_item_width_882px = 2131362006;
    public static final int emu_menu_item_height_112px = 2131362007;
    public static final int emu_menu_item_bottom_20px = 2131362008;
    public static final int emu_menu_item_paddding_left_60px = 2131362009;
    public static final int tsdbg_shap6 = 2131362010;
    /**
     * The prompt_dialog fields take 2131362011 to 2131362022, in order. The two qrcode widths,
     * 280px and 330px, are ids 2131362020 and 2131362021. A caller switching between them only
     * swaps one constant for the other.
     */
    public static final int prompt_dialog_title_padding_left_45px = 2131362011;
    public static final int prompt_dialog_title_padding_right_45px = 2131362012;
    public static final int prompt_dialog_margin_top_228px = 2131362013;
    public static final int prompt_dialog_title_height_90px = 2131362014;
    public static final int prompt_dialog_title_margin_top_90px = 2131362015;
    public static final int prompt_dialog_tv_margin_bottom_30px = 2131362016;
    public static final int prompt_dialog_kobutton_height_150px = 2131362017;
    public static final int prompt_dialog_kobutton_width_882px = 2131362018;
    public static final int prompt_dialog_kobutton_default_bg_stroke_width_1px = 2131362019;
    public static final int prompt_dialog_qrcode_width_280px = 2131362020;
    public static final int prompt_dialog_qrcode_width_330px = 2131362021;
    public static final int prompt_dialog_qrcode_margin_left_140px = 2131362022;
    /**
     * mine_item runs unbroken for twenty-three fields, from 2131362023 to 2131362045.
     * avatar_diameter_238px and avatar_radius_119px are adjacent ids, 2131362042 and 2131362043.
     * Their names pair a diameter with half of it (238 / 2 = 119), but the sizes live in the
     * entries, and nothing in this class keeps that relation true.
     */
    public static final int mine_item_tv_head_margin_top_30px = 2131362023;
    public static final int mine_item_tv_footer_title_height_100px = 2131362024;
    public static final int mine_item_tv_footer_title_paddingtop_30px = 2131362025;
    public static final int mine_item_lyt_icon_padding_bottom_80px = 2131362026;
    public static final int mine_item_title_margin_top_f20px = 2131362027;
    public static final int mine_item_tv_icon_width_394px = 2131362028;
    public static final int mine_item_tv_icon_height_288px = 2131362029;
    public static final int mine_item_tv_icon_height_200px = 2131362030;
    public static final int mine_item_lyt_icon_padding_bottom_90px = 2131362031;
    public static final int mine_item_lyt_nickname_align_bottom_36px = 2131362032;
    public static final int mine_item_lyt_nickname_container_width_342px = 2131362033;
    public static final int mine_item_lyt_nickname_container_height_108px = 2131362034;
    public static final int mine_item_lyt_nickname_container_margin_26px = 2131362035;
    public static final int mine_item_tv_nickname_width_height_74px = 2131362036;
    public static final int mine_item_iv_nickname_padding_10px = 2131362037;
    public static final int mine_item_iv_nickname_padding_20px = 2131362038;
    public static final int mine_item_iv_nickname_icon_width_54px = 2131362039;
    public static final int mine_item_iv_my_user_samll_width_80px = 2131362040;
    public static final int mine_item_iv_my_user_samll_height_80px = 2131362041;
    public static final int mine_item_avatar_diameter_238px = 2131362042;
    public static final int mine_item_avatar_radius_119px = 2131362043;
    public static final int mine_item_avatar_bolder_width_3px = 2131362044;
    public static final int mine_item_tv_margin_top_28px = 2131362045;
    /**
     * The setting_main fields take 2131362046 to 2131362053. setting_main_item_382px and
     * setting_main_item_546px at 2131362048 and 2131362049 give only a figure after item, so the
     * name alone does not say which dimension each one is.
     */
    public static final int setting_main_frame_margin_right_100px = 2131362046;
    public static final int setting_main_frame_margin_top_20px = 2131362047;
    public static final int setting_main_item_382px = 2131362048;
    public static final int setting_main_item_546px = 2131362049;
    public static final int setting_main_item_space_40px = 2131362050;
    public static final int setting_main_fragment_footer_40px = 2131362051;
    public static final int setting_main_hfv_root_margin_top_38px = 2131362052;
    public static final int setting_main_tv_title_margin_top_38px = 2131362053;
    public static final int setting_about_us_tv_title_90px = 2131362054;
    public static final int setting_about_us_tv_title_margin_top_60px = 2131362055;
    public static final int setting_about_us_tv_title_padding_30px = 2131362056;
    public static final int setting_about_us_frame_margin_top_250px = 2131362057;
    public static final int setting_about_us_frame_margin_left_30px = 2131362058;
    public static final int setting_about_us_frame_margin_right_30px = 2131362059;
    public static final int setting_about_us_content_margin_left_75px = 2131362060;
    public static final int setting_about_us_iv_logo_240px = 2131362061;
    public static final int setting_about_us_tv_margin_top_30px = 2131362062;
    public static final int setting_about_us_iv_qr_code_420px = 2131362063;
    public static final int setting_about_us_iv_qr_code_margin_left_130px = 2131362064;
    public static final int setting_about_us_bt_588px = 2131362065;
    public static final int setting_about_us_bt_100px = 2131362066;
    public static final int setting_about_us_bt_margin_top_10px = 2131362067;
    public static final int setting_copyright_tv_title_90px = 2131362068;
    public static final int setting_copyright_tv_title_margin_top_60px = 2131362069;
    public static final int setting_copyright_tv_title_padding_30px = 2131362070;
    public static final int setting_copyright_frame_margin_top_220px = 2131362071;
    public static final int setting_copyright_frame_margin_left_220px = 2131362072;
    public static final int setting_copyright_frame_margin_right_220px = 2131362073;
    public static final int setting_copyright_content_line_space_36px = 2131362074;
    public static final int setting_copyright_content_line_space_24px = 2131362075;
    public static final int setting_copyright_bt_882px = 2131362076;
    public static final int setting_copyright_bt_152px = 2131362077;
    public static final int setting_copyright_bt_margin_top_86px = 2131362078;
    /**
     * The feedback fields take 2131362079 to 2131362097, in order. The other_input_height fields
     * for 250px and 120px are 2131362092 and 2131362093, and the qrcode frame, qrcode and hint
     * widths follow at 2131362094 to 2131362096.
     */
    public static final int setting_feedback_tv_title_60px = 2131362079;
    public static final int setting_feedback_fragment_margin_left_140px = 2131362080;
    public static final int setting_feedback_fragment_margin_top_180px = 2131362081;
    public static final int setting_feedback_fragment_footer_40px = 2131362082;
    public static final int setting_feedback_item_318px = 2131362083;
    public static final int setting_feedback_item_676px = 2131362084;
    public static final int setting_feedback_item_308px = 2131362085;
    public static final int setting_feedback_item_150px = 2131362086;
    public static final int setting_feedback_item_220px = 2131362087;
    public static final int setting_feedback_item_space_30px = 2131362088;
    public static final int setting_feedback_item_space_20px = 2131362089;
    public static final int setting_feedback_other_margin_top_170px = 2131362090;
    public static final int setting_feedback_other_input_width_960px = 2131362091;
    public static final int setting_feedback_other_input_height_250px = 2131362092;
    public static final int setting_feedback_other_input_height_120px = 2131362093;
    public static final int setting_feedback_other_qrcode_frame_width_300px = 2131362094;
    public static final int setting_feedback_other_qrcode_width_270px = 2131362095;
    public static final int setting_feedback_other_qrcode_hint_width_255px = 2131362096;
    public static final int setting_feedback_other_space_20px = 2131362097;
    public static final int setting_update_tv_title_90px = 2131362098;
    public static final int setting_update_tv_title_margin_top_60px = 2131362099;
    public static final int setting_update_tv_title_padding_30px = 2131362100;
    public static final int setting_update_margin_top_185px = 2131362101;
    public static final int setting_update_margin_left_500px = 2131362102;
    public static final int setting_update_content_line_space_5px = 2131362103;
    public static final int setting_update_download_hine_margin_top_30px = 2131362104;
    public static final int setting_update_bt_882px = 2131362105;
    public static final int setting_update_bt_150px = 2131362106;
    public static final int setting_update_bt_margin_top_20px = 2131362107;
    /**
     * pad_key_mapping covers forty-seven fields in declaration order. place_holder_3px opens the
     * group at 2131362108 and finished_middle_text_margin_left_26px closes it at 2131362154, which
     * is 2131362154 − 2131362108 = 46 steps of one.
     */
    public static final int pad_key_mapping_place_holder_3px = 2131362108;
    public static final int pad_key_mapping_title_margin_top_60px = 2131362109;
    public static final int pad_key_mapping_title_width_453px = 2131362110;
    public static final int pad_key_mapping_title_height_91px = 2131362111;
    public static final int pad_key_mapping_content_margin_left_160px = 2131362112;
    public static final int pad_key_mapping_content_width_530px = 2131362113;
    public static final int pad_key_mapping_footer_margin_right_80px = 2131362114;
    public static final int pad_key_mapping_footer_margin_bottom_80px = 2131362115;
    public static final int pad_key_mapping_footer_margin_between_17px = 2131362116;
    public static final int pad_key_mapping_footer_menu_size_42px = 2131362117;
    public static final int pad_key_mapping_footer_text_margin_left_16px = 2131362118;
    public static final int pad_key_mapping_game_pad_width_902px = 2131362119;
    public static final int pad_key_mapping_game_pad_height_614px = 2131362120;
    public static final int pad_key_mapping_game_pad_margin_left_156px = 2131362121;
    public static final int pad_key_mapping_game_pad_margin_right_220px = 2131362122;
    public static final int pad_key_mapping_game_pad_margin_78px = 2131362123;
    public static final int pad_key_mapping_game_pad_circle_btn_size_66px = 2131362124;
    public static final int pad_key_mapping_game_pad_4_circle_btns_margin_left_590px = 2131362125;
    public static final int pad_key_mapping_game_pad_4_circle_btns_margin_top_62px = 2131362126;
    public static final int pad_key_mapping_game_pad_wave_button_size_132px = 2131362127;
    public static final int pad_key_mapping_game_pad_wave_buttons_margin_top_64px = 2131362128;
    public static final int pad_key_mapping_game_pad_wave_buttons_margin_left_556px = 2131362129;
    public static final int pad_key_mapping_game_pad_l2_width_95px = 2131362130;
    public static final int pad_key_mapping_game_pad_l2_height_55px = 2131362131;
    public static final int pad_key_mapping_game_pad_l2_r2_placeholder_width_420px = 2131362132;
    /**
     * game_pad_l1_r1_margin_top_5dp (2131362133) ends in dp, where its neighbours end in px. The
     * suffix is only text in the identifier; any unit is recorded with the entry, not in this
     * class.
     */
    public static final int pad_key_mapping_game_pad_l1_r1_margin_top_5dp = 2131362133;
    public static final int pad_key_mapping_game_pad_l1_width_206px = 2131362134;
    public static final int pad_key_mapping_game_pad_l1_height_74px = 2131362135;
    public static final int pad_key_mapping_game_pad_l1_r1_placeholder_width_227px = 2131362136;
    public static final int pad_key_mapping_game_pad_menu_margin_top_128px = 2131362137;
    public static final int pad_key_mapping_game_pad_menu_width_67px = 2131362138;
    public static final int pad_key_mapping_game_pad_menu_height_32px = 2131362139;
    public static final int pad_key_mapping_game_pad_menu_placeholdem_18px = 2131362140;
    public static final int pad_key_mapping_ganm_pad_name_width_420px = 2131362141;
    public static final int pad_key_mapping_ganm_pad_name_margin_top_548px = 2131362142;
    /**
     * The finished-screen fields take 2131362143 to 2131362154. footer_image_width_18px and
     * footer_image_margin_left_18px share a figure but are 2131362151 and 2131362153, two entries
     * apart, with footer_image_height_36px between them.
     */
    public static final int pad_key_mapping_finished_content_image_width_1168px = 2131362143;
    public static final int pad_key_mapping_finished_content_image_height_530px = 2131362144;
    public static final int pad_key_mapping_finished_content_image_margin_top_376px = 2131362145;
    public static final int pad_key_mapping_finished_content_text_margin_top_212px = 2131362146;
    public static final int pad_key_mapping_finished_content_text_image_size_88px = 2131362147;
    public static final int pad_key_mapping_finished_tv_gpad_name_margin_top_834px = 2131362148;
    public static final int pad_key_mapping_finished_footer_margin_right_78px = 2131362149;
    public static final int pad_key_mapping_finished_footer_margin_bottom_80px = 2131362150;
    public static final int pad_key_mapping_finished_footer_image_width_18px = 2131362151;
    public static final int pad_key_mapping_finished_footer_image_height_36px = 2131362152;
    public static final int pad_key_mapping_finished_footer_image_margin_left_18px = 2131362153;
    public static final int pad_key_mapping_finished_middle_text_margin_left_26px = 2131362154;
    /**
     * key_mapping_advanced_setting takes 2131362155 to 2131362172. Many names carry an f before
     * the figure, such as first_btn_margin_bottom_f35px at 2131362156 and
     * item_right_button_margin_f55px at 2131362166, and must be spelled exactly as declared.
     */
    public static final int key_mapping_advanced_setting_first_btn_margin_top_50px = 2131362155;
    public static final int key_mapping_advanced_setting_first_btn_margin_bottom_f35px = 2131362156;
    public static final int key_mapping_advanced_setting_first_btn_width_890px = 2131362157;
    public static final int key_mapping_advanced_setting_first_btn_height_98px = 2131362158;
    public static final int key_mapping_advanced_setting_item_button_margin_f45px = 2131362159;
    public static final int key_mapping_advanced_setting_item_left_button_width_270px = 2131362160;
    public static final int key_mapping_advanced_setting_item_left_button_height_90px = 2131362161;
    public static final int key_mapping_advanced_setting_item_left_button_image_height_90px = 2131362162;
    public static final int key_mapping_advanced_setting_item_left_button_image_width_130px = 2131362163;
    public static final int key_mapping_advanced_setting_item_right_button_margin_left_f60px = 2131362164;
    public static final int key_mapping_advanced_setting_item_right_button_margin_left_f30px = 2131362165;
    public static final int key_mapping_advanced_setting_item_right_button_margin_f55px = 2131362166;
    public static final int key_mapping_advanced_setting_item_right_button_width_606px = 2131362167;
    /**
     * left_button_width_330px (2131362168) and left_button_height_200px (2131362169) come after
     * the right_button fields, while the other left_button fields sit at 2131362160 to 2131362163.
     * Grouping by name does not follow grouping by number here.
     */
    public static final int key_mapping_advanced_setting_item_left_button_width_330px = 2131362168;
    public static final int key_mapping_advanced_setting_item_left_button_height_200px = 2131362169;
    public static final int key_mapping_advanced_setting_first_item_margin_button_f20px = 2131362170;
    public static final int key_mapping_advanced_setting_list_margin_top_170px = 2131362171;
    public static final int key_mapping_advanced_setting_footer_height_90px = 2131362172;
    /**
     * my_game_pad takes 2131362173 to 2131362192. There are two container top margins, 270px at
     * 2131362173 and 234px at 2131362188, and three right margins: 269px, 250px and 230px at
     * 2131362175, 2131362190 and 2131362191. Each is a separate entry a caller can choose between.
     */
    public static final int my_game_pad_container_margin_top_270px = 2131362173;
    public static final int my_game_pad_container_margin_left_441px = 2131362174;
    public static final int my_game_pad_container_margin_right_269px = 2131362175;
    public static final int my_game_pad_item_margin_left_40px = 2131362176;
    public static final int my_game_pad_placeholder_width_495px = 2131362177;
    public static final int my_game_pad_placeholder_width_525px = 2131362178;
    public static final int my_game_pad_item_width_382px = 2131362179;
    public static final int my_game_pad_item_height_548px = 2131362180;
    public static final int my_game_pad_item_icon_height_340px = 2131362181;
    public static final int my_game_pad_item_no_mapping_margin_top_220px = 2131362182;
    public static final int my_game_pad_item_no_v_pad_width_870px = 2131362183;
    public static final int my_game_pad_item_margin_20px = 2131362184;
    public static final int my_game_pad_item_margin_16px = 2131362185;
    public static final int my_game_pad_virtual_item_qr_imageview_width_870px = 2131362186;
    public static final int my_game_pad_virtual_item_qr_imageview_height_340px = 2131362187;
    public static final int my_game_pad_container_margin_top_234px = 2131362188;
    public static final int my_game_pad_item_top_tips_arrow_size_32px = 2131362189;
    public static final int my_game_pad_container_margin_right_250px = 2131362190;
    public static final int my_game_pad_container_margin_right_230px = 2131362191;
    public static final int my_game_pad_type_text_max_length_288px = 2131362192;
    /**
     * buying_recommend_game_pad_600px stands alone at 2131362193. The two category_item paddings
     * follow at 2131362194 and 2131362195, continuing the one-per-line sequence.
     */
    public static final int buying_recommend_game_pad_600px = 2131362193;
    public static final int category_item_tv_name_padding_left_24px = 2131362194;
    public static final int category_item_tv_name_padding_bottom_30px = 2131362195;
    /**
     * The new_game fields take 2131362196 to 2131362203. Their margin fields (left 20px, item1
     * left 138px, item1 top 160px) mirror the category_layout names at 2131361954 to 2131361956,
     * but they are separate entries.
     */
    public static final int new_game_newGameItemView_width_394px = 2131362196;
    public static final int new_game_newGameItemView_width_680px = 2131362197;
    public static final int new_game_newGameItemView_margin_left_20px = 2131362198;
    public static final int new_game_newGameItemView1_margin_left_138px = 2131362199;
    public static final int new_game_newGameItemView1_margin_top_160px = 2131362200;
    public static final int new_game_view_heigth_60px = 2131362201;
    public static final int new_game_item_title_margin_18px = 2131362202;
    public static final int new_game_item_online_height_120px = 2131362203;
    /**
     * special runs from 2131362204 to 2131362214, specials from 2131362215 to 2131362222, and
     * special_game from 2131362223 to 2131362234. These three prefixes differ by only a letter or
     * a word, so a mistyped prefix can still compile and resolve to a neighbouring entry.
     */
    public static final int special_specialItemView_width_538px = 2131362204;
    public static final int special_specialItemView_height_330px = 2131362205;
    public static final int special_specialItemView1_margin_left_132px = 2131362206;
    public static final int special_specialItemView1_margin_top_160px = 2131362207;
    public static final int special_specialItemView_margin_left_20px = 2131362208;
    public static final int special_specialItemView_margin_top_20px = 2131362209;
    public static final int special_item_name_height_60px = 2131362210;
    public static final int special_item_name_padding_left_20px = 2131362211;
    public static final int special_item_new_tag_width_120px = 2131362212;
    public static final int special_item_new_tag_height_120px = 2131362213;
    public static final int special_details_vp_height_626px = 2131362214;
    public static final int specials_show_grid_view_spacing_horizontal_f188px = 2131362215;
    public static final int specials_item_padding_bottom_42px = 2131362216;
    public static final int specials_item_padding_left_114px = 2131362217;
    public static final int specials_item_padding_rigth_114px = 2131362218;
    public static final int specials_item_padding_top_42px = 2131362219;
    public static final int specials_item_width_766px = 2131362220;
    public static final int specials_item_height_414px = 2131362221;
    public static final int specials_show_grid_view_spacing_vertical_f44px = 2131362222;
    public static final int special_game_item_name_margin_top_15px = 2131362223;
    public static final int special_game_item_icon_width_262px = 2131362224;
    public static final int special_game_item_icon_height_376px = 2131362225;
    public static final int special_game_item_icon_margin_8px = 2131362226;
    public static final int special_game_item_icon_margin_23px = 2131362227;
    public static final int special_game_view_gameitem_width_300px = 2131362228;
    public static final int special_game_view_gameitem_width_262px = 2131362229;
    public static final int special_game_view_gameitem_height_457px = 2131362230;
    public static final int special_game_view_gameitem_height_426px = 2131362231;
    public static final int special_game_view_gameitem_margin_bottom_90px = 2131362232;
    public static final int special_game_view_gameitem1_padding_left_170px = 2131362233;
    public static final int special_game_view_gameitem_padding_left_42px = 2131362234;
    /**
     * The file_browser fields take 2131362235 to 2131362250. item_width_540px and item_width_380px
     * are 2131362246 and 2131362247. A caller choosing between the two item widths picks one of
     * these adjacent ids.
     */
    public static final int file_browser_title_margin_top_56px = 2131362235;
    public static final int file_browser_gv_files_margin_top_135px = 2131362236;
    public static final int file_browser_gv_files_horizontalSpacing_f81px = 2131362237;
    public static final int file_browser_gv_files_verticalSpacing_f42px = 2131362238;
    public static final int file_browser_top_135px = 2131362239;
    public static final int file_browser_bottom_72px = 2131362240;
    public static final int file_browser_item_padding_left_80px = 2131362241;
    public static final int file_browser_item_padding_rigth_80px = 2131362242;
    public static final int file_browser_item_padding_bottom_42px = 2131362243;
    public static final int file_browser_item_padding_top_42px = 2131362244;
    public static final int file_browser_item_name_margin_top_22px = 2131362245;
    public static final int file_browser_item_width_540px = 2131362246;
    public static final int file_browser_item_width_380px = 2131362247;
    public static final int file_browser_item_height_424px = 2131362248;
    public static final int file_browser_item_icon_height_280px = 2131362249;
    public static final int file_browser_item_apk_icon_width_150px = 2131362250;
    /**
     * fade_edge_60px and fade_edge_120px hold 2131362251 and 2131362252, apart from fade_edge_30px
     * at 2131361805 by 2131362251 − 2131361805 = 446. Code that treats the fade edges as a set
     * cannot find them as one numeric range.
     */
    public static final int fade_edge_60px = 2131362251;
    public static final int fade_edge_120px = 2131362252;
    /**
     * The main fields take 2131362253 to 2131362259, and device_status_bar follows at 2131362260
     * to 2131362265. The two wifi heights, 40px and 64px, are 2131362262 and 2131362263.
     */
    public static final int main_margin_top_24px = 2131362253;
    public static final int main_load_status_padding_20px = 2131362254;
    public static final int main_start_version_margin_top_32px = 2131362255;
    public static final int main_start_channel_margin_right_50px = 2131362256;
    public static final int main_start_channel_margin_bottom_40px = 2131362257;
    public static final int main_start_logo_width_360px = 2131362258;
    public static final int main_start_logo_heigth_460px = 2131362259;
    public static final int device_status_bar_pad_height_40px = 2131362260;
    public static final int device_status_bar_usb_height_40px = 2131362261;
    public static final int device_status_bar_wifi_height_40px = 2131362262;
    public static final int device_status_bar_wifi_height_64px = 2131362263;
    public static final int device_status_bar_pad_padding_bottom_3px = 2131362264;
    public static final int device_status_bar_pad_margin_right_15px = 2131362265;
    /**
     * The mygame_item paddings repeat the figures of the file_browser_item paddings (80px and
     * 42px), but the ids differ. For example, file_browser_item_padding_left_80px is 2131362241
     * and mygame_item_padding_left_80px is 2131362266.
     */
    public static final int mygame_item_padding_left_80px = 2131362266;
    public static final int mygame_item_padding_rigth_80px = 2131362267;
    public static final int mygame_item_padding_bottom_42px = 2131362268;
    public static final int mygame_item_padding_top_42px = 2131362269;
    public static final int mygame_item_icon_height_376px = 2131362270;
    public static final int mygame_item_icon_width_262px = 2131362271;
    public static final int mygame_item_name_height_72px = 2131362272;
    public static final int mygame_item_name_padding_left_20px = 2131362273;
    /**
     * The state_slot fields take 2131362274 to 2131362285, in order, from layout_left_722px to
     * item_name_bottom_30px.
     */
    public static final int state_slot_layout_left_722px = 2131362274;
    public static final int state_slot_title_left_100px = 2131362275;
    public static final int state_slot_title_top_80px = 2131362276;
    public static final int state_slot_item_width_1042px = 2131362277;
    public static final int state_slot_item_height_250px = 2131362278;
    public static final int state_slot_item_top_30px = 2131362279;
    public static final int state_slot_item_right_62px = 2131362280;
    public static final int state_slot_item_image_width_356px = 2131362281;
    public static final int state_slot_item_image_height_202px = 2131362282;
    public static final int state_slot_item_image_right_40px = 2131362283;
    public static final int state_slot_item_padding_25px = 2131362284;
    public static final int state_slot_item_name_bottom_30px = 2131362285;
    /**
     * The game_prepare title trio and the four frame sizes take 2131362286 to 2131362292. The
     * frames are 506px, 1280px, 1920px and 1080px at 2131362289 to 2131362292, in declaration
     * order.
     */
    public static final int game_prepare_tv_title_90px = 2131362286;
    public static final int game_prepare_tv_title_margin_top_60px = 2131362287;
    public static final int game_prepare_tv_title_padding_30px = 2131362288;
    public static final int game_prepare_frame_506px = 2131362289;
    public static final int game_prepare_frame_1280px = 2131362290;
    public static final int game_prepare_frame_1920px = 2131362291;
    public static final int game_prepare_frame_1080px = 2131362292;
    /**
     * The one-per-line sequence ends here: content_margin_right_30px takes 2131362295, while the
     * next two lines take 2131362293 and 2131362294. Sorted by number, the three frame margins and
     * the content margin read 2131362293, 2131362294, 2131362295.
     */
    public static final int game_prepare_content_margin_right_30px = 2131362295;
    public static final int game_prepare_frame_margin_top_280px = 2131362293;
    public static final int game_prepare_frame_margin_top_220px = 2131362294;
    /**
     * lyt_notify_780px is 2131362297 and tv_margin_top_10px, declared after it, is 2131362296. The
     * bt fields then resume in order at 2131362298 to 2131362301.
     */
    public static final int game_prepare_lyt_notify_780px = 2131362297;
    public static final int game_prepare_tv_margin_top_10px = 2131362296;
    public static final int game_prepare_bt_882px = 2131362298;
    public static final int game_prepare_bt_152px = 2131362299;
    public static final int game_prepare_bt_margin_bottom_140px = 2131362300;
    public static final int game_prepare_bt_margin_bottom_30px = 2131362301;
    /**
     * The empty_game fields take 2131362302 to 2131362308. Their bt_882px and bt_152px, at
     * 2131362302 and 2131362303, are separate from the game_prepare buttons at 2131362298 and
     * 2131362299.
     */
    public static final int empty_game_bt_882px = 2131362302;
    public static final int empty_game_bt_152px = 2131362303;
    public static final int empty_game_frame_margin_top_350px = 2131362304;
    public static final int empty_game_icon_200px = 2131362305;
    public static final int empty_game_content_margin_right_30px = 2131362306;
    public static final int empty_game_bt_margin_top_80px = 2131362307;
    public static final int empty_game_tv_margin_top_10px = 2131362308;
    /**
     * recommend_item_name_margin_bottom_3px holds 2131362309, 2131362309 − 2131361949 = 360 above
     * the last recommend item field. A lookup by the recommend_item prefix must also include this
     * field.
     */
    public static final int recommend_item_name_margin_bottom_3px = 2131362309;
    /**
     * These five fields hold exactly 2131362310 to 2131362314, but in the order 2131362314,
     * 2131362311, 2131362312, 2131362313, 2131362310. The operation_tips width comes last in the
     * file but is the lowest number.
     */
    public static final int gamepads_item_tips_heigth_140px = 2131362314;
    public static final int operation_tips_height_58px = 2131362311;
    public static final int operation_tips_height_116px = 2131362312;
    public static final int operation_tips_mapping_bottom_26px = 2131362313;
    public static final int operation_tips_width_358px = 2131362310;
    /**
     * The search fields take 2131362315 to 2131362342, twenty-eight values in order. The two
     * second_line_button width-and-height pairs (176/60 and 212/90) are 2131362320 with
     * 2131362321, and 2131362323 with 2131362324, with f20px between them at 2131362322.
     */
    public static final int search_title_bar_margin_top_56px = 2131362315;
    public static final int search_keybroad_button_size_110px = 2131362316;
    public static final int search_keybroad_button_bg_radius_20px = 2131362317;
    public static final int search_content_margin_top_178px = 2131362318;
    public static final int search_content_first_textview_padding_5px = 2131362319;
    public static final int search_content_second_line_button_width_176px = 2131362320;
    public static final int search_content_second_line_button_height_60px = 2131362321;
    public static final int search_content_second_line_button_f20px = 2131362322;
    public static final int search_content_second_line_button_width_212px = 2131362323;
    public static final int search_content_second_line_button_height_90px = 2131362324;
    public static final int search_keybroad_margin_top_28px = 2131362325;
    public static final int search_keybroad_button_bg_troken_width_6px = 2131362326;
    public static final int search_result_container_margin_left_200px = 2131362327;
    public static final int search_result_item_imageview_width_100px = 2131362328;
    public static final int search_result_item_imageview_height_120px = 2131362329;
    public static final int search_result_item_width_662px = 2131362330;
    public static final int search_result_item_height_184px = 2131362331;
    public static final int search_result_item_tag_size_100px = 2131362332;
    public static final int search_result_item_imageview_margin_left_24px = 2131362333;
    public static final int search_result_item_content_margin_left_30px = 2131362334;
    public static final int search_result_item_content_text_margin_top_16px = 2131362335;
    public static final int search_result_no_result_margin_top_32px = 2131362336;
    public static final int search_result_no_result_underline_margin_top_28px = 2131362337;
    public static final int search_everyone_search_item_height_90px = 2131362338;
    public static final int search_everyone_search_item_divider_height_16px = 2131362339;
    public static final int search_everyone_search_listview_margin_top_32px = 2131362340;
    public static final int search_everyone_search_margin_bottom_44px = 2131362341;
    public static final int search_everyone_search_item_padding_left_30px = 2131362342;
    /**
     * The toolbar jumps from 2131362342, two lines up, to 2131362637, a step of 295. Its nine
     * fields fill 2131362635 to 2131362643 in the order 637, 639, 636, 635, 643, 641, 642, 640,
     * 638 (last three digits). Most numbers in the gap are held by fields declared further down.
     */
    public static final int toolbar_height_114px = 2131362637;
    public static final int toolbar_item_height_88px = 2131362639;
    public static final int toolbar_item_icon_height_50px = 2131362636;
    public static final int toolbar_item_icon_width_62px = 2131362635;
    public static final int toolbar_item_right_margin_60px = 2131362643;
    public static final int toolbar_item_spit_high_30px = 2131362641;
    public static final int toolbar_item_spit_margin_30px = 2131362642;
    public static final int toolbar_item_spit_width_1px = 2131362640;
    public static final int toolbar_item_width_270px = 2131362638;
    /**
     * my_account fills 2131362510 to 2131362531 with twenty-two fields, in scrambled order.
     * iv_avatar_width_346px has the lowest value at 2131362510, though it is declared ninth.
     * down_lyt_game_image_iv_width_224px has the highest at 2131362531.
     */
    public static final int my_account_bt_modif_avatar_height_100px = 2131362514;
    public static final int my_account_bt_modif_avatar_marginleft_45px = 2131362518;
    public static final int my_account_bt_modif_avatar_width_352px = 2131362513;
    public static final int my_account_bt_modif_name_margin_bottom_24px = 2131362515;
    public static final int my_account_battle_info_lyt_margin_left_134px = 2131362521;
    public static final int my_account_battle_info_lyt_margin_top_80px = 2131362520;
    public static final int my_account_iv_avatar_margin_left_586px = 2131362511;
    public static final int my_account_iv_avatar_margin_top_312px = 2131362512;
    public static final int my_account_iv_avatar_width_346px = 2131362510;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_image_iv_width_224px = 2131362531;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_image_iv_width_292px = 2131362530;
    public static final int my_account_net_battle_info_item_view_down_lyt_game_info_tv_margin_top_10px = 2131362529;
    public static final int my_account_net_battle_info_item_view_down_lyt_height_230px = 2131362527;
    /**
     * These four lyt fields map 300px, 306px, 600px and 606px to 2131362525, 2131362523,
     * 2131362524 and 2131362522. Sorting by number therefore gives 606, 306, 600, 300, not the
     * order of the figures in the names.
     */
    public static final int my_account_net_battle_info_item_view_lyt_300px = 2131362525;
    public static final int my_account_net_battle_info_item_view_lyt_306px = 2131362523;
    public static final int my_account_net_battle_info_item_view_lyt_600px = 2131362524;
    public static final int my_account_net_battle_info_item_view_lyt_606px = 2131362522;
    public static final int my_account_net_battle_info_item_view_margin_left_50px = 2131362528;
    public static final int my_account_net_battle_info_item_view_up_lyt_height_70px = 2131362526;
    public static final int my_account_scancode__margintop_f6px = 2131362519;
    public static final int my_account_tv_name_margin_top_24px = 2131362516;
    public static final int my_account_tv_name_width_500px = 2131362517;
    /**
     * These bnet_result fields run in order from 2131362569 to 2131362591. Other bnet_result
     * fields, the player icons and the margins, sit lower at 2131362558 to 2131362568 and are
     * declared near the end. So this prefix covers 2131362558 to 2131362591 across two places in
     * the file.
     */
    public static final int bnet_result_margin_vertical_170px = 2131362569;
    public static final int bnet_result_margin_vertical_240px = 2131362570;
    public static final int bnet_result_tv_text_drawable_padding_10px = 2131362571;
    public static final int bnet_result_lyt_player_status_height_332px = 2131362572;
    public static final int bnet_result_lyt_player_rank_info_height_130px = 2131362573;
    public static final int bnet_result_lyt_frame_margin_top_345px = 2131362574;
    public static final int bnet_result_lyt_score_width_462px = 2131362575;
    public static final int bnet_result_iv_result_80px = 2131362576;
    public static final int bnet_result_iv_result_margin_f30px = 2131362577;
    public static final int bnet_result_iv_title_width_1240px = 2131362578;
    public static final int bnet_result_iv_title_height_206px = 2131362579;
    public static final int bnet_result_iv_title_anim_width_616px = 2131362580;
    public static final int bnet_result_iv_title_anim_height_243px = 2131362581;
    public static final int bnet_result_iv_title_content_width_460px = 2131362582;
    public static final int bnet_result_iv_title_content_height_206px = 2131362583;
    public static final int bnet_result_iv_me_width_96px = 2131362584;
    public static final int bnet_result_iv_me_height_88px = 2131362585;
    public static final int bnet_result_btn_back_to_lobby_width_410px = 2131362586;
    public static final int bnet_result_btn_back_to_lobby_height_130px = 2131362587;
    public static final int bnet_result_ready_ico_width_351px = 2131362588;
    public static final int bnet_result_ready_ico_height_278px = 2131362589;
    public static final int bnet_result_ready_ico_margin_top_222px = 2131362590;
    public static final int bnet_result_ready_ico_spacing_960px = 2131362591;
    /**
     * broadcast takes 2131362592 and 2131362593, and battle_net_tips follows at 2131362594 to
     * 2131362608. battle_net_tip_avatar_margintop_70 at 2131362597 ends in a bare figure and has
     * tip rather than tips in its prefix, so a prefix search for battle_net_tips misses it.
     */
    public static final int broadcast_width_980px = 2131362592;
    public static final int broadcast_height_74px = 2131362593;
    public static final int battle_net_tips_title_bar_width_214px = 2131362594;
    public static final int battle_net_tips_title_bar_height_92px = 2131362595;
    public static final int battle_net_tips_ico_width_420px = 2131362596;
    public static final int battle_net_tip_avatar_margintop_70 = 2131362597;
    public static final int battle_net_tips_btn_magin_bottom_30px = 2131362598;
    public static final int battle_net_tips_ico_height_480px = 2131362599;
    public static final int battle_net_tips_btn_width_880px = 2131362600;
    public static final int battle_net_tips_btn_height_152px = 2131362601;
    public static final int battle_net_tips_btn_width_426px = 2131362602;
    public static final int battle_net_tips_btn_height_150px = 2131362603;
    public static final int battle_net_tips_btns_margin_top_44px = 2131362604;
    public static final int battle_net_tips_btns_margin_top_10px = 2131362605;
    public static final int battle_net_tips_btns_width_940px = 2131362606;
    public static final int battle_net_tips_btns_margin_top_472px = 2131362607;
    public static final int battle_net_tips_btns_margin_top_642px = 2131362608;
    /**
     * focus_frame_fading_edge_width_32px holds 2131362609. file_option_dialog follows at
     * 2131362610 to 2131362617, including its three margins of 100px, 68px and 250px at 2131362614
     * to 2131362616.
     */
    public static final int focus_frame_fading_edge_width_32px = 2131362609;
    public static final int file_option_dialog_width_342px = 2131362610;
    public static final int file_option_dialog_width_512px = 2131362611;
    public static final int file_option_dialog_line_width_1px = 2131362612;
    public static final int file_option_dialog_height_1080px = 2131362613;
    public static final int file_option_dialog_margin_100px = 2131362614;
    public static final int file_option_dialog_margin_68px = 2131362615;
    public static final int file_option_dialog_margin_250px = 2131362616;
    public static final int file_option_dialog_bt_height_130px = 2131362617;
    /**
     * exercise_mode_setting takes 2131362618 to 2131362634 and then stops. Its last five fields,
     * declared directly below, resume at 2131362644 to 2131362648, after the toolbar's 2131362635
     * to 2131362643. The prefix is contiguous in the source but split in number.
     */
    public static final int exercise_mode_setting_item_bg_width_442px = 2131362618;
    public static final int exercise_mode_setting_item_bg_height_636px = 2131362619;
    public static final int exercise_mode_setting_item_margin_top_280px = 2131362620;
    public static final int exercise_mode_setting_item_margin_top_288px = 2131362621;
    public static final int exercise_mode_setting_item_margin_220px = 2131362622;
    public static final int exercise_mode_setting_item_margin_238px = 2131362623;
    public static final int exercise_mode_setting_item_bg_width_424px = 2131362624;
    public static final int exercise_mode_setting_item_bg_height_620px = 2131362625;
    public static final int exercise_mode_setting_forground_pic_width_776px = 2131362626;
    public static final int exercise_mode_setting_forground_pic_height_740px = 2131362627;
    public static final int exercise_mode_setting_forground_pic_width_580px = 2131362628;
    public static final int exercise_mode_setting_forground_pic_margin_168px = 2131362629;
    public static final int exercise_mode_setting_forground_pic_margin_64px = 2131362630;
    public static final int exercise_mode_setting_forground_mode_width_394px = 2131362631;
    public static final int exercise_mode_setting_forground_mode_height_320px = 2131362632;
    public static final int exercise_mode_setting_forground_mode_margin_280px = 2131362633;
    public static final int exercise_mode_setting_forground_mode_margin_436px = 2131362634;
    public static final int exercise_mode_setting_forground_layer_width_424px = 2131362644;
    public static final int exercise_mode_setting_forground_layer_height_310px = 2131362645;
    public static final int exercise_mode_setting_mode_tips_margin_374px = 2131362646;
    public static final int exercise_mode_setting_mode_tips_margin_50px = 2131362647;
    public static final int exercise_mode_setting_mode_tips_margin_32px = 2131362648;
    /**
     * bnet_result_item takes 2131362649 to 2131362662. player_index_icon_dia_92px and
     * player_index_icon_radius_46px are 2131362655 and 2131362656. The names pair a figure with
     * its half, but nothing in this class keeps the two stored sizes in step.
     */
    public static final int bnet_result_item_iv_avatar_width_200px = 2131362649;
    public static final int bnet_result_item_iv_avatar_height_200px = 2131362650;
    public static final int bnet_result_item_iv_avatar_margin_24px = 2131362651;
    public static final int bnet_result_item_tv_id_margin_bottom_36px = 2131362652;
    public static final int bnet_result_item_rl_frame_width_668px = 2131362653;
    public static final int bnet_result_item_rl_frame_height_248px = 2131362654;
    public static final int bnet_result_item_player_index_icon_dia_92px = 2131362655;
    public static final int bnet_result_item_player_index_icon_radius_46px = 2131362656;
    public static final int bnet_result_item_player_winner_bg_width_268px = 2131362657;
    public static final int bnet_result_item_player_winner_bg_height_142px = 2131362658;
    public static final int bnet_result_item_player_winner_bg_margin_right_60px = 2131362659;
    public static final int bnet_result_item_player_rlt_margintop_40px = 2131362660;
    public static final int bnet_result_item_player_rlt_marginleft_40px = 2131362661;
    public static final int bnet_result_item_player_margintop_15px = 2131362662;
    /**
     * battle_net_result takes 2131362663 to 2131362679, in order. vbg1_height_130px (2131362672)
     * and vbg1_height_130px_420px (2131362673) are distinct entries, and the second is not derived
     * from the first.
     */
    public static final int battle_net_result_brv_item_width_767px = 2131362663;
    public static final int battle_net_result_brv_item_height_318px = 2131362664;
    public static final int battle_net_result_brv_item_margin_top_248px = 2131362665;
    public static final int battle_net_result_vbg_height_124px = 2131362666;
    public static final int battle_net_result_vbg_margin_top_62px = 2131362667;
    public static final int battle_net_result_vbg2_height_240px = 2131362668;
    public static final int battle_net_result_vbg2_width_800px = 2131362669;
    public static final int battle_net_result_vbg2_margin_top_8px = 2131362670;
    public static final int battle_net_result_ryt_button_margin_top_52px = 2131362671;
    public static final int battle_net_result_vbg1_height_130px = 2131362672;
    public static final int battle_net_result_vbg1_height_130px_420px = 2131362673;
    public static final int battle_net_result_brv_margin_top_120px = 2131362674;
    public static final int battle_net_result_brv_margin_left_50px = 2131362675;
    public static final int battle_net_result_brv_margin_right_50px = 2131362676;
    public static final int battle_net_result_brv_margin_top_f30px = 2131362677;
    public static final int battle_net_result_effect_iv_width_750px = 2131362678;
    public static final int battle_net_result_effect_iv_height_750px = 2131362679;
    /**
     * battle_hall draws on two ranges: 2131362343 to 2131362481, and 2131362680 to 2131362713. The
     * declarations mix the two, so title_bar_image_width_360px is 2131362349 while the very next
     * line, width_338px, is 2131362680. No single bound test can pick out this prefix.
     */
    public static final int battle_hall_title_bar_image_width_360px = 2131362349;
    public static final int battle_hall_title_bar_image_width_338px = 2131362680;
    public static final int battle_hall_title_bar_image_height_150px = 2131362350;
    public static final int battle_hall_title_bar_image_width_140px = 2131362351;
    public static final int battle_hall_title_bar_image_height_74px = 2131362352;
    public static final int battle_hall_title_bar_margin_top_24px = 2131362371;
    public static final int battle_hall_title_bar_image_height_162px = 2131362681;
    public static final int battle_hall_header_margin_top_46px = 2131362682;
    public static final int battle_hall_header_margin_top_76px = 2131362412;
    public static final int battle_hall_avatar_size_166px = 2131362361;
    public static final int battle_hall_avatar_size_122px = 2131362362;
    public static final int battle_hall_avatar_size_114px = 2131362363;
    public static final int battle_hall_personal_info_item_height_532px = 2131362683;
    public static final int battle_hall_personal_info_first_height_88px = 2131362684;
    /**
     * personal_info heights jump between the two ranges. first_height_88px is 2131362684 and
     * first_height_60px is 2131362391. second_height_202px, 162px and 146px are 2131362685,
     * 2131362435 and 2131362392.
     */
    public static final int battle_hall_personal_info_first_height_60px = 2131362391;
    public static final int battle_hall_personal_info_second_height_202px = 2131362685;
    public static final int battle_hall_personal_info_second_height_162px = 2131362435;
    public static final int battle_hall_personal_info_second_height_146px = 2131362392;
    public static final int battle_hall_personal_info_third_height_54px = 2131362393;
    public static final int battle_hall_personal_info_four_height_142px = 2131362394;
    public static final int battle_hall_personal_info_margin_30px = 2131362686;
    public static final int battle_hall_personal_info_margin_16px = 2131362395;
    public static final int battle_hall_personal_info_margin_20px = 2131362396;
    public static final int battle_hall_personal_info_tendency_size_42px = 2131362397;
    public static final int battle_hall_personal_info_margin_26px = 2131362398;
    public static final int battle_hall_personal_info_win_top_width_153px = 2131362399;
    public static final int battle_hall_personal_info_win_top_height_38px = 2131362400;
    public static final int battle_hall_personal_info_win_bottom_width_153px = 2131362401;
    public static final int battle_hall_personal_info_win_bottom_height_66px = 2131362402;
    public static final int battle_hall_personal_info_win_lose_margin_12px = 2131362403;
    public static final int battle_hall_personal_info_win_lose_count_margin_top_6px = 2131362404;
    public static final int battle_hall_label_bg_corner_radius_20px = 2131362405;
    public static final int battle_hall_label_stroken_width_4px = 2131362406;
    public static final int battle_hall_personal_info_margin_right_140px = 2131362407;
    public static final int battle_hall_rapid_button_margin_right_120px = 2131362408;
    public static final int battle_hall_personal_info_margin_top_230px = 2131362409;
    public static final int battle_hall_content_margin_top_28px = 2131362410;
    public static final int battle_hall_header_margin_left_140px = 2131362411;
    public static final int battle_hall_rapid_button_width_374px = 2131362413;
    public static final int battle_hall_rapid_button_width_398px = 2131362414;
    public static final int battle_hall_rapid_button_height_136px = 2131362415;
    public static final int battle_hall_rapid_button_ico_size_100px = 2131362416;
    public static final int battle_hall_personal_info_cup_size_100px = 2131362417;
    public static final int battle_hall_personal_info_cup_margin_top_180px = 2131362418;
    public static final int battle_hall_personal_info_cup_margin_right_92px = 2131362419;
    public static final int battle_hall_online_user_info_item_width_1160px = 2131362424;
    public static final int battle_hall_online_user_info_item_height_150px = 2131362425;
    public static final int battle_hall_online_user_info_item_height_151px = 2131362426;
    /**
     * These four run downward: me_tag height 2131362439, me_tag width 2131362438, title height
     * 2131362437, title width 2131362436. Sorted by number, each title field comes before the
     * matching me_tag field.
     */
    public static final int battle_hall_daily_ranking_me_tag_height_110px = 2131362439;
    public static final int battle_hall_daily_ranking_me_tag_width_120px = 2131362438;
    public static final int battle_hall_daily_ranking_title_height_140px = 2131362437;
    public static final int battle_hall_daily_ranking_title_width_800px = 2131362436;
    public static final int battle_hall_battle_info_layout_height_230px = 2131362429;
    /**
     * daily_ranking_win_lose_width_84x ends in x rather than px and is kept as spelled. From this
     * field the next twenty lines run in order, 2131362440 to 2131362459.
     */
    public static final int battle_hall_daily_ranking_win_lose_width_84x = 2131362440;
    public static final int battle_hall_daily_ranking_win_lose_height_56px = 2131362441;
    public static final int battle_hall_daily_ranking_avatar_size_150px = 2131362442;
    public static final int battle_hall_daily_ranking_tendency_size_58px = 2131362443;
    public static final int battle_hall_daily_ranking_cup_size_70px = 2131362444;
    public static final int battle_hall_daily_ranking_item_width_1634px = 2131362445;
    public static final int battle_hall_daily_ranking_item_height_200px = 2131362446;
    public static final int battle_hall_daily_ranking_item_ranking_tv_margin_left_60px = 2131362447;
    public static final int battle_hall_daily_ranking_item_avatar_margin_left_216px = 2131362448;
    public static final int battle_hall_daily_ranking_item_name_margin_left_404px = 2131362449;
    public static final int battle_hall_daily_ranking_item_win_ico_margin_left_796px = 2131362450;
    public static final int battle_hall_daily_ranking_item_win_tv_margin_left_886px = 2131362451;
    public static final int battle_hall_daily_ranking_item_win_tv_margin_left_1125px = 2131362452;
    public static final int battle_hall_daily_ranking_item_lose_ico_margin_left_1038px = 2131362453;
    public static final int battle_hall_daily_ranking_item_lose_ico_margin_left_1130px = 2131362454;
    public static final int battle_hall_daily_ranking_item_winning_tv_margin_left_1244px = 2131362455;
    public static final int battle_hall_daily_ranking_item_winning_tv_margin_right_44px = 2131362456;
    public static final int battle_hall_daily_ranking_item_margin_left_80px = 2131362457;
    public static final int battle_hall_daily_ranking_find_more_margin_20px = 2131362458;
    public static final int battle_hall_daily_ranking_item_ranking_iv_size_100px = 2131362459;
    /**
     * count_down_timer takes 2131362460 to 2131362471, and no_rankings follows at 2131362472 to
     * 2131362475. The two number paddings, 20px and 16px, are 2131362469 and 2131362470.
     */
    public static final int battle_hall_count_down_timer_bottom_activity_width_1142px = 2131362460;
    public static final int battle_hall_count_down_timer_bottom_activity_height_222px = 2131362461;
    public static final int battle_hall_count_down_timer_top_tips_margin_top_60px = 2131362462;
    public static final int battle_hall_count_down_timer_timer_margin_top_58px = 2131362463;
    public static final int battle_hall_count_down_timer_timer_height_146px = 2131362464;
    public static final int battle_hall_count_down_timer_open_time_margin_top_46px = 2131362465;
    public static final int battle_hall_count_down_timer_activity_margin_top_68px = 2131362466;
    public static final int battle_hall_count_down_timer_margin_26px = 2131362467;
    public static final int battle_hall_count_down_timer_number_margin_8px = 2131362468;
    public static final int battle_hall_count_down_timer_number_padding_20px = 2131362469;
    public static final int battle_hall_count_down_timer_number_padding_16px = 2131362470;
    public static final int battle_hall_count_down_timer_number_margin_4px = 2131362471;
    public static final int battle_hall_no_rankings_ico_size_160px = 2131362472;
    public static final int battle_hall_no_rankings_magin_top_34px = 2131362473;
    public static final int battle_hall_no_rankings_width_1642px = 2131362474;
    public static final int battle_hall_no_rankings_height_728px = 2131362475;
    /**
     * online_user_name_max_width_304px is 2131362478 and ranking_item_margin_left_80px is
     * 2131362481. The ids between them, 2131362476, 477, 479 and 480, belong to fields declared
     * much further down.
     */
    public static final int battle_hall_online_user_name_max_width_304px = 2131362478;
    public static final int battle_hall_ranking_item_margin_left_80px = 2131362481;
    /**
     * viewpager_height_978px holds 2131362343, the lowest battle_hall id, even though many
     * battle_hall fields are declared above it. The next five fields follow in order up to
     * indicator_margin_bottom_84px at 2131362348.
     */
    public static final int battle_hall_viewpager_height_978px = 2131362343;
    public static final int battle_hall_circleindicator_margin_top_10px = 2131362344;
    public static final int battle_hall_circleindicator_radius_9px = 2131362345;
    public static final int battle_hall_bottom_height_60px = 2131362346;
    public static final int battle_hall_indicator_radius_20px = 2131362347;
    public static final int battle_hall_indicator_margin_bottom_84px = 2131362348;
    public static final int battle_hall_title_bar_margin_left_32px = 2131362353;
    public static final int battle_hall_online_player_margin_top_54px = 2131362354;
    public static final int battle_hall_online_player_margin_top_44px = 2131362355;
    public static final int battle_hall_title_bar_number_width_52px = 2131362356;
    public static final int battle_hall_title_bar_number_height_76px = 2131362357;
    public static final int battle_hall_title_bar_number_margin_left_6px = 2131362358;
    public static final int battle_hall_content_bar_width_1210px = 2131362359;
    public static final int battle_hall_content_bar_height_730px = 2131362360;
    public static final int battle_hall_first_player_name_margin_left_42px = 2131362364;
    public static final int battle_hall_first_player_avatar_margin_left_68px = 2131362365;
    public static final int battle_hall_first_player_name_margin_top_30px = 2131362366;
    public static final int battle_hall_player_max_width_192px = 2131362367;
    public static final int battle_hall_player_max_width_272px = 2131362368;
    public static final int battle_hall_player_max_width_278px = 2131362369;
    public static final int battle_hall_title_bar_tag_size_100px = 2131362370;
    public static final int battle_hall_title_bar_height_214px = 2131362372;
    public static final int battle_hall_title_bar_width_1162px = 2131362373;
    public static final int battle_hall_title_bar_middle_vs_width_160px = 2131362374;
    public static final int battle_hall_title_bar_middle_vs_height_100px = 2131362375;
    /**
     * content_item runs from 2131362376 to 2131362389. Among the margin_left fields, 760px
     * (2131362386) is declared before 720px (2131362387), so the id order and the order of the
     * figures in the names differ at that point.
     */
    public static final int battle_hall_content_item_avatar_size_112px = 2131362376;
    public static final int battle_hall_content_item_victory_width_84px = 2131362377;
    public static final int battle_hall_content_item_victory_height_56px = 2131362378;
    public static final int battle_hall_content_item_online_width_182px = 2131362379;
    public static final int battle_hall_content_item_online_height_56px = 2131362380;
    public static final int battle_hall_content_item_height_150px = 2131362381;
    public static final int battle_hall_content_item_margin_left_20px = 2131362382;
    public static final int battle_hall_content_item_margin_left_160px = 2131362383;
    public static final int battle_hall_content_item_margin_left_536px = 2131362384;
    public static final int battle_hall_content_item_margin_left_628px = 2131362385;
    public static final int battle_hall_content_item_margin_left_760px = 2131362386;
    public static final int battle_hall_content_item_margin_left_720px = 2131362387;
    public static final int battle_hall_content_item_margin_left_850px = 2131362388;
    public static final int battle_hall_content_item_margin_left_976px = 2131362389;
    public static final int battle_hall_personal_info_item_width_410px = 2131362390;
    public static final int battle_hall_battle_info_listview_margin_top_10px = 2131362420;
    public static final int battle_hall_battle_info_listview_margin_top_15px = 2131362421;
    public static final int battle_hall_rapid_button_bg_width_450px = 2131362422;
    public static final int battle_hall_rapid_button_bg_height_208px = 2131362423;
    public static final int battle_hall_content_online_person_listview_height_456px = 2131362427;
    public static final int battle_hall_broadcast_region_height_60px = 2131362428;
    public static final int battle_hall_battle_info_score_layout_width_208px = 2131362430;
    public static final int battle_hall_battle_info_content_to_avatar_margin_24px = 2131362431;
    public static final int battle_hall_main_buttons_margin_top_660px = 2131362432;
    public static final int battle_hall_exercise_buttons_margin_top_24px = 2131362433;
    public static final int battle_hall_personal_info_ico_size_230px = 2131362434;
    public static final int battle_hall_ranking_item_name_max_width_264px = 2131362476;
    public static final int battle_hall_personal_info_daily_margin_top_8px = 2131362477;
    public static final int battle_hall_ranking_listview_margin_left_66px = 2131362479;
    public static final int battle_hall_ranking_listview_margin_top_24px = 2131362480;
    /**
     * This is the last battle_hall stretch: 2131362687 to 2131362713, in order, ending with
     * battle_info_margin_66px. The next higher id, 2131362714, belongs to bnet_pic_prompt below.
     */
    public static final int battle_hall_avatar_size_128px = 2131362687;
    public static final int battle_hall_personal_info_margin_24px = 2131362688;
    public static final int battle_hall_personal_info_margin_28px = 2131362689;
    public static final int battle_hall_personal_info_margin_12px = 2131362690;
    public static final int battle_hall_personal_info_margin_48px = 2131362691;
    public static final int battle_hall_personal_info_margin_40px = 2131362692;
    public static final int battle_hall_top_score_ico_width_142px = 2131362693;
    public static final int battle_hall_top_score_ico_height_52px = 2131362694;
    public static final int battle_hall_main_buttons_margin_top_794px = 2131362695;
    public static final int battle_hall_rapid_button_height_160px = 2131362696;
    public static final int battle_hall_daily_ranking_top_history_width_160px = 2131362697;
    public static final int battle_hall_player_layout_width_156px = 2131362698;
    public static final int battle_hall_player_layout_height_192px = 2131362699;
    public static final int battle_hall_player_layout_margin_15px = 2131362700;
    public static final int battle_hall_player_layout_margin_38px = 2131362701;
    public static final int battle_hall_player_avatar_size_132x = 2131362702;
    public static final int battle_hall_player_ico_size_55px = 2131362703;
    public static final int battle_hall_player_avatar_margin_20px = 2131362704;
    public static final int battle_hall_battle_info_break_ico_width_256px = 2131362705;
    public static final int battle_hall_battle_info_break_ico_height_214px = 2131362706;
    public static final int battle_hall_battle_info_break_ico_margin_62px = 2131362707;
    public static final int battle_hall_content_item_top_score_width_160px = 2131362708;
    public static final int battle_hall_content_item_top_score_height_56px = 2131362709;
    public static final int battle_hall_content_item_margin_left_690px = 2131362710;
    public static final int battle_hall_battle_info_margin_14px = 2131362711;
    public static final int battle_hall_battle_info_margin_36px = 2131362712;
    public static final int battle_hall_battle_info_margin_66px = 2131362713;
    /**
     * modif_nick_name takes 2131362482 to 2131362493, and the avatar fields below take 2131362494
     * to 2131362509. Together they fill the numbers between battle_hall's 2131362481 and
     * my_account's 2131362510.
     */
    public static final int modif_nick_name_tv_title_marginleft_836px = 2131362482;
    public static final int modif_nick_name_hfvrty_content_margintop_126px = 2131362483;
    public static final int modif_nick_name_ll_name_marginleft_519px = 2131362484;
    public static final int modif_nick_name_hfvrty_content_width_670px = 2131362485;
    public static final int modif_nick_name_hfvrty_content_height_272px = 2131362486;
    public static final int modif_nick_name_et_name_width_620px = 2131362487;
    public static final int modif_nick_name_et_name_height_112x = 2131362488;
    public static final int modif_nick_name_et_name_margin_10px = 2131362489;
    public static final int modif_nick_name_et_name_pending_5px = 2131362490;
    public static final int modif_nick_name_bt_submit_modif_margintop_28px = 2131362491;
    public static final int modif_nick_name_iv_scancode_width_250px = 2131362492;
    public static final int modif_nick_name_iv_scancode_height_236px = 2131362493;
    public static final int modif_account_avatar_select_magintop_58px = 2131362494;
    public static final int modif_account_avatar_92px = 2131362495;
    public static final int modif_account_avatar_paddingleft_50px = 2131362496;
    public static final int modif_account_icon_gv_icon_list_marginleft_140px = 2131362497;
    public static final int modif_avatar_hfr_content_margintop_30px = 2131362498;
    public static final int modify_avatar_item_riv_width_374px = 2131362499;
    public static final int modify_avatar_item_llt_width_379px = 2131362500;
    public static final int modify_avatar_item_riv_height_374px = 2131362501;
    public static final int modif_account_icon_gv_icon_list_columnWidth_376px = 2131362502;
    public static final int modify_avatar_space_40px = 2131362503;
    public static final int modif_account_icon_gv_icon_list_hspace_20px = 2131362504;
    public static final int modif_account_icon_gv_icon_list_vspace_40px = 2131362505;
    public static final int modif_avatar_cgv_content_marginbootom_75px = 2131362506;
    public static final int modif_avatar_cgv_content_marginleft_130px = 2131362507;
    public static final int modif_avatar_cgv_content_margintop_180px = 2131362508;
    public static final int modif_avatar_cgv_item_Border_wide_5px = 2131362509;
    /**
     * The fba_bnet fields take 2131362532 to 2131362545, in order. The p1_ping and p1_icon heights
     * are both 80px by name but are two entries, 2131362537 and 2131362541.
     */
    public static final int fba_bnet_lyt_top_status_height_122px = 2131362532;
    public static final int fba_bnet_lyt_top_status_player_width_300px = 2131362533;
    public static final int fba_bnet_lyt_top_status_player_height_90px = 2131362534;
    public static final int fba_bnet_lyt_top_status_player_margin_20px = 2131362535;
    public static final int fba_bnet_iv_p1_ping_width_104px = 2131362536;
    public static final int fba_bnet_iv_p1_ping_height_80px = 2131362537;
    public static final int fba_bnet_view_line_1px = 2131362538;
    public static final int fba_bnet_view_line_margin_2px = 2131362539;
    public static final int fba_bnet_iv_p1_icon_width_110px = 2131362540;
    public static final int fba_bnet_iv_p1_icon_height_80px = 2131362541;
    public static final int fba_bnet_lyt_p1_margin_20px = 2131362542;
    public static final int fba_bnet_tv_p1_name_max_width_330px = 2131362543;
    public static final int fba_bnet_iv_challenger_text_width_1340px = 2131362544;
    public static final int fba_bnet_iv_challenger_text_height_180px = 2131362545;
    /**
     * bnet_player_status fills 2131362546 to 2131362557 out of order. loading height is 2131362547
     * and loading width is 2131362546. logo height is 2131362557 and logo width is 2131362556.
     * iv_player_icon_154px (2131362552) comes before lyt_player_icon_bg_158px (2131362551).
     */
    public static final int bnet_player_status_iv_loading_height_420px = 2131362547;
    public static final int bnet_player_status_iv_loading_width_420px = 2131362546;
    public static final int bnet_player_status_iv_logo_height_80px = 2131362557;
    public static final int bnet_player_status_iv_logo_width_110px = 2131362556;
    public static final int bnet_player_status_iv_player_icon_154px = 2131362552;
    public static final int bnet_player_status_lyt_player_icon_bg_158px = 2131362551;
    public static final int bnet_player_status_margin_horizontal_40px = 2131362553;
    public static final int bnet_player_status_margin_vertical_30px = 2131362554;
    public static final int bnet_player_status_padding_18px = 2131362548;
    public static final int bnet_player_status_padding_30px = 2131362549;
    public static final int bnet_player_status_tv_margin_bottom_30px = 2131362550;
    public static final int bnet_player_status_tv_text_drawable_padding_10px = 2131362555;
    /**
     * bnet_pic_prompt lists its height, 2131362715, before its width, 2131362714. These two ids
     * come directly after battle_hall's last value, 2131362713.
     */
    public static final int bnet_pic_prompt_animationIv_height_520px = 2131362715;
    public static final int bnet_pic_prompt_animationIv_width_759px = 2131362714;
    /**
     * iv_player_icon_154px is 2131362559 and lyt_player_icon_bg_158px is 2131362558, the same
     * crossed order as the bnet_player_status pair. The margins then run from 2131362560 to
     * 2131362568, directly below the bnet_result run that starts at 2131362569.
     */
    public static final int bnet_result_iv_player_icon_154px = 2131362559;
    public static final int bnet_result_lyt_player_icon_bg_158px = 2131362558;
    public static final int bnet_result_margin_horizontal_10px = 2131362560;
    public static final int bnet_result_margin_horizontal_20px = 2131362561;
    public static final int bnet_result_margin_horizontal_40px = 2131362562;
    public static final int bnet_result_margin_horizontal_98px = 2131362563;
    public static final int bnet_result_margin_vertical_30px = 2131362564;
    public static final int bnet_result_margin_vertical_50px = 2131362565;
    public static final int bnet_result_margin_vertical_60px = 2131362566;
    public static final int bnet_result_margin_vertical_40px = 2131362567;
    public static final int bnet_result_margin_vertical_70px = 2131362568;
    /**
     * battle_prepare_item_view takes 2131362716 to 2131362738, in order. Its two no-player
     * layouts, 392/588 and 386/582, are 2131362716 with 2131362717, and 2131362718 with
     * 2131362719.
     */
    public static final int battle_prepare_item_view_lyt_no_player_width_392px = 2131362716;
    public static final int battle_prepare_item_view_lyt_no_player_height_588px = 2131362717;
    public static final int battle_prepare_item_view_lyt_no_player_width_386px = 2131362718;
    public static final int battle_prepare_item_view_lyt_no_player_height_582px = 2131362719;
    public static final int battle_prepare_item_view_margin_38px = 2131362720;
    public static final int battle_prepare_item_view_margin_18px = 2131362721;
    public static final int battle_prepare_item_view_margin_20px = 2131362722;
    public static final int battle_prepare_item_view_margin_32px = 2131362723;
    public static final int battle_prepare_item_view_iv_player_avatar_border_2px = 2131362724;
    public static final int battle_prepare_item_view_iv_avatar_width_266px = 2131362725;
    public static final int battle_prepare_item_view_iv_host_tag_width_160px = 2131362726;
    public static final int battle_prepare_item_view_iv_ready_width_190px = 2131362727;
    public static final int battle_prepare_item_view_iv_ready_height_78px = 2131362728;
    public static final int battle_prepare_item_view_tv_kick_out_height_120px = 2131362729;
    public static final int battle_prepare_item_view_lyt_index_height_68px = 2131362730;
    public static final int battle_prepare_item_view_iv_index_width_55px = 2131362731;
    public static final int battle_prepare_item_view_iv_index_height_40px = 2131362732;
    public static final int battle_prepare_item_view_iv_ping_width_52px = 2131362733;
    public static final int battle_prepare_item_view_iv_ping_height_40px = 2131362734;
    public static final int battle_prepare_item_view_lyt_index_width_185px = 2131362735;
    public static final int battle_prepare_item_view_tv_waiting_tired_hint_height_104px = 2131362736;
    public static final int battle_prepare_item_view_tv_me_tag_width_82px = 2131362737;
    public static final int battle_prepare_item_view_tv_me_tag_height_68px = 2131362738;
    /**
     * bnet_level_mode_prepare takes 2131362739 to 2131362746. Its btn width 410px and height 130px
     * are 2131362745 and 2131362746, separate from bnet_result_btn_back_to_lobby at 2131362586 and
     * 2131362587.
     */
    public static final int bnet_level_mode_prepare_margin_70px = 2131362739;
    public static final int bnet_level_mode_prepare_margin_54px = 2131362740;
    public static final int bnet_level_mode_prepare_margin_28px = 2131362741;
    public static final int bnet_level_mode_prepare_margin_88px = 2131362742;
    public static final int bnet_level_mode_prepare_margin_64px = 2131362743;
    public static final int bnet_level_mode_prepare_margin_72px = 2131362744;
    public static final int bnet_level_mode_prepare_btn_width_410px = 2131362745;
    public static final int bnet_level_mode_prepare_btn_height_130px = 2131362746;
    /**
     * The default indicator fields take 2131362747 to 2131362759. Their names carry no figure.
     * default_title_indicator_top_padding, at 2131362759, holds the largest value in the class,
     * 967 above the first field.
     */
    public static final int default_circle_indicator_radius = 2131362747;
    public static final int default_circle_indicator_stroke_width = 2131362748;
    public static final int default_line_indicator_line_width = 2131362749;
    public static final int default_line_indicator_gap_width = 2131362750;
    public static final int default_line_indicator_stroke_width = 2131362751;
    public static final int default_title_indicator_clip_padding = 2131362752;
    public static final int default_title_indicator_footer_line_height = 2131362753;
    public static final int default_title_indicator_footer_indicator_height = 2131362754;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131362755;
    public static final int default_title_indicator_footer_padding = 2131362756;
    public static final int default_title_indicator_text_size = 2131362757;
    public static final int default_title_indicator_title_padding = 2131362758;
    public static final int default_title_indicator_top_padding = 2131362759;
}
