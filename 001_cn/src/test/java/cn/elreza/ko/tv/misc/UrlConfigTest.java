package cn.elreza.ko.tv.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.request.TvRequest;

@RunWith(RobolectricTestRunner.class)
public class UrlConfigTest {

    private static ServerConfig parse(String json) {
        return new Gson().fromJson(json, ServerConfig.class);
    }

    @Test
    public void serverConfigGivesTheAddressesThatRequestsAndPagesUse() {
        UrlConfig.applyConfig(parse("{\"api_url\":\"api.test:8080\",\"client_url\":\"client.test\","
                + "\"search_api\":\"search.test\",\"statusup_url\":\"stat.test\",\"emres_url\":\"emres.test\","
                + "\"search_url\":\"http://s.test/q?w=\",\"search2_url\":\"http://s2.test/q?w=\"}"));
        UrlConfig cfg = UrlConfig.getConfig();
        assertSame(UrlConfig.getInstance(), cfg);
        assertEquals("api.test:8080", cfg.host);
        assertEquals("api.test:8080", cfg.battleHost);
        assertEquals("client.test", cfg.baseUrl);
        assertEquals("client.test", cfg.appId);
        assertEquals("search.test", cfg.searchBaseUrl);
        assertEquals("stat.test", cfg.statHost);
        assertEquals("emres.test", cfg.emresUrl);
        assertEquals("http://api.test:8080/tv/game_base.fcg", new TvRequest("game_base.fcg").getUrl());

        GameInfo game = new GameInfo();
        game.setEnglishName("KOF 97");
        assertEquals("http://s.test/q?w=KOF%2097", UrlConfig.buildSearchUrl(game));
        assertEquals("http://s2.test/q?w=KOF%2097", UrlConfig.buildSpareSearchUrl(game));

        // A later config without a spare search host leaves no spare page.
        UrlConfig.applyConfig(parse("{\"api_url\":\"api2.test\",\"search_url\":\"http://s.test/q?w=\"}"));
        assertEquals("http://api2.test/tv/game_base.fcg", new TvRequest("game_base.fcg").getUrl());
        assertNull(UrlConfig.buildSpareSearchUrl(game));
    }
}
