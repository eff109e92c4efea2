package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户图像信息
 */
public class AvatarInfo implements Serializable {

    /**
     * 用户icon
     */
    @SerializedName("figure_url")
    public String avatarUrl;

}
