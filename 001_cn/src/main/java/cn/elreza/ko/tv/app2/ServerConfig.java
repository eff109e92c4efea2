/*
 * Holds service URLs that Gson parses from snake_case keys, plus a platform name and a port that
 * are set only in code.
 */
package cn.elreza.ko.tv.app2;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端配置
 */
public class ServerConfig {

    /**
     * API 服务地址
     */
    @SerializedName("api_url")
    public String apiUrl;

    /**
     * 下载服务地址
     */
    @SerializedName("down_url")
    public String downUrl;

    /**
     * 搜索服务地址
     */
    @SerializedName("search_url")
    public String searchUrl;

    /**
     * emres 服务地址
     */
    @SerializedName("emres_url")
    public String emresUrl;

    /**
     * 客户端服务地址
     */
    @SerializedName("client_url")
    public String clientUrl;

    /**
     * 搜索 API
     */
    @SerializedName("search_api")
    public String searchApi;

    /**
     * 状态上报
     */
    @SerializedName("statusup_url")
    public String statusupUrl;

    /**
     * 搜索服务地址2
     */
    @SerializedName("search2_url")
    public String search2Url;

    /**
     * 平台名称, 默认 "tv"
     */
    public transient String platform;

    /**
     * 服务端端口, 默认 80
     */
    public transient int port;

    /**
     * 创建服务端配置
     */
    public ServerConfig() {
        // port and platform are transient, so Gson neither reads nor writes them. These
        // constructor values hold unless code changes them after parsing.
        this.port = 80;
        // Gson builds instances through this constructor, so parsed configs also start with port
        // 80 and platform "tv".
        this.platform = "tv";
    }
}
