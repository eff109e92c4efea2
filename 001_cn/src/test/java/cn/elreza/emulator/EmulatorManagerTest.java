package cn.elreza.emulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import cn.elreza.emulator.model.SaveInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmulatorManagerTest {
    private final EmulatorManager manager = EmulatorManager.getInstance();

    /** A game screen that records what it is asked. */
    static class Screen implements EmulatorCallback {
        final List<String> calls = new ArrayList<String>();
        final boolean[] slots = {true, false, true};

        public boolean isGameRunning() { return true; }
        public boolean[] getSlotList() { return slots; }
        public void entrySetting() { calls.add("settings"); }
        public void exit() { calls.add("exit"); }
        public void load(SaveInfo info) { calls.add("load " + info.getSlot() + " " + info.getFilePath()); }
        public void save(SaveInfo info) { calls.add("save " + info.getSlot() + " " + info.getFilePath()); }
        public void loadComplete(int status) { calls.add("loaded " + status); }
        public void onKeyInput(int player, int keyCode, int action) { calls.add("key " + player + " " + keyCode + " " + action); }
        public void onMotionInput(int player, float x, float y, SparseArray<Float> values) { calls.add("stick " + player); }
        public void onUDPError(int errorCode, String message) { calls.add("udp " + errorCode); }
        public void pause() { calls.add("pause"); }
        public void resume() { calls.add("resume"); }
        public void showToast(String message) { calls.add("toast " + message); }
        public void startScreenShot() { calls.add("screenshot"); }
    }

    @After
    public void closeScreen() {
        manager.setCallback(null);
    }

    @Test
    public void slotsAndMenuRequestsGoToTheRunningScreen() {
        Screen screen = new Screen();
        manager.setCallback(screen);
        SaveInfo info = new SaveInfo();
        info.setSlot(2);
        info.setFilePath("/sdcard/KOGameBox/FBA/states/kof97.pp2");
        manager.pauseGame();
        manager.saveState(info);
        manager.loadState(info);
        manager.takeScreenshot();
        manager.openSettings();
        manager.resumeGame();
        manager.sendKeyEvent(1, 96, 0);
        manager.sendMotionEvent(0, 1f, 0f, new SparseArray<Float>());
        manager.quitGame();
        assertArrayEquals(screen.slots, manager.getArchivedSlots());
        assertEquals(Arrays.asList("pause", "save 2 /sdcard/KOGameBox/FBA/states/kof97.pp2",
                "load 2 /sdcard/KOGameBox/FBA/states/kof97.pp2", "screenshot", "settings", "resume",
                "key 1 96 0", "stick 0", "exit"), screen.calls);

        // once the screen has closed, nothing reaches it
        manager.setCallback(null);
        manager.saveState(info);
        manager.sendKeyEvent(1, 96, 1);
        assertNull(manager.getArchivedSlots());
        assertEquals(9, screen.calls.size());
    }

    @Test
    public void coreStateAndMessagesReachTheScreen() {
        Screen screen = new Screen();
        manager.setCallback(screen);
        manager.setState(0);
        manager.setProgress(50, "载入中");
        manager.setState(1);
        manager.setMessage("对方已断开");
        manager.start();
        assertEquals(Arrays.asList("loaded 1"), screen.calls);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded 1", "toast 对方已断开"), screen.calls);
    }

    @Test
    public void romFiltersOfEachCore() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(EmulatorManager.isFileSupported("/sdcard/roms/Mario.NES", context, R.array.ko_game_fc_file_chooser_filters));
        assertFalse(EmulatorManager.isFileSupported("/sdcard/roms/mario.gba", context, R.array.ko_game_fc_file_chooser_filters));
        assertTrue(EmulatorManager.isFileSupported("/sdcard/roms/zelda.smc", context, R.array.ko_snes_file_chooser_filters));
        assertTrue(EmulatorManager.isFileSupported("/sdcard/roms/mario.gba", context, R.array.ko_game_gba_file_chooser_filters));
    }
}
