/*
 * Holds a single comment string decoded by Gson from the "comment" key; it stays null when that
 * key is absent.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;

/**
 * 比赛获得的评论信息
 */
public class CommentData implements Serializable {

    private static final Logger LOG = Logger.getLogger(CommentData.class);

    /**
     * 评论内容
     */
    @SerializedName("comment")
    public String comment;
}
