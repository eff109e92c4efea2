/*
 * Holds the short summary of a game decoded by Gson: names, subtitle, online text, icon URL and
 * size. Callers read the public fields directly.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;

/**
 * 游戏基础信息
 */
public class GameSummary implements Serializable {

    /**
     * 类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * 游戏 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 游戏名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 游戏名称(英文)
     */
    @SerializedName("en_name")
    public String enName;

    /**
     * 在线信息
     */
    @SerializedName("online")
    public String online;

    /**
     * 副标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 图标 URL
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * 游戏字节大小
     */
    @SerializedName("size")
    public LongValue size;

    /**
     * 游戏播放类型
     */
    @SerializedName("playtype")
    public IntValue playType;

    /**
     * Creates the four wrappers. playType is built with 1, so a summary without a "playtype" key
     * still carries 1, as GameDetail and GameMeta do.
     */
    public GameSummary() {
        this.type = new IntValue();
        this.id = new IntValue();
        this.size = new LongValue();
        this.playType = new IntValue(1);
    }
}
