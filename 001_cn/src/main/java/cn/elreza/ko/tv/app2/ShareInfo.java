/*
 * Holds share content parsed by Gson: a nickname, an avatar URL from the "img" key, and the share
 * text.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    /**
     * 昵称
     */
    @SerializedName("name")
    public String name;

    /**
     * 头像URL
     */
    @SerializedName("img")
    public String imageUrl;

    /**
     * 分享内容
     */
    @SerializedName("info")
    public String info;
}
