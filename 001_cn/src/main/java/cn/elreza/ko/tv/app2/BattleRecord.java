/*
 * Holds one match record decoded by Gson, with each field bound to the JSON key in its annotation.
 * Numeric values sit in wrapper objects from the net layer, and the constructor creates those
 * wrappers up front.
 */
package cn.elreza.ko.tv.app2;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;

/**
 * 对战记录
 */
public class BattleRecord implements Serializable {

    @SuppressLint("unused")
    private static final Logger LOG = Logger.getLogger(BattleRecord.class);

    /**
     * 对战回合数
     */
    @SerializedName("seqid")
    public IntValue seqId;

    /**
     * 对战记录类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * 描述信息
     */
    @SerializedName("comment")
    public String comment;

    /**
     * 比分
     */
    @SerializedName("score")
    public String score;

    /**
     * 左侧方玩家头像 URL
     */
    @SerializedName("p1url")
    public String p1Url;

    /**
     * 右侧方玩家头像 URL
     */
    @SerializedName("p2url")
    public String p2Url;

    /**
     * 左侧方玩家胜率
     */
    @SerializedName("p1rate")
    public FloatValue p1Rate;

    /**
     * 右侧方玩家胜率
     */
    @SerializedName("p2rate")
    public FloatValue p2Rate;

    /**
     * 游戏 ID
     */
    @SerializedName("gameid")
    public String gameId;

    /**
     * Gson builds instances through this no-argument constructor, so the four wrappers are
     * non-null and stay in place when their keys are absent. The String fields stay null in that
     * case.
     */
    public BattleRecord() {
        this.seqId = new IntValue();
        this.type = new IntValue();
        this.p1Rate = new FloatValue();
        this.p2Rate = new FloatValue();
    }
}
