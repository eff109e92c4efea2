package cn.elreza.emulator.mame.all.core;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 * Hands the players' keys and sticks that EmulatorManager gets to the MAME screen, which it holds
 * weakly.
 */
public class InputHandler {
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
}
