/*
 * Gson-mapped server time slot with ip, port, validity status, start and end strings and a time
 * value, plus helpers that parse the bounds and check availability.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;
import cn.elreza.ko.util.DateUtils;

public class ServerTimeSlot {
    private static final Logger logger = Logger.getLogger(ServerTimeSlot.class);

    @SerializedName("ip")
    public String ip;

    @SerializedName("port")
    public IntValue port = new IntValue();

    @SerializedName("timestatus")
    public IntValue timeStatus = new IntValue();  //时段有效状态

    @SerializedName("start")
    public String start;

    @SerializedName("end")
    public String end;

    @SerializedName("time")
    public LongValue time = new LongValue();


    /**
     * Logs start, then converts it to milliseconds through DateUtils using the pattern yyyy-MM-dd
     * HH:mm:ss. What a null or malformed string returns depends on DateUtils.
     */
    public long getStartTime2() {
        logger.debug("getStartTime() start " + start);
        return DateUtils.parseToMillis(start, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same logging and parsing as getStartTime2, applied to end instead of start.
     */
    public long getEndTime2() {
        logger.debug("getEndTime() end " + end);
        return DateUtils.parseToMillis(end, "yyyy-MM-dd HH:mm:ss");
    }

    public boolean isAvailable() {
        // Only a status of exactly 1 counts as available; any other value returns false.
        return timeStatus.getValue() == 1;
    }

}
