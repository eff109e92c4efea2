package cn.elreza.ko.gp.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * device的名字
     */
    @SerializedName("label")
    public String label;
    /**
     * input device name
     */
    @SerializedName("name")
    public String name;
    /**
     * 手柄厂商名称
     */
    @SerializedName("brandName")
    public String brandName;
    /**
     * 描述
     */
    @SerializedName("descriptor")
    public String descriptor;

    /**
     * 符合标准分布的平台
     */
    @SerializedName("standardOnPlatform")
    public int standardOnPlatform = 0;

    /**
     * Modes the pad supports: bit 1 for system input, bit 2 for the external-device service
     */
    @SerializedName("modes")
    public int modes;

    /**
     * 获取设备名称，没有描述时使用name
     */
    public String getDisplayName()
    {
        // An empty descriptor is treated like null. In that case name is returned, even if name is
        // null too.
        if(TextUtils.isEmpty(descriptor)){
            return name;
        }else{
            return descriptor;
        }
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }
}
