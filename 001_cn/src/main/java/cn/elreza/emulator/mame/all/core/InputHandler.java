package cn.elreza.emulator.mame.all.core;

import android.util.SparseArray;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Hands the players' keys and sticks that EmulatorManager gets to the MAME screen, which it holds
 * weakly, and the menu's continue, settings and quit (MAME games have no save slots).
 */
public class InputHandler implements EmulatorCallback {
    private final WeakReference<MAME4AllActivity> activityRef;

    public InputHandler(MAME4AllActivity activity) {
        activityRef = new WeakReference<MAME4AllActivity>(activity);
    }

    /** A player's key went down or up. */
    public void onKeyInput(int player, int keyCode, int action) {
        MAME4AllActivity activity = activityRef.get();
        if (activity != null) {
            activity.dispatchPlayerKey(player, keyCode, action);
        }
    }

    /** A player's stick moved. */
    public void onMotionInput(int player, float x, float y, SparseArray<Float> values) {
        MAME4AllActivity activity = activityRef.get();
        if (activity != null) {
            activity.onMotionAxes(player, x, y, values);
        }
    }

    /** Whether the game runs, i.e. it has loaded. */
    public boolean isGameRunning() {
        return Emulator.state == 2;
    }

    /** MAME keeps no slot list. */
    public boolean[] getSlotList() {
        return null;
    }

    /** Opens the screen's MAME settings. */
    public void entrySetting() {
        MAME4AllActivity activity = activityRef.get();
        if (activity != null) {
            activity.openPreferences();
        }
    }

    /** Closes the screen, whose onDestroy stops the core. */
    public void exit() {
        MAME4AllActivity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    public void load(SaveInfo info) {
    }

    public void save(SaveInfo info) {
    }

    public void loadComplete(int status) {
    }

    public void onUDPError(int errorCode, String message) {
    }

    public void pause() {
        Emulator.pauseEmulation();
    }

    public void resume() {
        Emulator.resumeEmulation();
    }

    public void showToast(String message) {
        MAME4AllActivity activity = activityRef.get();
        if (activity != null) {
            ToastUtils.show(activity, message);
        }
    }

    public void startScreenShot() {
    }
}
