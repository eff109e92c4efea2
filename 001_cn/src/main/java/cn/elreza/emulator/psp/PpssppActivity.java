package cn.elreza.emulator.psp;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.log.Logger;

import java.io.File;

/**
 * Runs a PSP game in the PSP core: a GL view the core draws on, the players' input, the core's
 * save slots and screenshots.
 */
public class PpssppActivity extends EmuBaseActivity {
    private static final Logger LOG = Logger.getLogger(PpssppActivity.class);
    /** Save slots of the core that the slot screen shows. */
    private static final int SLOT_COUNT = 3;

    private GLSurfaceView surfaceView;
    private boolean gameRunning;
    private Handler screenshotHandler;

    @Override
    protected boolean isPSPActivity() {
        return true;
    }

    @Override
    protected void onLoadNativeLibrary() {
        NativeLibManager.getInstance().loadLib(this, "ppsspp", "libppsspp.so");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnPlayerListenerImp = new KeyInputHandler(this);
        surfaceView = new GLSurfaceView(this);
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setEGLConfigChooser(new EglConfigChooser());
        surfaceView.setRenderer(new NativeRenderer(this));
        setContentView(surfaceView);
        EmulatorManager.getInstance().setCallback(new ActivityCallback(this));
        NativeApp.init(NativeLibManager.getInstance().getActiveLibPath(), mSupportPath,
                new File(mGame.getFilePath(), mGame.getFileName()).getPath());
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
        resumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseGame();
        surfaceView.onPause();
    }

    /** Sets the handler that gets message 0 when a screenshot is asked for. */
    public void setScreenshotHandler(Handler handler) {
        screenshotHandler = handler;
    }

    /** Writes a picture of the current frame to the file that info names. */
    public void saveScreenshot(SaveInfo info) {
        NativeApp.screenshot(info.getFilePath());
    }

    /** A message of the core: "boot_done" (the game runs) or "exit" (the player left the game). */
    public void onNativeMessage(String name, String value) {
        LOG.debug("native message " + name + ": " + value);
        if ("boot_done".equals(name)) {
            gameRunning = true;
            hideLoading();
        } else if ("exit".equals(name)) {
            exitGame();
        }
    }

    /** Ends the game and closes the screen. */
    protected void exitGame() {
        NativeApp.shutdown();
        finish();
    }

    boolean isGameRunning() {
        return gameRunning;
    }

    void pauseGame() {
        NativeApp.pause();
        gameRunning = false;
    }

    void resumeGame() {
        NativeApp.resume();
        gameRunning = true;
    }

    void handleKeyInput(int player, int keyCode, int action) {
        NativeApp.keyEvent(player, keyCode, action);
    }

    void handleMotionInput(int player, float x, float y, SparseArray<Float> axes) {
        for (int i = 0; i < axes.size(); i++) {
            NativeApp.joystickAxis(player, axes.keyAt(i), axes.valueAt(i));
        }
    }

    /** Repeats of a held key don't reach the core (a long START opens the menu instead). */
    boolean isFilteredKey(Player player, KeyEvent event) {
        return event.getRepeatCount() > 0;
    }

    /** Which of the core's save slots hold a state. */
    boolean[] getSlotList() {
        boolean[] slots = new boolean[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            slots[i] = NativeApp.hasSaveState(i);
        }
        return slots;
    }

    void saveState(SaveInfo info) {
        NativeApp.saveState(info.getSlot());
    }

    void loadState(SaveInfo info) {
        NativeApp.loadState(info.getSlot());
    }

    /** Opens the core's own game settings. */
    void enterSetting() {
        surfaceView.queueEvent(new GameSettingTask(this));
    }

    /** Asks the screenshot handler for a screenshot (it calls saveScreenshot). */
    void takeScreenShot() {
        if (screenshotHandler != null) {
            screenshotHandler.sendEmptyMessage(0);
        }
    }
}
