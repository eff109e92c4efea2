/*
 * Holds one scene icon entry parsed by Gson, plus a selected flag that has no annotation.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 场景信息
 */
public class SceneInfo implements Serializable {

    private static final Logger LOG = Logger.getLogger(SceneInfo.class);

    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * 对象 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 对象类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * ICON 名称
     */
    @SerializedName("name")
    public String name;

    /**
     * ICON URL
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * 位置
     */
    @SerializedName("position")
    public IntValue position;

    /**
     * 级别
     */
    @SerializedName("level")
    public IntValue level;

    /**
     * 背景图片
     */
    @SerializedName("bgimg")
    public String bgImg;

    /**
     * Creates the id, type, position and level wrappers so that no numeric field is null after
     * parsing when its key is missing.
     */
    public SceneInfo() {
        this.id = new IntValue();
        this.type = new IntValue();
        this.position = new IntValue();
        this.level = new IntValue();
        // Java already starts a boolean at false. Because the field is neither annotated nor
        // transient, Gson still overwrites it when the JSON carries a "selected" key.
        this.selected = false;
    }
}
