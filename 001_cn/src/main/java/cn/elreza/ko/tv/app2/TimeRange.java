/*
 * Describes a time span with an icon URL, parsed by Gson. Start and end are held as long wrappers.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.LongValue;

/**
 * 时间段
 */
public class TimeRange implements Serializable {

    private static final Logger LOG = Logger.getLogger(TimeRange.class);

    /**
     * 开始时间
     */
    @SerializedName("start")
    public LongValue start;

    /**
     * 结束时间
     */
    @SerializedName("end")
    public LongValue end;

    /**
     * ICON URL
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * Both bounds are created up front so they are never null. Nothing here checks that start
     * comes before end.
     */
    public TimeRange() {
        this.start = new LongValue();
        this.end = new LongValue();
    }
}
