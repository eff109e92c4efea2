package cn.elreza.ko.tv.misc;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageLoader;

/**
 * pre loader images.
 * 
 */
public class ImagePreloader {
    /** game operation. */
    public static final String operationArcUri = "drawable://" + R.drawable.ko_pic_game_operation_arc;
    /** game operation. */
    public static final String operationFcUri = "drawable://" + R.drawable.ko_pic_game_operation_fc;
    /** game operation. */
    public static final String operationGbaUri = "drawable://" + R.drawable.ko_pic_game_operation_gba;
    /** game operation. */
    public static final String operationPspUri = "drawable://" + R.drawable.ko_pic_game_operation_psp;

    /**
     * preload Images.
     */
    public static final void preloadImages() {
        /** qr - more */
        ImageLoader.getInstance().preload("http://tv.example/images/qrcode/pic_info_handle_code_zh_cn.png");
        ImageLoader.getInstance().preload("http://tv.example/images/qrcode/pic_info_handle_code_en_us.png");

        /** gamepad tip - less */
        ImageLoader.getInstance().preload("http://emres.example/public/ico_my_gamepad_disable_foc_1.png");
        ImageLoader.getInstance().preload("http://emres.example/public/ico_my_gamepad_disable_foc_1_en_us.png");

        /** gamepad tip - battle */
        ImageLoader.getInstance().preload("/public/pic_prompt_nohandle_1.png");
        ImageLoader.getInstance().preload("/public/pic_prompt_nohandle_en.png");

        /** game operation. */
        ImageLoader.getInstance().preload(operationArcUri);
        ImageLoader.getInstance().preload(operationFcUri);
        ImageLoader.getInstance().preload(operationGbaUri);
        ImageLoader.getInstance().preload(operationPspUri);

        /** ad - more */
        ImageLoader.getInstance().preload("pic_topic_more.png");
        ImageLoader.getInstance().preload("http://tv.example/images/ad_com.png");

        /** top tabs */
        ImageLoader.getInstance().preload("bg_mygame.png");
        // Like the ad image above, these are bare file names with no scheme or path. How they
        // resolve is up to ImageLoader.
        ImageLoader.getInstance().preload("bg_hot.png");
        ImageLoader.getInstance().preload("bg_search.png");
    }
}
