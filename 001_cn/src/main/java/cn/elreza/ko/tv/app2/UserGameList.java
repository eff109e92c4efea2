/*
 * Holds a user's id together with one UserGameStats entry per game, as parsed by Gson.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 用户所有游戏的统计记录
 */
public class UserGameList implements Serializable {

    private static final Logger LOG = Logger.getLogger(UserGameList.class);

    /**
     * 用户 ID
     */
    @SerializedName("user_id")
    public IntValue userId;

    /**
     * 查询用户获得的游戏结果统计信息列表
     */
    @SerializedName("list")
    public UserGameStats[] list;

    /**
     * Only userId is created up front; list stays null when the response has no "list" key.
     */
    public UserGameList() {
        this.userId = new IntValue();
    }
}
