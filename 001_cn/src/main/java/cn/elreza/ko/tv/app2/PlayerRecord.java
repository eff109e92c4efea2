/*
 * Holds one player's tally as strings decoded by Gson: nickname, avatar URL, and loss and win
 * counts. The counts are kept as text, so callers must parse them before doing any arithmetic.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;

/**
 * 统计对战玩家
 */
public class PlayerRecord implements Serializable {

    private static final Logger LOG = Logger.getLogger(PlayerRecord.class);

    /**
     * 玩家昵称
     */
    @SerializedName("nickname")
    public String nickname;

    /**
     * 头像URL
     */
    @SerializedName("url")
    public String url;

    /**
     * 战败次数
     */
    @SerializedName("lose")
    public String lose;

    /**
     * 胜利次数
     */
    @SerializedName("win")
    public String win;
}
