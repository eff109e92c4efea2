package cn.elreza.emulator.psp;

/**
 * The PSP core (native library libppsspp.so): the game, its display, the players' input and the
 * core's save slots.
 */
public class NativeApp {

    /** Starts the core with its library and data folders and the game file. */
    static native void init(String libDir, String dataDir, String romPath);

    /** The GL surface is there: the core draws through it and sends its messages to the renderer. */
    static native void displayInit(NativeRenderer renderer);

    static native void displayResize(int width, int height);

    /** Draws a frame (GL thread). */
    static native void displayRender();

    static native void pause();

    static native void resume();

    /** Ends the game and the core. */
    static native void shutdown();

    /** A player's key went down or up. */
    static native void keyEvent(int player, int keyCode, int action);

    /** A player's stick or hat axis moved. */
    static native void joystickAxis(int player, int axis, float value);

    /** Saves the game into a save slot of the core. */
    static native void saveState(int slot);

    /** Loads a save slot of the core. */
    static native void loadState(int slot);

    /** Whether the save slot holds a state. */
    static native boolean hasSaveState(int slot);

    /** Writes a picture of the current frame to the file. */
    static native void screenshot(String path);

    /** Opens the core's own game settings (GL thread). */
    static native void entryGameSetting();
}
