package cn.elreza.emulator.mame.all.core;

import java.nio.ByteBuffer;

/**
 * The MAME core (native library libm4a-jni.so): its settings, the game it runs and the players'
 * pads. The core calls back changeVideo, bitblt and changeState.
 */
public class Emulator {

    /** The game screen the core reports to. */
    static MAME4AllActivity activity;
    /** The core's state as last reported: 2 loaded, 4 failed to load. */
    static int state;
    private static int videoRenderMode;
    private static int emulatedWidth = 320;
    private static int emulatedHeight = 240;

    /** Sets the game screen the core reports to. */
    public static void setActivity(MAME4AllActivity mameActivity) {
        activity = mameActivity;
    }

    /** Hands the core its resource folder and runs the core from the library folder on a thread of its own. */
    public static void init(String libPath, String resPath) {
        setResPath(resPath);
        new NativeLoadThread("mame-core", libPath).start();
    }

    private static native void setResPath(String resPath);

    /** Loads the core from the library folder and runs it until stopEmulation (blocks). */
    static native void load(String libPath);

    /** Starts the game in the ROM file. */
    public static native void startGame(String romPath);

    public static native void pauseEmulation();

    public static native void resumeEmulation();

    public static native void stopEmulation();

    public static native void setDebugMode(boolean debug);

    public static native void setIdleWait(boolean idleWait);

    public static native void setSoundThreaded(boolean threaded);

    /** Sets a numbered core value (e.g. 1 show info, 5 auto rotate, 30 rotation). */
    public static native void setValue(int key, int value);

    /** Sets the pressed buttons of a player (a bit per button). */
    public static native void setPadData(int player, int padData);

    /** The render mode the screen was built for (a change restarts the screen). */
    public static int getVideoRenderMode() {
        return videoRenderMode;
    }

    public static void setVideoRenderMode(int mode) {
        videoRenderMode = mode;
    }

    /** Width of the game's picture. */
    public static int getEmulatedWidth() {
        return emulatedWidth;
    }

    /** Height of the game's picture. */
    public static int getEmulatedHeight() {
        return emulatedHeight;
    }

    /** Called by the core when the game's picture size changes: the screen lays itself out again. */
    public static void changeVideo(int width, int height) {
        emulatedWidth = width;
        emulatedHeight = height;
        if (activity != null) {
            activity.runOnUiThread(new EmulatorCallbackTask());
        }
    }

    /** Called by the core with each frame (RGB 565 of the picture size). */
    static void bitblt(ByteBuffer frame) {
        MAME4AllActivity screen = activity;
        if (screen != null) {
            screen.renderer.setFrame(frame, emulatedWidth, emulatedHeight);
            screen.renderView.requestRender();
        }
    }

    /** Called by the core when its state changes; the screen shows it (LoadingStateTask). */
    static void changeState(int newState) {
        state = newState;
        MAME4AllActivity screen = activity;
        if (screen != null) {
            if (newState == 2) {
                screen.enableRendering();
            }
            screen.runOnUiThread(new LoadingStateTask());
        }
    }
}
