/*
 * Holds per-game meta information parsed by Gson: mostly numeric values in wrapper objects, plus
 * background and top image URLs. It has no behaviour of its own, and callers read the public
 * fields directly.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;

/**
 * 游戏元信息
 */
public class GameMeta implements Serializable {

    /**
     * 类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * 游戏位置
     */
    @SerializedName("position")
    public IntValue position;

    /**
     * 游戏字节大小
     */
    @SerializedName("size")
    public LongValue size;

    /**
     * 游戏 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 游戏安装进度
     */
    @SerializedName("rate")
    public FloatValue rate;

    /**
     * bplusx 标记
     */
    @SerializedName("bplusx")
    public IntValue bPlusX;

    /**
     * 功能按键数量
     */
    @SerializedName("numofbutton")
    public IntValue numOfButton;

    /**
     * 背景图片
     */
    @SerializedName("bg_img")
    public String bgImg;

    /**
     * 上层图片
     */
    @SerializedName("top_img")
    public String topImg;

    /**
     * 游戏压缩前真实大小
     */
    @SerializedName("source_size")
    public LongValue sourceSize;

    /**
     * 游戏播放类型
     */
    @SerializedName("playtype")
    public IntValue playType;

    /**
     * Creates every wrapper so that none is null when its key is missing from the JSON. playType
     * is built with 1, the same default GameDetail and GameSummary use, while bgImg and topImg
     * stay null.
     */
    public GameMeta() {
        this.type = new IntValue();
        this.position = new IntValue();
        this.size = new LongValue();
        this.id = new IntValue();
        this.rate = new FloatValue();
        this.bPlusX = new IntValue();
        this.numOfButton = new IntValue();
        this.sourceSize = new LongValue();
        this.playType = new IntValue(1);
    }
}
