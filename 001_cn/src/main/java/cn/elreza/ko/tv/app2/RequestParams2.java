/*
 * Collects request parameters as strings, each bound by its annotation to the snake_case key Gson
 * uses when serializing the object. Unset fields are null, and Gson without serializeNulls leaves
 * null fields out of its output, so only filled parameters appear in the JSON.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.log.Logger;

/**
 * 请求参数
 */
public class RequestParams2 {

    private static final Logger LOG = Logger.getLogger(RequestParams2.class);

    @SerializedName("game_id")
    public String gameId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("group_id")
    public String groupId;

    @SerializedName("type_id")
    public String typeId;

    @SerializedName("lang_id")
    public String langId;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("channel")
    public String channel;

    @SerializedName("mac")
    public String mac;

    @SerializedName("version")
    public String version;

    @SerializedName("time")
    public String time;

    @SerializedName("date")
    public String date;

    @SerializedName("extend_2")
    public String extend2;
}
