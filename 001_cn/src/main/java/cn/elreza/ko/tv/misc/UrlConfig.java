package cn.elreza.ko.tv.misc;

import android.net.Uri;
import android.text.TextUtils;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.support.update.VersionResponse;
import cn.elreza.ko.tv.app2.ServerConfig;

/**
 * The server addresses of the app, filled from the server config (url_config.js) by applyConfig.
 */
public class UrlConfig {

    private static UrlConfig instance;

    /** API host of the *.fcg calls (api_url). */
    public String host;
    public String apiUrl;
    public String apiBaseUrl;
    public String config;
    public String battleHost;
    /** Client service host of client_process.php (client_url). */
    public String baseUrl;
    public String serverUrl;
    public String appId;
    /** Search API host of search_soorom.php (search_api). */
    public String searchBaseUrl;
    /** Status report host of client_stat.php (statusup_url). */
    public String statHost;
    public String emresUrl;
    /** Web search pages for game downloads (search_url, search2_url). */
    public String searchUrl;
    public String spareSearchUrl;
    public int port = 80;
    public String path = "tv";
    /** Latest version info, read at start. */
    public VersionResponse latestVersion;

    public static synchronized UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }

    public static UrlConfig getConfig() {
        return getInstance();
    }

    /**
     * Takes the addresses of the server config.
     */
    public static void applyConfig(ServerConfig serverConfig) {
        UrlConfig cfg = getInstance();
        cfg.host = cfg.apiUrl = cfg.apiBaseUrl = cfg.config = cfg.battleHost = serverConfig.apiUrl;
        cfg.baseUrl = cfg.serverUrl = cfg.appId = serverConfig.clientUrl;
        cfg.searchBaseUrl = serverConfig.searchApi;
        cfg.statHost = serverConfig.statusupUrl;
        cfg.emresUrl = serverConfig.emresUrl;
        cfg.searchUrl = serverConfig.searchUrl;
        cfg.spareSearchUrl = serverConfig.search2Url;
        cfg.port = serverConfig.port;
        cfg.path = serverConfig.platform;
    }

    /**
     * The download search page for the game: search_url followed by the encoded game name.
     */
    public static String buildSearchUrl(GameInfo game) {
        return buildUrl(getInstance().searchUrl, game);
    }

    /**
     * The same page on the spare search host (search2_url).
     */
    public static String buildSpareSearchUrl(GameInfo game) {
        return buildUrl(getInstance().spareSearchUrl, game);
    }

    private static String buildUrl(String base, GameInfo game) {
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return base + Uri.encode(game.getEnglishName());
    }
}
