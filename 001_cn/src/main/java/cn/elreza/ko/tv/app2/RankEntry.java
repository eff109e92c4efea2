/*
 * Holds one leaderboard row parsed by Gson: nickname, avatar URL and best score, all as strings.
 * The class does not implement Serializable.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.log.Logger;

/**
 * 排行信息
 */
public class RankEntry {

    private static final Logger LOG = Logger.getLogger(RankEntry.class);

    /**
     * 昵称
     */
    @SerializedName("nickname")
    public String nickname;

    /**
     * 头像URL
     */
    @SerializedName("url")
    public String url;

    /**
     * 游戏最高分
     */
    @SerializedName("maxscore")
    public String maxScore;
}
