/*
 * Holds a user's overall statistics parsed by Gson. Counters are numeric wrappers, while
 * checkpoint and score values arrive as strings. Two sets of win, loss, draw and escape counters
 * come from different keys, such as "win_total" and "total_win". The code does not relate the two
 * sets, so a reader must pick the one the response actually fills.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 用户数据统计信息
 */
public class UserStats implements Serializable {

    private static final Logger LOG = Logger.getLogger(UserStats.class);

    /**
     * 胜利总数
     */
    @SerializedName("win_total")
    public IntValue winTotal;

    /**
     * 输了总数
     */
    @SerializedName("losed_total")
    public IntValue losedTotal;

    /**
     * 平局总数
     */
    @SerializedName("draw_total")
    public IntValue drawTotal;

    /**
     * 逃跑总数
     */
    @SerializedName("escape_total")
    public IntValue escapeTotal;

    /**
     * 总计胜负记录
     */
    @SerializedName("total_count")
    public IntValue totalCount;

    /**
     * 当前用户完成的通关情况
     */
    @SerializedName("total_checkpoint")
    public String totalCheckpoint;

    /**
     * 当前用户获得的最高分数
     */
    @SerializedName("max_score")
    public String maxScore;

    /**
     * 当前用户今天获得的最高分数
     */
    @SerializedName("today_max_score")
    public String todayMaxScore;

    /**
     * 当前用户的排名
     */
    @SerializedName("ranking")
    public IntValue ranking;

    /**
     * 当前用户是否有战绩
     */
    @SerializedName("is_flag")
    public IntValue isFlag;

    /**
     * 胜利次数
     */
    @SerializedName("total_win")
    public IntValue totalWin;

    /**
     * 失败次数
     */
    @SerializedName("total_losed")
    public IntValue totalLosed;

    /**
     * 平局次数
     */
    @SerializedName("total_draw")
    public IntValue totalDraw;

    /**
     * 逃跑次数
     */
    @SerializedName("total_escape")
    public IntValue totalEscape;

    /**
     * 总数
     */
    @SerializedName("total")
    public IntValue total;

    /**
     * Creates all twelve wrappers so each counter can be read even when its key is missing. The
     * three string fields, totalCheckpoint, maxScore and todayMaxScore, stay null in that case.
     */
    public UserStats() {
        this.winTotal = new IntValue();
        this.losedTotal = new IntValue();
        this.drawTotal = new IntValue();
        this.escapeTotal = new IntValue();
        this.totalCount = new IntValue();
        this.ranking = new IntValue();
        this.isFlag = new IntValue();
        this.totalWin = new IntValue();
        this.totalLosed = new IntValue();
        this.totalDraw = new IntValue();
        this.totalEscape = new IntValue();
        this.total = new IntValue();
    }
}
