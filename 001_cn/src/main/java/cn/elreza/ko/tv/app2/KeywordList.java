/*
 * Holds a keyword list response from Gson: a language id, a plain int total, and an array of
 * KeywordItem entries, each built through its own constructor.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 游戏热门关键词
 */
public class KeywordList implements Serializable {

    private static final Logger LOG = Logger.getLogger(KeywordList.class);

    /**
     * 关键词语言 ID
     */
    @SerializedName("lang_id")
    public IntValue langId;

    /**
     * 热门关键词列表总数
     */
    @SerializedName("total")
    public int total;

    /**
     * 热门关键词列表
     */
    @SerializedName("keywords_list")
    public KeywordItem[] keywordsList;

    /**
     * Only langId gets a default. When their keys are absent, keywordsList stays null rather than
     * empty and total stays 0.
     */
    public KeywordList() {
        this.langId = new IntValue();
    }
}
