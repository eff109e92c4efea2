package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.util.ImageLoader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GameDetailsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        ServerConfig config = new ServerConfig();
        config.apiUrl = server.host();
        config.searchUrl = server.host() + "/search?q=";
        UrlConfig.applyConfig(config);
        GameManager.getInstance().init2(app, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), false);
        ImageLoader.getInstance().init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The details of game 42, stored with the given download status unless that is -1. */
    private GameDetailsActivity details(int playType) {
        GameInfo game = new GameInfo();
        game.setGameId(42);
        game.setSourceType(2);
        game.setLocalName("魂斗罗");
        game.setEnglishName("Contra");
        game.setPlayType(playType);
        if (playType != -1) {
            GameTaskDao.getInstance().insertGame(game);
        }
        Intent intent = new Intent(app, GameDetailsActivity.class).putExtra(PrefKeys.baseKeyOne, game)
                .putExtra(PrefKeys.categoryIdKey, 3).putExtra(PrefKeys.startGameFromKey, 7);
        return Robolectric.buildActivity(GameDetailsActivity.class, intent).create().get();
    }

    private static String label(GameDetailsActivity details) {
        return ((TextView) details.downloadButton.findViewById(R.id.game_details_view_tv_status_name)).getText().toString();
    }

    @Test
    public void theButtonSearchesCancelsOrPlaysByDownloadStatus() {
        GameDetailsActivity notDownloaded = details(-1);
        assertEquals("搜索游戏", label(notDownloaded));
        notDownloaded.downloadButton.performClick();
        Intent web = shadowOf(notDownloaded).getNextStartedActivity();
        assertEquals(DownLoadWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.host() + "/search?q=Contra", web.getStringExtra(PrefKeys.webUrlKey));
        assertEquals(3, web.getIntExtra(PrefKeys.categoryIdKey, 0));

        GameDetailsActivity downloading = details(1);
        assertEquals("取消下载", label(downloading));
        downloading.downloadButton.performClick();
        assertNull(shadowOf(downloading).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        GameDetailsActivity installing = details(3);
        installing.downloadButton.performClick();
        assertEquals("游戏《魂斗罗》正在安装，请稍候", ShadowToast.getTextOfLatestToast());

        GameDetailsActivity ready = details(4);
        assertEquals("开始游戏", label(ready));
        ready.downloadButton.performClick();
        Intent play = shadowOf(ready).getNextStartedActivity();
        assertEquals(GamePrepareActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(7, play.getIntExtra(PrefKeys.startGameFromKey, 0));
    }
}
