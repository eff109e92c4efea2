/*
 * Describes one group parsed by Gson. Id, type and sort order are numeric wrappers, and the name
 * and icon URL are strings.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.net.param.IntValue;

/**
 * 分组信息
 */
public class GroupInfo implements Serializable {

    /**
     * 分组 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 分组名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 分组类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * 分组图标 URL
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * 分组排序
     */
    @SerializedName("order")
    public IntValue order;

    /**
     * The wrappers exist before parsing, so a missing "order" key still leaves a readable object.
     */
    public GroupInfo() {
        this.id = new IntValue();
        this.type = new IntValue();
        this.order = new IntValue();
    }
}
