package cn.elreza.ko.tv.battle.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.emu.EmuMenuTest;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * The battle-net jobs from the battle list, through the server stand-in (stubs/server) and the
 * battle-net engine's (stubs/native/wnc.c): login, my account, the hall, a match, level mode and
 * practice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class BattleNetJobsTest {

    /**
     * Runs the main looper until the condition holds. Without pause: a reply's message reaches
     * its handler only through a weak reference (loopj), which a collection may clear meanwhile.
     */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The server config as the loading step fetches it (LoadingFragment.requestServerConfigs). */
    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        standin.Server.start();
        EmuMenuTest.installApp(true);
        AppDelegate.getInstance().application = RuntimeEnvironment.getApplication();
        TvRequest request = new TvRequest("https://resources.example/url_config.js", false);
        request.useCommonParams = false;
        ApiRequest2<ServerConfig> fetch = new ApiRequest2<ServerConfig>(0);
        fetch.showProgress = false;
        fetch.encrypted = false;
        final boolean[] done = {false};
        fetch.doRequest(RuntimeEnvironment.getApplication(), request, ServerConfig.class, 1, new DefaultResponseCallback<ServerConfig>() {
            @Override
            public void onSuccess(ApiResponse<ServerConfig> response) {
                UrlConfig.applyConfig(response.data);
                done[0] = true;
            }
        });
        await("config", () -> done[0]);
    }

    @After
    public void tearDown() throws Exception {
        EmuMenuTest.installApp(false);
    }

    @Test
    public void theBattleListLogsIn() throws Exception {
        MainBattleListActivity list = Robolectric.buildActivity(MainBattleListActivity.class).setup().get();
        await("login", () -> BnetManager.getInstance().isLoggedIn());
        ShadowLooper.idleMainLooper();
        assertEquals(BnetManager.getInstance().getUserAccount(), ((TextView) list.findViewById(R.id.user_name)).getText().toString());
        assertTrue(BnetManager.getInstance().getUserAccount().startsWith("玩家"));
    }
}
