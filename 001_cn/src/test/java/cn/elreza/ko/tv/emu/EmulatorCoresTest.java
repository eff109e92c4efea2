package cn.elreza.ko.tv.emu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.opengl.GLSurfaceView;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.gba.EmulatorView;
import cn.elreza.emulator.mame.all.view.MAMERenderViewGL;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.core.R;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.AppDelegate;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.core.DownloadEngine;
import cn.elreza.ko.gm.download.service.DownloadService;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.tv.gamebox.GamePrepareActivity;
import cn.elreza.tv.gamebox.MemoryCleanActivity;

import cn.elreza.ko.tv.battle.channel.MainBattleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.Server;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Offline play on the emulator-core stand-ins (stubs/native/cores), which reach the app through
 * NativeLibManager's download: a game on the TV storage goes through GameLauncher,
 * GamePrepareActivity and MemoryCleanActivity to its play screen, which loads, shows a frame,
 * takes keys, opens its menu, saves and loads a slot, changes a setting and quits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class EmulatorCoresTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        EmuMenuTest.installApp(true);
        AppDelegate.getInstance().application = app;
        SdkVersionUtils.cachedVersion = null;
        Field instance = NativeLibManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        EmuMenuTest.installApp(false);
    }

    /**
     * The battle list finds no emulator libraries and has NativeLibManager download them from the
     * server stand-in: the manifest, the zip, unzipped into files/kolibs and checked against the
     * manifest, which is kept for the play screens.
     */
    private void downloadLibraries() throws Exception {
        Server.start();
        String manifest = "libs_json_v" + ChannelUtil.getVersionCode(app);
        assertFalse(NativeLibManager.getInstance().initNativeLibs(app));
        Robolectric.buildActivity(MainBattleListActivity.class).create();
        await(() -> !PrefUtil.getString(app, manifest, "").isEmpty());
        assertTrue(NativeLibManager.getInstance().initNativeLibs(app));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to a minute) until the condition holds, running the main looper meanwhile. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        boolean holds = false;
        for (int i = 0; i < 6000 && !(holds = condition.getAsBoolean()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(holds);
    }

    /** As await, the clock keeping pace (the download engine refreshes its tasks every 1.5 s). */
    private static void awaitInTime(java.util.function.BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** A game file on the TV storage, in the ROM folder of its emulator. */
    private GameInfo game(int sourceType, String folder, String fileName) throws Exception {
        File roms = new File(FileUtil.getStoragePath(app) + "/KOGameBox/" + folder + "/roms");
        roms.mkdirs();
        assertTrue(new File(roms, fileName).createNewFile());
        GameInfo game = new GameInfo();
        game.setGameId(100 + sourceType);
        game.setSourceType(sourceType);
        game.setLocalName(fileName);
        game.setFilePath(roms.getPath());
        game.setFileName(fileName);
        return game;
    }

    /** Starts the game as the game list does and follows it to its play screen. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> play(GameInfo game) throws InterruptedException {
        GameLauncher.startGame(app, game, 4, null);
        Intent prepare = shadowOf(app).getNextStartedActivity();
        GamePrepareActivity prepareScreen = Robolectric.buildActivity(GamePrepareActivity.class, prepare).setup().get();
        // No pad: "play anyway", the control guide, any key.
        prepareScreen.findViewById(R.id.game_prepare_bt_go_game).performClick();
        if (game.getSourceType() != 6) {
            // the emulator's control guide, a picture the image loader decodes
            ImageView guide = (ImageView) prepareScreen.findViewById(R.id.game_prepare_iv_game_guide);
            await(() -> guide.getDrawable() != null);
        }
        prepareScreen.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        Intent clean = shadowOf(prepareScreen).getNextStartedActivity();
        assertEquals(MemoryCleanActivity.class.getName(), clean.getComponent().getClassName());
        // MemoryCleanActivity is not destroyed: its onDestroy ends the process.
        MemoryCleanActivity cleanScreen = Robolectric.buildActivity(MemoryCleanActivity.class, clean).create().get();
        Intent screen = shadowOf(cleanScreen).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(screen.getComponent().getClassName());
            ActivityController<T> play = Robolectric.buildActivity(type, screen).setup();
            if (play.get().isFinishing()) {
                // MAME's first screen restarts itself for its render mode: it finishes in onCreate
                // and goes before the new one comes
                Intent again = shadowOf(play.get()).getNextStartedActivity();
                play.pause().stop().destroy();
                return Robolectric.buildActivity(type, again).setup();
            }
            return play;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A key of the phone's virtual pad, as the pad manager hands it on. */
    private static void key(Activity screen, int keyCode, int action) {
        events++;
        screen.dispatchKeyEvent(new KeyEvent(events, events, action, keyCode, 0, 0, PHONE, 1, 0, 9528));
    }

    /** Event times, distinct for the pad manager's duplicate filter. */
    private static long events;

    private static final int PHONE = 77;

    /** A phone joins as a virtual pad. */
    private void connectPhone() {
        GamePad pad = new GamePad();
        pad.deviceId = PHONE;
        pad.name = "phone";
        pad.descriptor = "phone-77";
        pad.isVirtual = true;
        Player player = new Player();
        player.setGamePad(pad);
        GamePadManager.getInstance2(app).addVirtualPlayer(player);
    }

    /** The next start of one of the screens named (after a wait, for starts from other threads). */
    private static Intent started(String... screens) throws InterruptedException {
        Intent[] next = new Intent[1];
        List<String> names = java.util.Arrays.asList(screens);
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (names.contains(i.getComponent().getShortClassName().replaceFirst(".*\\.", ""))) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The TV remote's BACK, not as a double press (400 ms). */
    private static void back(Activity screen) throws InterruptedException {
        Thread.sleep(450);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            events++;
            screen.dispatchKeyEvent(new KeyEvent(events, events, action, KeyEvent.KEYCODE_BACK, 0));
        }
    }

    /** Opens the play screen's menu with BACK and returns it. */
    private static EmuMenuActivity openMenu(Activity screen) throws InterruptedException {
        back(screen);
        Intent menu = started("EmuMenuActivity", "PspMenuActivity");
        Class<? extends EmuMenuActivity> type = menu.getComponent().getClassName().endsWith("PspMenuActivity")
                ? PspMenuActivity.class : EmuMenuActivity.class;
        EmuMenuActivity opened = Robolectric.buildActivity(type, menu).setup().get();
        if (type == PspMenuActivity.class) {
            // (it takes no click in its first second)
            Thread.sleep(1000);
        }
        return opened;
    }

    /** Menu → save or load → slot 2 → back to the play screen. */
    private static void slot(ActivityController<? extends Activity> play, int menuItem) throws Exception {
        EmuMenuActivity menu = openMenu(play.get());
        menu.findViewById(menuItem).performClick();
        Intent slots = started("StateSlotsActivity", "PspSlotActivity");
        Activity slotScreen = Robolectric.buildActivity(Class.forName(slots.getComponent().getClassName())
                .asSubclass(SlotBaseActivity.class), slots).setup().get();
        slotScreen.findViewById(R.id.state_slot_layout2).performClick();
        // (PSP's slot screen waits for the running game before it saves or loads)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        play.newIntent(started(play.get().getClass().getSimpleName()));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** All views of the screen's window. */
    private static List<View> views(Activity screen) {
        List<View> views = new ArrayList<View>();
        views.add(screen.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return views;
    }

    /** The surfaces of the screen are made, as the device makes them (the GL view's renderer for PSP). */
    private static void showSurfaces(Activity screen) throws Exception {
        for (View view : views(screen)) {
            if (view instanceof GLSurfaceView && screen instanceof PspMainActivity) {
                Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
                renderer.setAccessible(true);
                GLSurfaceView.Renderer gl = (GLSurfaceView.Renderer) renderer.get(view);
                gl.onSurfaceCreated(null, null);
                gl.onSurfaceChanged(null, 1920, 1080);
            } else if (view instanceof SurfaceView && !(view instanceof GLSurfaceView)) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                holder.emitSurfaceChanged(0, 1920, 1080);
            }
        }
    }

    /**
     * Whether a frame of the core reached the screen: FBA's for its GL view, MAME's bitmap, GBA's
     * pixels (FC and SFC draw on the surface and PSP in GL, which the test device lacks).
     */
    private static boolean frameShown(Activity screen) {
        try {
            if (screen instanceof FbaMainActivity) {
                Field frame = cn.elreza.arc.Emulator.class.getDeclaredField("frameBuffer");
                frame.setAccessible(true);
                return frame.get(null) != null;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (screen instanceof MameMainActivity) {
            return ((MAMERenderViewGL) ((MameMainActivity) screen).getRenderSurface()).getRender().getFrameBitmap() != null;
        }
        for (View view : views(screen)) {
            if (view instanceof EmulatorView) {
                return ((EmulatorView) view).getColorData != null && ((EmulatorView) view).getColorData.length == 240 * 160;
            }
        }
        return true;
    }

    /**
     * On the settings screen the player changes the first option (on/off, or another choice of a
     * list); the running game takes it (each core's option calls).
     */
    private void changeASetting(Intent settings) throws Exception {
        PreferenceActivity screen = Robolectric.buildActivity(Class.forName(settings.getComponent().getClassName())
                .asSubclass(PreferenceActivity.class), settings).setup().get();
        List<Preference> options = new ArrayList<Preference>();
        options.add(screen.getPreferenceScreen());
        for (int i = 0; i < options.size(); i++) {
            Preference option = options.get(i);
            Object value = null;
            if (option instanceof PreferenceGroup) {
                for (int c = 0; c < ((PreferenceGroup) option).getPreferenceCount(); c++) {
                    options.add(((PreferenceGroup) option).getPreference(c));
                }
            } else if (option instanceof TwoStatePreference) {
                value = !((TwoStatePreference) option).isChecked();
                ((TwoStatePreference) option).setChecked((Boolean) value);
            } else if (option instanceof ListPreference) {
                ListPreference list = (ListPreference) option;
                value = list.getEntryValues()[list.getEntryValues()[0].equals(list.getValue()) ? 1 : 0].toString();
                list.setValue((String) value);
            }
            if (value != null) {
                idle();
                assertEquals(value, PrefUtil.getPreferences(app).getAll().get(option.getKey()));
                screen.finish();
                return;
            }
        }
        throw new AssertionError("no option on " + settings);
    }

    /**
     * Plays the game to its menu: the screen loads, takes a pad's keys, saves and loads slot 2
     * (whose files are in states/ of the emulator's folder), opens its settings screen (null: the
     * core's own) and quits.
     */
    private void playToTheMenu(GameInfo game, String folder, boolean slots, String settings) throws Exception {
        ActivityController<EmuBaseActivity> play = play(game);
        EmuBaseActivity screen = play.get();
        showSurfaces(screen);
        await(() -> !screen.isLoading() && frameShown(screen));
        connectPhone();
        key(screen, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_DOWN);
        key(screen, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_UP);
        if (slots) {
            slot(play, R.id.emu_menu_save);
            String name = game.getFileName().substring(0, game.getFileName().lastIndexOf('.'));
            assertTrue(folder, new File(FileUtil.getStoragePath(app) + "/KOGameBox/" + folder + "/states/" + name + ".pp1").exists());
            slot(play, R.id.emu_menu_load);
            assertFalse(screen.isFinishing());
        }
        EmuMenuActivity menu = openMenu(screen);
        menu.findViewById(R.id.emu_menu_setting).performClick();
        if (settings != null) {
            changeASetting(started(settings));
        } else {
            // the core's own settings, which BACK closes
            back(screen);
            idle();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        menu = openMenu(screen);
        menu.findViewById(R.id.emu_menu_quit).performClick();
        idle();
        assertTrue(folder, screen.isFinishing());
        play.pause().stop().destroy();
    }

    /**
     * Downloads that the PSP screen paused go on when it ends: a ROM that the server has only once
     * the PSP game runs (its download fails till then and is retried) comes after the screen.
     */
    @Test
    public void downloadsGoOnAfterThePspScreen() throws Exception {
        downloadLibraries();
        File served = new File(Server.WWW, "roms/later.gba");
        served.delete();
        // the download service, bound as Android binds it, with its engine started
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.get().onBind(null));
        File store = Files.createTempDirectory("store").toFile();
        GameManager.getInstance().init2(app, store.getPath(), store.getPath(), true);
        await(() -> DownloadEngine.getInstance().isInitialized());
        GameInfo rom = game(4, "GBA", "pocketracer.gba");
        rom.setFileName("later.gba");
        rom.setFileUrl(Server.fileUrl("roms/later.gba"));
        GameManager.getInstance().addGameTask(rom);
        awaitInTime(() -> GameManager.getInstance().getTask(104).getStatus() == 4);

        ActivityController<EmuBaseActivity> psp = play(game(6, "PSP", "tekken.iso"));
        awaitInTime(() -> GameManager.getInstance().getTask(104).getStatus() == 2);
        Files.copy(new File(Server.WWW, "roms/pocketracer.gba").toPath(), served.toPath());
        psp.pause().stop().destroy();
        awaitInTime(() -> GameManager.getInstance().getTask(104).getStatus() == 3);
        GameManager.getInstance().release(app);
        service.destroy();
    }

    @Test
    public void theBattleListDownloadsTheEmulatorLibraries() throws Exception {
        downloadLibraries();
        String[] cores = {"arc", "m4a-jni", "nes", "snes_comp", "gba", "ppsspp"};
        for (String core : cores) {
            assertTrue(core, new File(NativeLibManager.getInstance().getDownloadDir(), "lib" + core + ".so").isFile());
        }
        // the play screens' loadLib takes the downloaded file
        NativeLibManager.getInstance().loadLib(app, "arc", "libarc.so");
        assertEquals("304,224,0,0", cn.elreza.arc.Emulator.getDrvInfo("kof97"));
    }

    @Test
    public void everyCoreRunsItsGame() throws Exception {
        downloadLibraries();
        playToTheMenu(game(5, "FBA", "kof97.zip"), "FBA", true, "FbaSettingActivity");
        playToTheMenu(game(0, "MAME", "sf2.zip"), "MAME", false, "MameSettingActivity");
        playToTheMenu(game(2, "FC", "mario.nes"), "FC", true, "FcSettingActivity");
        playToTheMenu(game(3, "SFC", "zelda.smc"), "SFC", true, "SFcSettingActivity");
        playToTheMenu(game(4, "GBA", "pokemon.gba"), "GBA", true, "GbaSettingActivity");
        playToTheMenu(game(6, "PSP", "tekken.iso"), "PSP", true, null);
    }
}
