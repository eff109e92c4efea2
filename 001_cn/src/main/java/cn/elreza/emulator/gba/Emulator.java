package cn.elreza.emulator.gba;

import android.content.Context;

import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.log.Logger;

/**
 * The GBA core (native library libgba.so): BIOS, ROM, save states, options and key states. The
 * core draws each frame through the view set with setRenderView.
 */
public class Emulator {
    private static final Logger LOG = Logger.getLogger(Emulator.class);

    private Emulator() {
    }

    /**
     * Loads the core and starts it with its data folder (which holds game_config.txt); null when
     * the core can't be started.
     */
    public static Emulator createInstance(Context context, String dataDir) {
        NativeLibManager.getInstance().loadLib(context, "gba", "libgba.so");
        Emulator emulator = new Emulator();
        try {
            return emulator.initialize(dataDir) ? emulator : null;
        } catch (UnsatisfiedLinkError e) {
            LOG.error("GBA core is missing: " + e.getMessage());
            return null;
        }
    }

    private native boolean initialize(String dataDir);

    /** Sets the view that gets the frames (EmulatorView.onFrame); null takes it away. */
    native void setRenderView(EmulatorView view);

    /** Loads the BIOS file; false when it failed. */
    public native boolean loadBIOS(String path);

    /** Loads the ROM file; 0 means it failed. */
    public native int loadEmulatorRom(String path);

    /** Unloads the ROM. */
    public native void unLoadEmulatorRom();

    /** Loads a save state file; false when it failed. */
    public native boolean loadState(String path);

    /** Saves the state into the file. */
    public native void saveState(String path);

    /** Pauses emulation. */
    public native void pause();

    /** Resumes emulation. */
    public native void resume();

    /** Sets the pressed keys (GBAKeyCode bits). */
    public native void setKeyStates(int keyStates);

    /** Sets a core option. */
    public native void setOption(String name, String value);

    /** Sets a core option. */
    public native void setOption(String name, boolean value);
}
