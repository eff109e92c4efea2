package cn.elreza.emulator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import cn.elreza.emulator.mame.all.core.InputHandler;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.log.Logger;

import java.util.Locale;

/**
 * Hub between the emulator screen that runs a game and the rest of the app (menu, save slots,
 * gamepad input): it holds the screen's callback and forwards requests and input to it.
 */
public class EmulatorManager {
    private static final Logger LOG = Logger.getLogger(EmulatorManager.class);
    private static EmulatorManager instance;

    private EmulatorCallback callback;
    private InputHandler inputHandler;
    private String message;

    /** The one manager. */
    public static synchronized EmulatorManager getInstance() {
        if (instance == null) {
            instance = new EmulatorManager();
        }
        return instance;
    }

    /**
     * Whether the file name ends with one of the extensions in the string array filtersId
     * (case ignored).
     */
    public static boolean isFileSupported(String path, Context context, int filtersId) {
        String name = path.toLowerCase(Locale.US);
        for (String filter : context.getResources().getStringArray(filtersId)) {
            if (name.endsWith(filter.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /** Sets the callback of the screen that runs the game; null when it closes. */
    public void setCallback(EmulatorCallback callback) {
        this.callback = callback;
    }

    /** Sets MAME's input handler, which gets the key and stick input when no callback is set. */
    public void setInputHandler(InputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }

    /** The core's load state (0 loading, 1 loaded); 1 tells the screen that loading is complete. */
    public void setState(int state) {
        if (state == 1 && callback != null) {
            callback.loadComplete(state);
        }
    }

    /** Logs the core's load progress and keeps its message. */
    public void setProgress(int progress, String message) {
        this.message = message;
        LOG.debug("load progress " + progress + ": " + message);
    }

    /** Keeps a status message of the core for start() to show. */
    public void setMessage(String message) {
        this.message = message;
    }

    /** Shows the kept status message to the player, on the main thread. */
    public void start() {
        final EmulatorCallback target = callback;
        final String text = message;
        if (target != null && text != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.showToast(text);
                }
            });
        }
    }

    /** Which save slots hold a state, as the running screen reports them (null without one). */
    public boolean[] getArchivedSlots() {
        return callback != null ? callback.getSlotList() : null;
    }

    /** Saves the running game into the slot that info names. */
    public void saveState(SaveInfo info) {
        if (callback != null) {
            callback.save(info);
        }
    }

    /** Loads the slot that info names into the running game. */
    public void loadState(SaveInfo info) {
        if (callback != null) {
            callback.load(info);
        }
    }

    /** Opens the running emulator's settings screen. */
    public void openSettings() {
        if (callback != null) {
            callback.entrySetting();
        }
    }

    /** Pauses the running game. */
    public void pauseGame() {
        if (callback != null) {
            callback.pause();
        }
    }

    /** Resumes the running game. */
    public void resumeGame() {
        if (callback != null) {
            callback.resume();
        }
    }

    /** Ends the running game and closes its screen. */
    public void quitGame() {
        if (callback != null) {
            callback.exit();
        }
    }

    /** Asks the running screen for a screenshot of the current frame. */
    public void takeScreenshot() {
        if (callback != null) {
            callback.startScreenShot();
        }
    }

    /** Hands a player's key to the running screen (MAME's input handler when no callback is set). */
    public void sendKeyEvent(int player, int keyCode, int action) {
        if (callback != null) {
            callback.onKeyInput(player, keyCode, action);
        } else if (inputHandler != null) {
            inputHandler.onKeyInput(player, keyCode, action);
        }
    }

    /** Hands a player's stick values to the running screen, like sendKeyEvent. */
    public void sendMotionEvent(int player, float x, float y, SparseArray<Float> values) {
        if (callback != null) {
            callback.onMotionInput(player, x, y, values);
        } else if (inputHandler != null) {
            inputHandler.onMotionInput(player, x, y, values);
        }
    }
}
