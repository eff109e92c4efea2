/*
 * Holds a page of search results from Gson: the total hit count, the start offset, the searched
 * keyword and the matching GameSimple entries.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 游戏搜索结果
 */
public class SearchResult implements Serializable {

    private static final Logger LOG = Logger.getLogger(SearchResult.class);

    /**
     * 总数
     */
    @SerializedName("total")
    public IntValue total;

    /**
     * 起始位置
     */
    @SerializedName("start")
    public IntValue start;

    /**
     * 游戏关键词
     */
    @SerializedName("skeyword")
    public String keyword;

    /**
     * 游戏搜索列表
     */
    @SerializedName("games_list")
    public GameSimple[] gamesList;

    /**
     * total and start are created up front; gamesList stays null, not empty, when no list is
     * returned.
     */
    public SearchResult() {
        this.total = new IntValue();
        this.start = new IntValue();
    }
}
