/*
 * Describes one category icon decoded by Gson, with each field read from the key named in its
 * annotation.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 分类 ICON 信息
 */
public class CategoryInfo implements Serializable {

    private static final Logger LOG = Logger.getLogger(CategoryInfo.class);

    /**
     * 分类 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 分类类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * 分类名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 分类图标 URL
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * 分类位置
     */
    @SerializedName("position")
    public IntValue position;

    /**
     * Creates the id, type and position wrappers so they are non-null when their keys are missing.
     * In that case name and iconUrl remain null.
     */
    public CategoryInfo() {
        this.id = new IntValue();
        this.type = new IntValue();
        this.position = new IntValue();
    }
}
