/*
 * Represents one game entry in search results, decoded by Gson into a numeric id plus string
 * fields for the names, the image URL and the run_flat value.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 搜索结果中的游戏
 */
public class GameSimple implements Serializable {

    private static final Logger LOG = Logger.getLogger(GameSimple.class);

    /**
     * 游戏 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 中文名
     */
    @SerializedName("zh_name")
    public String zhName;

    /**
     * 英文名
     */
    @SerializedName("en_name")
    public String enName;

    /**
     * 图片 URL
     */
    @SerializedName("img_url")
    public String imgUrl;

    /**
     * run_flat 标记
     */
    @SerializedName("run_flat")
    public String runFlat;

    /**
     * Only id needs a default object; the string fields stay null when their keys are absent.
     */
    public GameSimple() {
        this.id = new IntValue();
    }
}
