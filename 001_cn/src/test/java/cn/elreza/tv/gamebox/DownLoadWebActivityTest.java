package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.service.DownloadService;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.tv.battle.channel.BattleApplication;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.util.ImageLoader;

/**
 * A ROM download from the page that the search's game opens: the page (the stand-in's) calls the JS
 * object game, the file comes from the stand-in through DownloadService and the deg engine to the
 * TV's storage; with too little room the way leads to the storage screen.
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
        // The screens reach the battle channel's delegate with its Application (not attached: that
        // starts the whole app, once per JVM).
        BattleApplication delegate = new BattleApplication();
        delegate.application = app;
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", delegate);
        // The TV's internal storage and a USB disk, as the storage manager lists them.
        tv = tmp.newFolder("tv");
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", tv, "内部存储", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("usb1", tmp.newFolder("usb"), "USB存储",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        ShadowStatFs.registerStats(tv, 1 << 20, 1 << 19, 1 << 19);
        GameListCache.getInstance().init(app);
        ImageLoader.getInstance().init(app);
        // The download service binds as Android binds it.
        service = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(null));
        GameManager.getInstance().init2(app, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), true);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        GameManager.getInstance().release(app);
        GameListCache.getInstance().release();
        service.destroy();
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", null);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The web screen that the search opens for the game, as the search result's click opens it. */
    private DownLoadWebActivity openPage(int gameId) throws Exception {
        SearchGameActivity search = Robolectric.buildActivity(SearchGameActivity.class).create().get();
        search.launchGame(gameId);
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(DownLoadWebActivity.class.getName(), web.getComponent().getClassName());
        return Robolectric.buildActivity(DownLoadWebActivity.class, web).setup().get();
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

    @Test
    public void thePagesGameDownloadsToTheTvAndLowStorageLeadsToTheStorageScreen() throws Exception {
        DownLoadWebActivity web = openPage(100011);
        assertEquals("http://search.example/game/The%20King%20of%20Fighters%2097", shadowOf(web.webView).getLastLoadedUrl());
        playPage(web.webView);
        assertTrue(web.resultFound);

        File rom = new File(tv, "KOGameBox/FBA/roms/kof97.zip");
        await(() -> GameManager.getInstance().getGameById(100011) != null
                && GameManager.getInstance().getGameById(100011).getPlayType() == 4);
        assertArrayEquals(Files.readAllBytes(new File("target/standin/www/roms/kof97.zip").toPath()), Files.readAllBytes(rom.toPath()));
        Task task = GameTaskDao.getInstance().queryTaskByGameId(100011);
        assertEquals(3, task.getStatus());
        assertEquals(rom.length(), task.getFileSize());
        assertTrue(web.isFinishing());

        // Too little room: another storage is offered, and the way leads to the storage screen.
        ShadowStatFs.registerStats(tv, 1 << 20, 10, 10);
        web = openPage(200105);
        playPage(web.webView);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_cancel).performClick();
        Intent storage = shadowOf(web).getNextStartedActivity();
        assertEquals(StorageSpacesActivity.class.getName(), storage.getComponent().getClassName());
        assertEquals(null, GameManager.getInstance().getGameById(200105));
    }
}
