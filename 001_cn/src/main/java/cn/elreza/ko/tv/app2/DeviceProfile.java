/*
 * Holds a recommended device profile parsed by Gson: a hardware string and three numeric settings
 * kept in wrapper objects.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.net.param.IntValue;

/**
 * 推荐机型
 */
public class DeviceProfile implements Serializable {

    /**
     * 硬件版本
     */
    @SerializedName("hardware")
    public String hardware;

    /**
     * 是否跳帧
     */
    @SerializedName("skipframe")
    public IntValue skipFrame;

    /**
     * 分辨率
     */
    @SerializedName("dimens")
    public IntValue dimens;

    /**
     * 推荐等级
     */
    @SerializedName("level")
    public IntValue level;

    /**
     * Creates the three wrappers up front so that toString can call getValue on them without null
     * checks, even when their keys were absent.
     */
    public DeviceProfile() {
        this.skipFrame = new IntValue();
        this.dimens = new IntValue();
        this.level = new IntValue();
    }

    @Override
    public String toString() {
        // Unwraps each numeric field with getValue. The hardware string prints as "null" when it
        // was never set.
        return " hardware:" + hardware + " skipframe:" + skipFrame.getValue() +
                "  dimens:" + dimens.getValue() + "  level:" + level.getValue();
    }

}
