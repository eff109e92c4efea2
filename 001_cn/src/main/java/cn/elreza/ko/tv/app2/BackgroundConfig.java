/*
 * Describes a hall background as an image file name, an identifying number, a root layout resource
 * and a mode. Each static factory returns a new, fully set instance, and toString prints it for
 * logs.
 */
package cn.elreza.ko.tv.app2;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

/**
 * 大厅背景配置
 */
public class BackgroundConfig {

    private static final Logger LOG = Logger.getLogger(BackgroundConfig.class);

    /**
     * 背景图片名
     */
    public String image;

    /**
     * 标识ID
     */
    public int id;

    /**
     * 根布局ID
     */
    public int layout;

    /**
     * 模式
     */
    public int mode = 5;

    /**
     * 创建"游戏中心"背景
     */
    public static BackgroundConfig createMainBackground() {
        BackgroundConfig config = new BackgroundConfig();
        config.image = "vs_bg_main.jpg";
        config.id = 100011;
        config.layout = R.layout.ko_battle_hall_activity;
        config.mode = 5;
        return config;
    }

    /**
     * 创建"三国"背景
     */
    public static BackgroundConfig createSanguoBackground() {
        BackgroundConfig config = new BackgroundConfig();
        config.image = "vs_bg_main_sanguo.jpg";
        config.id = 101923;
        config.layout = R.layout.ko_battle_hall_activity;
        // This background uses mode 3, not the field default of 5, so the factory must set it
        // explicitly.
        config.mode = 3;
        return config;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints as {id,image,layout}. The mode is left out, so two configs that differ only in
        // mode print the same.
        builder.append('{').append(id).append("," + image).append("," + layout).append('}');
        return builder.toString();
    }
}
