package cn.elreza.ko.tv.battle.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.core.BattleNetService;
import cn.elreza.ko.resource.LoadListener;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.v4.views.ViewPager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.tv.misc.BattleHallHelper;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.views.BattleInfoView;
import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.tv.gamebox.BattleHallActivity;
import cn.elreza.tv.gamebox.ModifyAvatarActivity;
import cn.elreza.tv.gamebox.ModifyNickNameActivity;
import cn.elreza.tv.gamebox.MyAccountActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The battle-net jobs from the battle list, through the server stand-in (stubs/server) and the
 * battle-net engine's (stubs/native/wnc.c): login, my account and the halls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class BattleNetJobsTest {

    /**
     * Runs the main looper until the condition holds, its clock keeping pace with the real one
     * (the stand-ins answer on their own threads).
     */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long start = System.currentTimeMillis(), last = start;
        while (!condition.call()) {
            long now = System.currentTimeMillis();
            assertTrue("timed out: " + what, now < start + 15000);
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    /** The server config as the loading step fetches it (LoadingFragment.requestServerConfigs). */
    @Before
    public void setUp() throws Exception {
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
        Application app = RuntimeEnvironment.getApplication();
        // The TV's storage (Robolectric's device has none), as the app lists it when it starts.
        File root = new File("target/bnet-storage").getAbsoluteFile();
        root.mkdirs();
        shadowOf(app.getSystemService(StorageManager.class)).resetStorageVolumeList();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", root, "内部存储",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        GameListCache.getInstance().init(app);
        // The resource pack, as the loading step takes it (LoadingFragment.loadResources).
        ResourceLoader.init(app, StoragePathManager.getInstance(app).ensureGameDir(app), 250);
        final String[] pack = {null};
        ResourceLoader.startLoad(app, new LoadListener() {
            public void onSuccess() {
                pack[0] = "loaded";
            }

            public void onProgress(int stage, int value) {
            }

            public void onError(String msg) {
                pack[0] = msg;
            }
        });
        await("pack", () -> pack[0] != null);
        assertEquals("loaded", pack[0]);
        // The device plays the pack's music.
        for (int game : BattleInfoView.gameIds) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ResourceLoader.getUri("raw", BattleHallHelper.getBgMusic(game))),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The gamepads, as the app watches them (KoTvApplication.initGamepad): none.
        GamePadManager2.getInstance().startMonitor(app, 0);
        // The app binds the battle-net service as it starts (KoTvApplication.initBnet).
        if (!BattleNetManager.getInstance().isOnline()) {
            BattleNetService service = Robolectric.setupService(BattleNetService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BattleNetService.class), service.onBind(null));
            BattleNetManager.getInstance().connect(app);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void tearDown() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        EmuMenuTest.installApp(false);
    }

    /** The battle list, which logs in as it opens (each job starts logged out). */
    private static MainBattleListActivity battleList() throws Exception {
        BnetManager.getInstance().getUserInfo().userId.setValue(0);
        MainBattleListActivity list = Robolectric.buildActivity(MainBattleListActivity.class).setup().get();
        await("login", () -> !list.waitingLogin);
        return list;
    }

    @Test
    public void theBattleListLogsIn() throws Exception {
        MainBattleListActivity list = battleList();
        assertTrue(BnetManager.getInstance().isLoggedIn());
        assertEquals(BnetManager.getInstance().getUserAccount(), ((TextView) list.findViewById(R.id.user_name)).getText().toString());
    }

    /** The hall's player. */
    private static MediaPlayer music() throws Exception {
        Field player = MusicPlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(MusicPlayer.getInstance());
    }

    /** The screen that the activity started last, created and resumed. */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    /** The screens opened, closed after each job (a hall opens only when no other is open). */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Test
    public void myAccountShowsTheRecordAndChangesNickNameAndAvatar() throws Exception {
        MainBattleListActivity list = battleList();
        list.idMenu.performClick();
        MyAccountActivity account = next(list, MyAccountActivity.class).get();
        LinearLayout cards = account.findViewById(R.id.my_account_battle_info_lyt);
        await("records", () -> cards.getChildCount() == BattleInfoView.gameIds.size());
        TextView name = account.findViewById(R.id.my_account_tv_name);
        assertEquals(BnetManager.getInstance().getUserAccount(), name.getText().toString());

        account.findViewById(R.id.my_account_fetv_modif_name).performClick();
        ModifyNickNameActivity nick = next(account, ModifyNickNameActivity.class).get();
        ((EditText) nick.findViewById(R.id.modif_nick_name_et_name)).setText("夜猫子");
        nick.findViewById(R.id.modif_nick_name_bt_submit_modif).performClick();
        await("nick name", nick::isFinishing);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await("refresh", () -> name.getText().toString().equals("夜猫子"));

        account.findViewById(R.id.my_account_fetv_modif_avatar).performClick();
        await("figures", () -> shadowOf(account).peekNextStartedActivity() != null);
        ModifyAvatarActivity avatars = next(account, ModifyAvatarActivity.class).get();
        GridView grid = avatars.findViewById(R.id.modif_avatar_cgv_content);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        await("avatar", () -> BnetManager.getInstance().getUserAvatar().endsWith("figure_2.png"));
    }

    /**
     * Each battle game's tile opens its hall, which goes online (battle server list, engine login)
     * with its music, the players online, the notices and the latest matches, and its rankings.
     */
    @Test
    public void theHallsGoOnlineWithPlayersNoticesAndRankings() throws Exception {
        MainBattleListActivity list = battleList();
        LinearLayout row = list.findViewById(R.id.scroll_panel);
        await("battle list", () -> row.getChildCount() == 4);
        int[] games = {100011, 101923};
        // The players online, then one only the rankings have.
        String[][] names = {{"铁拳阿豪", "夜行者"}, {"夜行者", "铁拳阿豪"}};
        for (int i = 0; i < games.length; i++) {
            int game = games[i];
            String[] name = names[i];
            row.getChildAt(i + 1).performClick();
            ActivityController<BattleHallActivity> controller = next(list, BattleHallActivity.class);
            BattleHallActivity hall = controller.get();
            await("online", () -> BattleNetManager.getInstance().isOnline());
            await("music", () -> music().isPlaying());
            assertEquals(DataSource.toDataSource(hall, ResourceLoader.getUri("raw", BattleHallHelper.getBgMusic(game))),
                    shadowOf(music()).getDataSource());
            View root = hall.getWindow().getDecorView();
            for (String text : new String[]{name[0], "今晚八点对战大赛开幕"}) {
                await(text, () -> shows(root, text));
            }
            ViewPager pages = hall.findViewById(R.id.battle_hall_viewpager);
            for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                pages.setCurrentItem(page);
            }
            await("rankings", () -> shows(root, name[1]));
            controller.pause().stop().destroy();
        }
    }

    /** Whether a view shown under root has this text in it. */
    static boolean shows(View root, String text) {
        return texts(root, new StringBuilder()).indexOf(text) >= 0;
    }

    private static StringBuilder texts(View view, StringBuilder all) {
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }
}
