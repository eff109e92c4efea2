/*
 * Holds one hot keyword parsed by Gson. sortOrder has no annotation, so Gson fills it only from a
 * "sortOrder" key and otherwise leaves it at 0.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 热门关键词
 */
public class KeywordItem implements Serializable {

    private static final Logger LOG = Logger.getLogger(KeywordItem.class);

    /**
     * 排序序号
     */
    public int sortOrder;

    /**
     * 关键词 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 关键词名称
     */
    @SerializedName("name")
    public String name;

    /**
     * id is created here so it stays non-null when its key is absent.
     */
    public KeywordItem() {
        this.id = new IntValue();
    }
}
