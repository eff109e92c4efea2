package cn.elreza.ko.tv.emu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-game menu's choices: continue and quit reach the running game through EmulatorManager,
 * save and load open the slot screen of the game's emulator in mode 1 or 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class EmuMenuTest {
    /** EmulatorCallback methods that the menu called, by name. */
    static final List<String> calls = new ArrayList<String>();

    /** Installs a running screen's callback that only records what it is asked. */
    static void recordCalls() {
        calls.clear();
        EmulatorManager.getInstance().setCallback((EmulatorCallback) Proxy.newProxyInstance(
                EmulatorCallback.class.getClassLoader(), new Class<?>[]{EmulatorCallback.class}, (p, m, args) -> {
                    calls.add(m.getName() + (args == null ? "" : ":" + args[0]));
                    return m.getReturnType() == boolean.class ? false : null;
                }));
    }

    /**
     * Sets the TV app's delegate that the screens reach through AppDelegate.getInstance(), not
     * attached (null removes it again).
     */
    public static void installApp(boolean on) throws Exception {
        Field instance = AppDelegate.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, !on ? null : new KoTvApplication() {
            public boolean shouldClearImageCache() {
                return false;
            }

            public int getVersionCode() {
                return 12;
            }
        });
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
    }

    public static GameInfo game(int sourceType, String fileName) {
        GameInfo game = new GameInfo();
        game.setSourceType(sourceType);
        game.setFileName(fileName);
        return game;
    }

    private EmuMenuActivity open(GameInfo game, int menuConfig) {
        Intent intent = new Intent().putExtra(PrefKeys.baseKeyOne, game).putExtra(PrefKeys.menuConfigKey, menuConfig);
        ActivityController<EmuMenuActivity> controller = Robolectric.buildActivity(EmuMenuActivity.class, intent);
        return controller.setup().get();
    }

    @Before
    public void setUp() throws Exception {
        installApp(true);
        recordCalls();
    }

    @After
    public void tearDown() throws Exception {
        installApp(false);
        EmulatorManager.getInstance().setCallback(null);
        DpadMotionInputHandler.menuStateFlag = 0;
    }

    @Test
    public void saveAndLoadOpenTheSlotScreenOfTheGamesEmulator() {
        EmuMenuActivity menu = open(game(2, "mario.nes"), 1);
        menu.findViewById(R.id.emu_menu_save).performClick();
        Intent slots = shadowOf(menu).getNextStartedActivity();
        assertEquals(StateSlotsActivity.class.getName(), slots.getComponent().getClassName());
        assertEquals(1, slots.getIntExtra(PrefKeys.slotModeKey, 0));
        menu.findViewById(R.id.emu_menu_load).performClick();
        assertEquals(2, shadowOf(menu).getNextStartedActivity().getIntExtra(PrefKeys.slotModeKey, 0));

        // A PSP game has its own slot screen.
        EmuMenuActivity psp = open(game(6, "game.iso"), 1);
        psp.findViewById(R.id.emu_menu_load).performClick();
        assertEquals(PspSlotActivity.class.getName(), shadowOf(psp).getNextStartedActivity().getComponent().getClassName());

        // MAME games (type 0) have no save slots.
        EmuMenuActivity mame = open(game(0, "sf2.zip"), 1);
        assertEquals(View.GONE, mame.findViewById(R.id.emu_menu_save).getVisibility());
        assertEquals(View.GONE, mame.findViewById(R.id.emu_menu_load).getVisibility());
    }

    @Test
    public void continueQuitAndSettingsReachTheRunningGame() {
        EmuMenuActivity menu = open(game(2, "mario.nes"), 2);
        menu.findViewById(R.id.emu_menu_setting).performClick();
        menu.findViewById(R.id.emu_menu_continue).performClick();
        assertTrue(menu.isFinishing());

        EmuMenuActivity quit = open(game(2, "mario.nes"), 1);
        quit.findViewById(R.id.emu_menu_quit).performClick();
        assertTrue(quit.isFinishing());
        assertEquals("[entrySetting, resume, exit]", calls.toString());
        assertNull(shadowOf(quit).getNextStartedActivity());

        // On a PSP game the settings are the core's own: the menu closes and the key handler
        // passes keys on as BACK while they show.
        EmuMenuActivity psp = open(game(6, "game.iso"), 1);
        psp.findViewById(R.id.emu_menu_setting).performClick();
        assertTrue(psp.isFinishing());
        assertEquals(2, DpadMotionInputHandler.menuStateFlag);
    }
}
