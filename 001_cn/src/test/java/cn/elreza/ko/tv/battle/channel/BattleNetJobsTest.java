package cn.elreza.ko.tv.battle.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.core.BattleNetService;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.resource.LoadListener;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.v4.views.ViewPager;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOKeyMapEntry;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.tv.battle.channel.view.BattleGameItemView;
import cn.elreza.ko.tv.battle.channel.vo.BattleItemEntry;
import cn.elreza.ko.tv.misc.BattleHallHelper;
import cn.elreza.ko.tv.misc.GameStatus;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.views.BattleInfoView;
import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.arc.Emulator;
import cn.elreza.ko.tv.emu.FbaMainActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetExitActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetLevelModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.FbaBNetActivity;
import cn.elreza.ko.tv.emu.bnet.FbaBNetLevelModeActivity;
import cn.elreza.tv.gamebox.BattleHallActivity;
import cn.elreza.tv.gamebox.BattleNetExerciseGuideActivity;
import cn.elreza.tv.gamebox.GamePrepareActivity;
import cn.elreza.tv.gamebox.MemoryCleanActivity;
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
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusFrameManager;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The battle-net jobs from the battle list, through the server stand-in (stubs/server) and the
 * battle-net engine's (stubs/native/wnc.c): login, my account, the hall, a match, level mode and
 * practice.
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
        // A TV is driven by its remote, not in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // The server's clock inside its battle hours (10:00 to 23:00): today at noon.
        serverClock(12);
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
        // The gamepads, as the app watches them (KoTvApplication.initGamepad): none. 5 s on, the
        // app asks for its filter list and, with the answer, lists the device's pads again: a pad
        // connected before that is gone.
        GamePadManager2.getInstance().startMonitor(app, 0);
        padConnected();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await("pads", () -> GamePadManager2.getInstance().getAllGamePads().isEmpty());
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
        // A closed hall leaves the lobby on the engine's thread, whose queue Robolectric empties
        // after each job: the next job's hall would open online, with this job's server times.
        await("offline", () -> !BattleNetManager.getInstance().isOnline());
        EmuMenuTest.installApp(false);
        standin.Server.clockOffset = 0;
    }

    /** Sets the stand-in's clock to today at this hour, in the server's time. */
    private static void serverClock(int hour) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        standin.Server.clockOffset = day.getTimeInMillis() - System.currentTimeMillis();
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
        ImageLoader.getInstance().clearMemoryCache();
        MainBattleListActivity list = battleList();
        assertTrue(BnetManager.getInstance().isLoggedIn());
        assertEquals(BnetManager.getInstance().getUserAccount(), ((TextView) list.findViewById(R.id.user_name)).getText().toString());
        // The player's figure, from the image host, decoded for the list's avatar.
        await("figure", () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(BnetManager.getInstance().getUserAvatar(),
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache()).isEmpty());
        // Down on a game tile opens the bottom menu; up from the menu gives the list its focus frame back.
        LinearLayout row = list.findViewById(R.id.scroll_panel);
        await("battle list", () -> row.getChildCount() == 4);
        row.getChildAt(1).onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(View.VISIBLE, list.menuLayout.getVisibility());
        assertTrue(list.idMenu.requestFocus());
        list.idMenu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        Field enabled = FocusFrameManager.class.getDeclaredField("focusEnabled");
        enabled.setAccessible(true);
        assertTrue((Boolean) enabled.get(list.focusManager));
    }

    /** The hall's player. */
    private static MediaPlayer music() throws Exception {
        Field player = MusicPlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(MusicPlayer.getInstance());
    }

    /** The screen that the activity started last, created and resumed. */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws Exception {
        // A screen may open only once a request ends (a tile's hall after a login).
        await(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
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
            // Another app's short sound pauses the music; leaving the hall still gives up the focus.
            Field manager = MusicPlayer.class.getDeclaredField("audioManager");
            manager.setAccessible(true);
            AudioManager audio = (AudioManager) manager.get(MusicPlayer.getInstance());
            AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
            audio.abandonAudioFocus(change -> { });
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            controller.pause().stop().destroy();
            assertSame(focus, shadowOf(audio).getLastAbandonedAudioFocusListener());
        }
    }

    /**
     * Before the server's battle hours the 100011 hall counts down to their start (the time left
     * as the app reckons it from the server's time) in place of the battle cards.
     */
    @Test
    public void theHallCountsDownBeforeTheBattleHours() throws Exception {
        serverClock(5);
        MainBattleListActivity list = battleList();
        LinearLayout row = list.findViewById(R.id.scroll_panel);
        await("battle list", () -> row.getChildCount() == 4);
        row.getChildAt(1).performClick();
        BattleHallActivity hall = next(list, BattleHallActivity.class).get();
        await("online", () -> BattleNetManager.getInstance().isOnline());
        // 05:00 to 10:00, less the seconds the test has taken: 4 h 59 min.
        await("countdown", () -> number(hall.findViewById(R.id.battle_hall_count_down_timer_hour_tv)) == 4
                && number(hall.findViewById(R.id.battle_hall_count_down_timer_minute_tv)) == 59);
        sideColumnInPlace(hall);
    }

    /**
     * The hall's side column (my results, the action buttons) stands at the screen's right edge,
     * and the focus frame is around the focused view.
     */
    private static void sideColumnInPlace(BattleHallActivity hall) throws Exception {
        Rect column = new Rect();
        hall.findViewById(R.id.tv_views_hall_side).getGlobalVisibleRect(column);
        assertEquals(hall.getWindow().getDecorView().getWidth(), column.right);
        Field frame = FocusFrameManager.class.getDeclaredField("floatFocusView");
        frame.setAccessible(true);
        Rect focused = new Rect(), around = new Rect();
        View root = hall.getWindow().getDecorView();
        await("frame", () -> root.findFocus() != null && root.findFocus().getGlobalVisibleRect(focused)
                && ((View) frame.get(hall.getFocusManager())).getGlobalVisibleRect(around) && around.contains(focused));
    }

    /** Whether the image view shows the picture of this address, as the image loader decoded it. */
    private static boolean showsPicture(View view, String uri) {
        return ((ImageView) view).getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(uri,
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache())
                .contains(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
    }

    /** The number a number view shows (its digits' images, by their resources' names), or -1. */
    private static int number(View view) {
        if (view == null || !view.isShown()) {
            return -1;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            // (each digit's image in a frame of its own)
            View digit = ((ViewGroup) ((ViewGroup) view).getChildAt(i)).getChildAt(0);
            if (((ImageView) digit).getDrawable() != null) {
                String name = view.getResources().getResourceEntryName(shadowOf(((ImageView) digit).getDrawable()).getCreatedFromResId());
                digits.append(name.substring(name.lastIndexOf('_') + 1));
            }
        }
        return digits.toString().matches("\\d+") ? Integer.parseInt(digits.toString()) : -1;
    }

    /**
     * The tile's game, downloaded as the hall's download would leave it: its ROM from the stand-in
     * in the FBA folder of the TV's storage, stored as played by the game manager.
     */
    /** The hall of the battle list's tile, its game downloaded, once it is online. */
    private BattleHallActivity hallOfDownloadedGame(int tile) throws Exception {
        MainBattleListActivity list = battleList();
        LinearLayout row = list.findViewById(R.id.scroll_panel);
        await("battle list", () -> row.getChildCount() == 4);
        downloaded(((BattleGameItemView) row.getChildAt(tile)).getBattleGameEntry());
        row.getChildAt(tile).performClick();
        BattleHallActivity hall = next(list, BattleHallActivity.class).get();
        await("online", () -> BattleNetManager.getInstance().isOnline());
        return hall;
    }

    private static void downloaded(BattleItemEntry entry) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File roms = new File(StoragePathManager.getInstance(app).ensureGameDir(app)).getParentFile();
        GameInfo game = entry.getGame();
        roms = new File(roms, "FBA/roms");
        roms.mkdirs();
        Files.copy(new File(standin.Server.WWW, "roms/" + game.getFileName()).toPath(), new File(roms, game.getFileName()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        GameManager.getInstance().init2(app, StoragePathManager.getInstance(app).ensureGameDir(app), app.getDir("db", 0).getPath(), false);
        game.setFilePath(roms.getPath());
        game.setPlayType(2);
        GameTaskDao.getInstance().insertGame(game);
        assertTrue(GameStatus.isRunning(game.getGameId()));
    }

    /**
     * Quick start in the 100011 hall with a mapped pad: the prepare screen joins a desk of the
     * engine's server with its opponent, the battle runs on the FBA core, its result shows, and
     * the result's way back returns to the hall, online.
     */
    @Test
    public void aMatchFromTheHall() throws Exception {
        BattleHallActivity hall = hallOfDownloadedGame(1);
        View play = hall.findViewById(R.id.battle_hall_main_rapid_start_button);
        // In battle hours the hall's content shows who is online (the rankings' pages show players before).
        await("play", () -> onScreen(play) && shows(hall.findViewById(R.id.battle_hall_content_container_layout), "铁拳阿豪"));
        sideColumnInPlace(hall);
        // My figure, the image host's 200x200 copy.
        String mine = ImageLoader.appendSizeSuffix(BnetManager.getInstance().getUserAvatar());
        await("my figure", () -> showsPicture(hall.findViewById(R.id.battle_hall_personal_info_avatar), mine));
        padConnected();
        play.performClick();
        BattleNetPrepareActivity prepare = next(hall, BattleNetPrepareActivity.class).get();
        await("match", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        Intent battle = shadowOf(prepare).getNextStartedActivity();
        assertEquals(FbaBNetActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(2, battle.getIntExtra(ExtraKeys.KEY_GAME_RUN_TYPE, 0));
        ActivityController<FbaBNetActivity> match = Robolectric.buildActivity(FbaBNetActivity.class, battle).setup();
        showSurface(match.get());
        // The battle runs on the core, the player against the server's opponent.
        View screen = match.get().getWindow().getDecorView();
        await("battle", () -> frameBuffer() != null && shows(screen, "擂台守卫"));
        // The pad's exit key asks first; the player stays.
        match.get().exitActivity();
        Intent ask = shadowOf(match.get()).getNextStartedActivityForResult().intent;
        BattleNetExitActivity exit = Robolectric.buildActivity(BattleNetExitActivity.class, ask).setup().get();
        exit.findViewById(R.id.quit_dialog_bt_cancel).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(match.get().isFinishing());
        // The round ends: the core reports the seats' scores (its stand-in plays no game). The
        // engine's server takes the fight report, the opponent's seat wins, and the result shows
        // the player's loss with the day's record from the server.
        Emulator.showNotify(11, "{\"Stage\":1,\"Score\":[{\"P1\":800,\"P2\":22700,\"P3\":0,\"P4\":0}]}", 0);
        View result = match.get().findViewById(R.id.fba_bnet_lyt_result);
        await("result", () -> result.isShown() && shows(result, "排名"));
        assertTrue(shows(result, "擂台守卫"));
        await("figures", () -> showsPicture(result.findViewById(R.id.bnet_result_iv_player_1_icon), mine)
                && showsPicture(result.findViewById(R.id.bnet_result_iv_player_2_icon), "http://tv.example/images/figure/figure_3.png_200-200.png"));
        // (a win's title is an animation, a loss's the pack's image)
        ImageView title = result.findViewById(R.id.bnet_result_iv_title_anim);
        await("lost", () -> title.getDrawable() instanceof BitmapDrawable);
        // Back to the hall.
        result.findViewById(R.id.bnet_result_btn_back_to_lobby).performClick();
        await("left", match.get()::isFinishing);
        match.pause().stop().destroy();
        // Back in the hall, still online, ready for the next match.
        assertTrue(BattleNetManager.getInstance().isOnline());
        assertFalse(hall.isFinishing());
        assertTrue(play.isShown());
    }

    /**
     * The level mode from the 101923 hall with a mapped pad: a room of the engine's server,
     * alone in it the player plays on alone, the levels run on the FBA core, the result shows with
     * the day's rankings, and its way back returns to the hall.
     */
    @Test
    public void levelModeFromTheHall() throws Exception {
        BattleHallActivity hall = hallOfDownloadedGame(2);
        padConnected();
        View join = hall.findViewById(R.id.battle_hall_main_join_button);
        await("join", () -> onScreen(join) && shows(hall.getWindow().getDecorView(), "夜行者"));
        sideColumnInPlace(hall);
        join.performClick();
        BattleNetLevelModePrepareActivity prepare = next(hall, BattleNetLevelModePrepareActivity.class).get();
        View start = prepare.findViewById(R.id.bnet_level_mode_prepare_btn_start_game);
        await("room", () -> shows(prepare.getWindow().getDecorView(), "房间号：") && start.isShown());
        start.performClick();
        // Alone in the room: play on alone.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_confirm).performClick();
        await("start", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        Intent intent = shadowOf(prepare).getNextStartedActivity();
        assertEquals(FbaBNetLevelModeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FbaBNetLevelModeActivity> game = Robolectric.buildActivity(FbaBNetLevelModeActivity.class, intent).setup();
        showSurface(game.get());
        await("levels", () -> frameBuffer() != null);
        // The run ends at stage 3: the core reports the score (its stand-in plays no game), the
        // result shows with the players' rankings of the day, and its way back returns to the hall.
        Emulator.showNotify(11, "{\"Stage\":3,\"Score\":[{\"P1\":12500,\"P2\":0,\"P3\":0,\"P4\":0}]}", 0);
        View result = game.get().findViewById(R.id.fba_bnet_lyt_result);
        // (the new player is last of the day's four)
        await("result", () -> result.isShown() && shows(result, "今日排名：4"));
        assertTrue(shows(result, "得分：12500"));
        result.findViewById(R.id.bnet_result_btn_back_to_lobby).performClick();
        await("left", game.get()::isFinishing);
        game.pause().stop().destroy();
        assertTrue(BattleNetManager.getInstance().isOnline());
        assertFalse(hall.isFinishing());
    }

    /**
     * Practice from the 100011 hall's exercise guide: against the CPU, through the game's prepare
     * screen and memory clean to the FBA core, and back.
     */
    @Test
    public void practiceFromTheHall() throws Exception {
        BattleHallActivity hall = hallOfDownloadedGame(1);
        View practice = hall.findViewById(R.id.battle_hall_excrcise_button_container);
        await("practice", practice::isFocusable);
        practice.performClick();
        BattleNetExerciseGuideActivity guide = next(hall, BattleNetExerciseGuideActivity.class).get();
        guide.findViewById(R.id.battle_net_excrise_guide_excrise_layout).performClick();
        // No pad yet: play anyway, the game's control guide, a key.
        GamePrepareActivity prepare = next(guide, GamePrepareActivity.class).get();
        prepare.findViewById(R.id.game_prepare_bt_go_game).performClick();
        prepare.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        Intent clean = shadowOf(prepare).getNextStartedActivity();
        assertEquals(MemoryCleanActivity.class.getName(), clean.getComponent().getClassName());
        // (MemoryCleanActivity is not destroyed: its onDestroy ends the process.)
        MemoryCleanActivity cleanScreen = Robolectric.buildActivity(MemoryCleanActivity.class, clean).create().get();
        Intent intent = shadowOf(cleanScreen).getNextStartedActivity();
        assertEquals(FbaMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("single_game_type", 0));
        // The practice runs on the FBA core; leaving it returns to the guide and the hall.
        ActivityController<FbaMainActivity> game = Robolectric.buildActivity(FbaMainActivity.class, intent).setup();
        showSurface(game.get());
        await("practice", () -> frameBuffer() != null);
        game.get().exitActivity();
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
        assertFalse(guide.isFinishing());
    }

    /** The player's gamepad, its keys mapped, as the pad manager finds it. */
    private static void padConnected() {
        GamePad pad = new GamePad();
        pad.deviceId = 7;
        pad.name = "USB Joystick";
        pad.keyMap = new KOKeyMap();
        pad.keyMap.entries = new ArrayList<KOKeyMapEntry>();
        for (int code : KeyMapManager.KEY_CODES) {
            pad.keyMap.entries.add(new KOKeyMapEntry(code, code));
        }
        GamePadManager2.getInstance().updateGamePad(pad);
    }

    /** The device makes the play screen's GL surface. */
    private static void showSurface(Activity screen) throws Exception {
        for (View view : views(screen)) {
            if (view instanceof GLSurfaceView) {
                Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
                renderer.setAccessible(true);
                GLSurfaceView.Renderer gl = (GLSurfaceView.Renderer) renderer.get(view);
                gl.onSurfaceCreated(null, null);
                gl.onSurfaceChanged(null, 1920, 1080);
            }
        }
    }

    /** The FBA core's last frame, once it draws. */
    private static Object frameBuffer() throws Exception {
        Field frame = Emulator.class.getDeclaredField("frameBuffer");
        frame.setAccessible(true);
        return frame.get(null);
    }

    /** All views of the screen's window. */
    private static List<View> views(Activity screen) {
        List<View> views = new ArrayList<View>();
        views.add(screen.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            for (int c = 0; views.get(i) instanceof ViewGroup && c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(c));
            }
        }
        return views;
    }

    /** Whether the view shows, with some of it on the screen. */
    static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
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
