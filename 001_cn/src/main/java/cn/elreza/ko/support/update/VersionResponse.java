/*
 * Version check reply read by Gson. It is Serializable, and UpdateManager stores the whole object
 * through PrefUtil. Numeric fields are IntValue wrappers read through getValue. localFile has no
 * JSON name and is filled in after a download finishes.
 */
package cn.elreza.ko.support.update;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.net.param.IntValue;

import java.io.Serializable;

/**
 * 版本响应
 */
public class VersionResponse implements Serializable {
    // 最新的版本号
    @SerializedName("latest_vercode")
    private IntValue latestVerCode = new IntValue();
    @SerializedName("latest_vername")
    private String latestVerName;
    // 升级类型和推迟天数
    @SerializedName("type")
    private IntValue type = new IntValue();
    @SerializedName("delay_day")
    private IntValue delayDay = new IntValue();
    // 网络下载地址
    @SerializedName("latest_url")
    private String latestUrl;
    @SerializedName("message")
    private String message;
    /**
     * Passed to GameManager.addHttpTask together with the download URL.
     */
    @SerializedName("cid")
    private String cid;
    // 本地下载地址
    private String localFile;

    public String getCid() {
        return cid;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getLatestUrl() {
        return latestUrl;
    }

    public int getLatestVerCode() {
        return latestVerCode.getValue();
    }

    public String getLatestVerName() {
        return latestVerName;
    }

    public String getMessage() {
        return message;
    }

    public String getLocalFile() {
        return localFile;
    }

    public int getType() {
        return type.getValue();
    }

    /**
     * Only a positive delay_day counts; zero or a negative value gives 0, so the next check is due
     * at once. The 24L makes the product a long: 30 days is 2,592,000,000 ms, which is more than
     * an int can hold.
     */
    public long getDelayMillis() {
        long delayMillis = 0;
        if (delayDay.getValue() > 0) {
            delayMillis = delayDay.getValue() * 24L * 3600 * 1000;
        }
        return delayMillis;
    }
}
