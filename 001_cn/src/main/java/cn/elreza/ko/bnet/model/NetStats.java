package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.net.param.IntValue;

/**
 * 网络状态
 */
public class NetStats {

    /**
     * 上传总字节数
     */
    @SerializedName("uSAllBytes")
    public IntValue uploadAllBytes = new IntValue();

    /**
     * 消息发送数量
     */
    @SerializedName("uSArisePkg")
    public IntValue uploadArisePkg = new IntValue();

    /**
     * 消息重复次数
     */
    @SerializedName("uSPkgRepeat")
    public IntValue uploadPkgRepeat = new IntValue();

    /**
     * 消息发送间隔时间。ms
     */
    @SerializedName("uSAverRepeat")
    public IntValue uploadAverRepeat = new IntValue();

    /**
     * 平均包大小
     */
    @SerializedName("uSAverFrms")
    public IntValue uploadAverFrames = new IntValue();

    /**
     * 下载总字节数
     */
    @SerializedName("uRAllBytes")
    public IntValue downloadAllBytes = new IntValue();

    /**
     * 消息重发次数
     */
    @SerializedName("uRArisePkg")
    public IntValue downloadArisePkg = new IntValue();

    /**
     * 消息接收重复包
     */
    @SerializedName("uRPkgRepeat")
    public IntValue downloadPkgRepeat = new IntValue();

    /**
     * 间接收时间。ms
     */
    @SerializedName("uRAverRepeat")
    public IntValue downloadAverRepeat = new IntValue();

    /**
     * 平均消息间隔
     */
    @SerializedName("uRAverFrms")
    public IntValue downloadAverFrames = new IntValue();

}
