package cn.elreza.emulator;

import android.util.SparseArray;

import cn.elreza.emulator.model.SaveInfo;

/**
 * What EmulatorManager asks of the running emulator screen: its state and save slots, saving and
 * loading, settings and exit, and the players' key and stick input.
 */
public interface EmulatorCallback {

    /** Whether the game is running (not paused). */
    boolean isGameRunning();

    /** Which save slots hold a state, or null when the screen keeps no such list. */
    boolean[] getSlotList();

    /** Opens the emulator's settings screen. */
    void entrySetting();

    /** Ends the game and closes the screen. */
    void exit();

    /** Loads the state that info names. */
    void load(SaveInfo info);

    /** Saves the state (and its screenshot) that info names. */
    void save(SaveInfo info);

    /** The core has finished loading, with the given status. */
    void loadComplete(int status);

    /** A player's key went down or up. */
    void onKeyInput(int player, int keyCode, int action);

    /** A player's stick moved; values holds the axis values by axis id. */
    void onMotionInput(int player, float x, float y, SparseArray<Float> values);

    /** The battle link reported an error. */
    void onUDPError(int errorCode, String message);

    /** Pauses the game. */
    void pause();

    /** Resumes the game. */
    void resume();

    /** Shows a message to the player. */
    void showToast(String message);

    /** Takes a screenshot of the current frame. */
    void startScreenShot();
}
