package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.service.DownloadService;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.tv.app.KoTvApplication;

/**
 * ROM downloads: from the page that the search's game opens (the stand-in's page calls the JS object
 * game) and from an app game's details, the file comes from the stand-in through DownloadService and
 * the deg engine to the TV's storage; with too little room the way leads to the storage screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w960dp-h540dp-land")
public class DownLoadWebActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<DownloadService> service;
    private File tv;

    @Before
    public void setUp() throws Exception {
        Standin.start();
        tv = tmp.newFolder("tv");
        TvSetup.start(app, tv);
        // A USB disk besides, where a download may go instead.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(new StorageVolumeBuilder(
                "usb1", tmp.newFolder("usb"), "USB存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        service = TvSetup.downloads(app, tmp.newFolder("store"));
    }

    @After
    public void tearDown() throws Exception {
        TvSetup.stop(app, service);
    }

    /** The screen that the search opens for the game (its web page, or an app game's details), as a result's click does. */
    private <T extends android.app.Activity> T open(int gameId, Class<T> screen) throws Exception {
        SearchGameActivity search = Robolectric.buildActivity(SearchGameActivity.class).create().get();
        search.launchGame(gameId);
        TvSetup.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void awaitReady(int gameId) throws Exception {
        TvSetup.await(() -> GameManager.getInstance().getGameById(gameId) != null
                && GameManager.getInstance().getGameById(gameId).getPlayType() == 4);
    }

    private static byte[] served(String path) throws Exception {
        return Files.readAllBytes(new File("target/standin/www", path).toPath());
    }

    /** Plays the page's script: its calls of the JS object game, with their literal arguments. */
    private static void playPage(WebView view) throws Exception {
        String page;
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Object game = shadowOf(view).getJavascriptInterface("game");
        Matcher call = Pattern.compile("window\\.game\\.(\\w+)\\(([^)]*)\\)").matcher(page);
        while (call.find()) {
            String[] args = call.group(2).split(",");
            for (Method method : game.getClass().getMethods()) {
                if (method.getName().equals(call.group(1)) && method.getParameterCount() == args.length) {
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        String arg = args[i].trim();
                        Class<?> type = method.getParameterTypes()[i];
                        values[i] = type == int.class ? Integer.valueOf(arg) : type == double.class ? Double.valueOf(arg)
                                : type == boolean.class ? Boolean.valueOf(arg) : arg.replaceAll("^'|'$", "");
                    }
                    method.invoke(game, values);
                }
            }
        }
    }

    /** The page's game, downloaded to the TV. */
    private File download() throws Exception {
        playPage(open(100011, DownLoadWebActivity.class).webView);
        awaitReady(100011);
        return new File(tv, "KOGameBox/FBA/roms/fistsoul97.zip");
    }

    /** The app's own listener, as the app registers it when it starts (KoTvApplication.initGameManager). */
    private static void appListener() throws Exception {
        Constructor<?> listener = Class.forName("cn.elreza.ko.tv.app.DownloadListener2").getDeclaredConstructor(KoTvApplication.class);
        listener.setAccessible(true);
        GameManager.getInstance().addDownloadListener((DownloadListener2) listener.newInstance(AppDelegate.getInstance()));
    }

    @Test
    public void theAppsListenerToastsAndReportsTheDownloadsStartAndEnd() throws Exception {
        appListener();
        int before = Standin.stats().size();
        download();
        assertTrue(ShadowToast.showedToast("已加入下载列表"));
        // the download-click stats: started (type 3) and finished (type 4)
        TvSetup.await(() -> Standin.stats().subList(before, Standin.stats().size()).stream()
                .filter(stat -> "game_downclick.fcg".equals(stat.get("endpoint").getAsString()) && "100011".equals(stat.get("gameid").getAsString()))
                .map(stat -> stat.get("type").getAsString()).collect(Collectors.toSet()).containsAll(Arrays.asList("3", "4")));
    }

    /** A game whose file the server lacks (404): the engine's error reaches the user. */
    @Test
    public void theAppsListenerToastsAFailedDownloadsError() throws Exception {
        appListener();
        Path served = new File("target/standin/www/roms/fistsoul97.zip").toPath(), aside = Paths.get(served + ".aside");
        Files.move(served, aside);
        try {
            playPage(open(100011, DownLoadWebActivity.class).webView);
            TvSetup.await(() -> ShadowToast.showedToast("下载地址无响应(1206)"));
        } finally {
            Files.move(aside, served);
        }
    }

    @Test
    public void theGameManagerDeletesADownloadedGame() throws Exception {
        File rom = download();
        GameManagerActivity manager = Robolectric.buildActivity(GameManagerActivity.class).create().get();
        manager.adapter.getView(0, null, manager.gameListView).findViewById(R.id.game_manager_item_bt_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_confirm).performClick();
        TvSetup.await(() -> GameManager.getInstance().getGameById(100011) == null && !rom.exists()
                && GameManager.getInstance().getTask(100011) == null);
    }

    @Test
    public void thePagesAndTheDetailsGamesDownloadToTheTvAndLowStorageLeadsToTheStorageScreen() throws Exception {
        DownLoadWebActivity web = open(100011, DownLoadWebActivity.class);
        assertEquals("http://search.example/game/fist%20soul%2097", shadowOf(web.webView).getLastLoadedUrl());
        playPage(web.webView);
        assertTrue(web.resultFound);

        File rom = new File(tv, "KOGameBox/FBA/roms/fistsoul97.zip");
        awaitReady(100011);
        assertArrayEquals(served("roms/fistsoul97.zip"), Files.readAllBytes(rom.toPath()));
        Task task = GameTaskDao.getInstance().queryTaskByGameId(100011);
        assertEquals(3, task.getStatus());
        assertEquals(rom.length(), task.getFileSize());
        assertTrue(web.isFinishing());

        // An app game's details download it themselves, with the details the stand-in gives.
        GameDetailsActivity details = open(300201, GameDetailsActivity.class);
        details.downloadButton.performClick();
        awaitReady(300201);
        assertArrayEquals(served("roms/streethoops.apk"), Files.readAllBytes(new File(tv, "KOGameBox/APK/roms/streethoops.apk").toPath()));
        // The game manager lists both.
        GameManagerActivity manager = Robolectric.buildActivity(GameManagerActivity.class).create().get();
        assertEquals(2, manager.games.size());

        // Too little room: another storage is offered, and the way leads to the storage screen.
        ShadowStatFs.registerStats(tv, 1 << 20, 0, 0);
        web = open(200101, DownLoadWebActivity.class);
        playPage(web.webView);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_cancel).performClick();
        Intent storage = shadowOf(web).getNextStartedActivity();
        assertEquals(StorageSpacesActivity.class.getName(), storage.getComponent().getClassName());
        assertNull(GameManager.getInstance().getGameById(200101));
    }
}
