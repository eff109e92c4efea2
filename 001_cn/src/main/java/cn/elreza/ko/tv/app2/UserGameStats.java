/*
 * Holds one user's statistics for a single game, parsed by Gson. Apart from the game id, every
 * count and score is kept as the string received. Callers must parse these values before comparing
 * or adding them, and must expect null when a key is absent.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 用户某个游戏的统计记录
 */
public class UserGameStats implements Serializable {

    private static final Logger LOG = Logger.getLogger(UserGameStats.class);

    /**
     * 游戏 ID
     */
    @SerializedName("game_id")
    public IntValue gameId;

    /**
     * 总共胜利次数
     */
    @SerializedName("win_total")
    public String winTotal;

    /**
     * 总共失败次数
     */
    @SerializedName("losed_total")
    public String losedTotal;

    /**
     * 总共游戏场次数
     */
    @SerializedName("total_count")
    public String totalCount;

    /**
     * KO 时间
     */
    @SerializedName("ko_time_total")
    public String koTimeTotal;

    /**
     * 总共通关的关卡数
     */
    @SerializedName("total_checkpoint")
    public String totalCheckpoint;

    /**
     * 历史最大游戏分数
     */
    @SerializedName("history_max_score")
    public String historyMaxScore;

    /**
     * 战胜记录
     */
    @SerializedName("victories")
    public String victories;

    /**
     * 当前用户今日游戏胜利总数
     */
    @SerializedName("today_win_total")
    public String todayWinTotal;

    /**
     * 一天失败总数
     */
    @SerializedName("today_losed_total")
    public String todayLosedTotal;

    /**
     * 当前用户今日游戏最大分数
     */
    @SerializedName("today_max_score")
    public String todayMaxScore;

    /**
     * gameId is the only wrapper and the only field given a default; the ten string fields start
     * null.
     */
    public UserGameStats() {
        this.gameId = new IntValue();
    }
}
