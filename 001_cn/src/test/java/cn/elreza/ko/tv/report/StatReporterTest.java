package cn.elreza.ko.tv.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalApiServer server;

    @Before
    public void start() throws Exception {
        server = new LocalApiServer();
        ServerConfig config = new ServerConfig();
        config.apiUrl = server.host();
        UrlConfig.applyConfig(config);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject sent(int count) throws Exception {
        LocalApiServer.idleUntil(() -> server.requests.size() >= count);
        return new JSONObject(server.requests.get(count - 1));
    }

    @Test
    public void gameBaseReportsInstallUntilOneReportGotThroughThenLaunch() throws Exception {
        server.replyJson = "{\"status\":1,\"message\":\"busy\"}";
        StatReporter.reportGameBase(context, 3);
        JSONObject first = sent(1);
        assertEquals("game_base", first.getString("post"));
        assertEquals("1", first.getString("type"));
        assertEquals("3", first.getString("launchfrom"));
        LocalApiServer.idleUntil(() -> PrefUtil.getInt(context, PreferenceKeys.UNREPORTED_LAUNCH_TIMES, 0) == 1);

        server.replyJson = "{\"status\":0}";
        StatReporter.reportGameBase(context, 3);
        assertEquals("1", sent(2).getString("type"));
        LocalApiServer.idleUntil(() -> PrefUtil.getInt(context, PreferenceKeys.LAUNCH_TIMES, 0) == 1);
        StatReporter.reportGameBase(context, 3);
        assertEquals("2", sent(3).getString("type"));
    }

    @Test
    public void downloadClickSendsTheActionsTypeAndDropsOtherActions() throws Exception {
        server.replyJson = "{\"status\":0}";
        ClickEvent dropped = new ClickEvent();
        dropped.setAction(4);
        StatReporter.reportDownloadClick(context, dropped);
        ClickEvent finished = new ClickEvent();
        finished.setAction(8);
        finished.setGameId(97);
        finished.setCategory(100000);
        finished.setRef(6);
        StatReporter.reportDownloadClick(context, finished);
        JSONObject click = sent(1);
        assertEquals("game_downclick", click.getString("post"));
        assertEquals("4", click.getString("type"));
        assertEquals("97", click.getString("gameid"));
        assertEquals("100000", click.getString("cate"));
        assertEquals("6", click.getString("ref"));
        assertEquals(1, server.requests.size());
    }

    @Test
    public void statsOfTheApiHostAndOfTheStatsHostReachTheStandIn() throws Exception {
        Standin.start();
        int before = Standin.stats().size();
        StatReporter.reportKeywordClick(context, 100011, 1);
        StatReporter.reportToolbarClick(context, 2);
        LocalApiServer.idleUntil(() -> Standin.stats().size() == before + 2);
        List<JsonObject> stats = Standin.stats().subList(before, before + 2);
        stats.sort((a, b) -> a.get("endpoint").getAsString().compareTo(b.get("endpoint").getAsString()));
        assertEquals("click_stat", stats.get(0).get("endpoint").getAsString());
        JsonObject click = new JsonParser().parse(stats.get(0).get("data").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("101", click.get("group_id").getAsString());
        assertEquals("2", click.get("type_id").getAsString());
        assertEquals("game_keywordup.fcg", stats.get(1).get("endpoint").getAsString());
        assertEquals("100011", stats.get(1).get("keywordid").getAsString());
    }
}
