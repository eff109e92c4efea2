/*
 * Describes a device as four strings that Gson binds to the keys id, name, brand and img. No
 * constructor sets defaults, so any missing key leaves its field null.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;

/**
 * 设备信息
 */
public class DeviceInfo implements Serializable {

    private static final Logger LOG = Logger.getLogger(DeviceInfo.class);

    /**
     * 设备 ID
     */
    @SerializedName("id")
    public String id;

    /**
     * 设备名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 品牌
     */
    @SerializedName("brand")
    public String brand;

    /**
     * 图片
     */
    @SerializedName("img")
    public String img;
}
