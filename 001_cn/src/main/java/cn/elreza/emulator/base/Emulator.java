package cn.elreza.emulator.base;

import android.content.Context;
import android.view.SurfaceHolder;

import cn.elreza.emulator.nativelibs.NativeLibManager;

import java.nio.ByteBuffer;

/**
 * The NES and SNES cores (native library lib&lt;engine&gt;.so): ROM, save states, options, key
 * states and the surface the core draws on.
 */
public class Emulator {

    private Emulator() {
    }

    /**
     * Loads the core library of the engine ("nes", "snes_comp") and returns the emulator for it.
     */
    public static Emulator createInstance(Context context, String engine) {
        NativeLibManager.getInstance().loadLib(context, engine, "lib" + engine + ".so");
        return new Emulator();
    }

    /** Loads the ROM file; a result of 0 or below means it failed. */
    public native int loadROM(String path);

    /** Unloads the ROM. */
    public native void unloadROM();

    /** Whether a ROM is loaded and playing. */
    public native boolean isPlaying();

    /** Width of the core's video in pixels. */
    public native int getVideoWidth();

    /** Height of the core's video in pixels. */
    public native int getVideoHeight();

    /** Sets the surface the core draws on; null takes it away. */
    public native void setSurface(SurfaceHolder holder);

    /** Sets the region of the surface the core draws into. */
    public native void setSurfaceRegion(int left, int top, int width, int height);

    /** Sets the pressed keys: player 1 in the low 16 bits, player 2 in the high 16 bits. */
    public native void setKeyStates(int keyStates);

    /** Sets a core option. */
    public native void setOption(String name, String value);

    /** Sets a core option. */
    public native void setOption(String name, boolean value);

    /** Sets a core option. */
    public native void setOption(String name, int value);

    /** Turns cheats on or off. */
    public native void enableCheats(boolean enable);

    /** Copies the current frame (RGB 565, width x height x 2 bytes) into the buffer. */
    public native void getScreenshot(ByteBuffer buffer);

    /** Loads a save state file; false when it failed. */
    public native boolean loadState(String path);

    /** Saves the state into the file. */
    public native void saveState(String path);

    /** Pauses emulation. */
    public native void pause();

    /** Resumes emulation. */
    public native void resume();
}
