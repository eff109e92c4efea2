/*
 * Describes the occupants of a room as decoded by Gson: up to four seats, each with a user id,
 * nickname and avatar URL, plus a room status. Seats 1 and 3 are marked as left and seats 2 and 4
 * as right. No constructor sets defaults, so a seat whose keys are absent keeps null fields. The
 * status is text, so compare it as a string, not a number.
 */
package cn.elreza.ko.tv.app2;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;

/**
 * 房间玩家
 */
public class RoomPlayers implements Serializable {

    @SuppressLint("unused")
    private static final Logger LOG = Logger.getLogger(RoomPlayers.class);

    /**
     * 玩家1的用户 ID(左)
     */
    @SerializedName("uid1")
    public String uid1;

    /**
     * 玩家1的用户昵称(左)
     */
    @SerializedName("nick1")
    public String nick1;

    /**
     * 玩家1的头像URL(左)
     */
    @SerializedName("icon1")
    public String icon1;

    /**
     * 玩家2的用户 ID(右)
     */
    @SerializedName("uid2")
    public String uid2;

    /**
     * 玩家2的用户昵称(右)
     */
    @SerializedName("nick2")
    public String nick2;

    /**
     * 玩家2的头像URL(右)
     */
    @SerializedName("icon2")
    public String icon2;

    /**
     * 玩家3的用户 ID(左)
     */
    @SerializedName("uid3")
    public String uid3;

    /**
     * 玩家3的用户昵称(左)
     */
    @SerializedName("nick3")
    public String nick3;

    /**
     * 玩家3的头像URL(左)
     */
    @SerializedName("icon3")
    public String icon3;

    /**
     * 玩家4的用户 ID(右)
     */
    @SerializedName("uid4")
    public String uid4;

    /**
     * 玩家4的用户昵称(右)
     */
    @SerializedName("nick4")
    public String nick4;

    /**
     * 玩家4的头像URL(右)
     */
    @SerializedName("icon4")
    public String icon4;

    /**
     * 房间状态
     */
    @SerializedName("status")
    public String status;


}
