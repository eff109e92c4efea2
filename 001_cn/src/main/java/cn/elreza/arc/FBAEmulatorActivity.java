/*
 * Activity that hosts the engine. onCreate derives the game name and paths for Emulator, wires the
 * surface, key maps and scaling, then starts the engine thread and the loading screen. onResume
 * starts or resumes play through startGame, onPause pauses it, and onDestroy stops the engine and
 * joins its thread. Input from the dpad listener, the gamepad dispatcher and key callbacks all
 * reaches doEvent, which keeps one button bitmask per player and sends it with setPadData. Static
 * fields are shared with Emulator, EmulatorThreadTask and LoadFinishedTask.
 */
package cn.elreza.arc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;

import cn.elreza.arc.media.AudioOutput;
import cn.elreza.arc.media.VsGLSurface;
import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.R;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.input.DpadListener;
import cn.elreza.emulator.input.GamepadDispatcher;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.PrefUtil;

/**
 * fba模拟器Activity
 *
 */
public class FBAEmulatorActivity extends EmuBaseActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, DpadListener
{
    public static VsGLSurface surface;
    /**
     * Reset to 304x224 in onCreate, and the buffer size is then set equal to them.
     */
    public static int screenWidth = 304;
    public static int defaultScale = 4;
    public static int screenHeight = 224;
    public static int bufferWidth = 320;
    public static int bufferHeight = 240;
    private static boolean debugKeys = false; // enable this for debugging of key events.
    static final Logger log = Logger.getLogger(FBAEmulatorActivity.class);

    public static boolean loaded = false;
    /**
     * Read by EmulatorThreadTask, so onCreate fills it before startEmulatorThread.
     */
    public static String[] romArgs = null;
    /**
     * Static, so it outlives one activity instance. It is created only when null and reset to null
     * after join in shutdownEmulator.
     */
    public static Thread emulatorThread = null;

    protected static boolean glReady = false;
    private int frameCount = 0;
    /**
     * One bitmask per player, allocated in initKeyCodeMaps, which must run before doEvent.
     */
    private int[] padState;
    private ScalingSettings scalingSettings;
    private SharedPreferences preferences;
    private WeakActivityCallback notifyListener;
    protected boolean gameStarted = false;
    public int inputMode = 0;
    /**
     * With inputMode 3 and a value from 1 to 4, every event goes to player fixedPlayer - 1.
     */
    protected int fixedPlayer = -1;

    private WeakActivityHandler menuHandler;

    public static void showProgress(int pProgress, String pMessage)
    {
        EmulatorManager.getInstance().setProgress(pProgress, pMessage);
    }

    /**
     * The stored preference is a string, and a non-numeric value makes parseInt throw. The default
     * here is "6".
     */
    private void initScalingSettings()
    {
        scalingSettings = new ScalingSettings();
        scalingSettings.setScaleType(Integer.parseInt(preferences
                .getString("FBA_PREF_LANDSCAPE_SCALING_MODE", "6")));

    }

    @Override
    protected void setupContentView()
    {
        setContentView(R.layout.ko_emu_fba_activity);
    }

    @Override
    protected void saveState(int slot)
    {
        Emulator.statesave(slot);
    }
    @Override
    public void onAxisEvent (int player, float x, float y, SparseArray<Float> axes)
    {
        GamepadDispatcher.getInstance().dispatchMotion(player, axes);
    }

    @Override
    public void onPlayerKey(int player, int key, int action)
    {
        log.debug("Player : " + player + ", KeyCode : " + key + ", Action : " + action);
        // padState has four slots, so player 4 and above are dropped.
        if (player >= 4)
        {
            return;
        }
        doEvent(player, key, action);
    }

    @Override
    public void saveScreenshotState (SaveInfo info){
        // The screenshot for the slot is taken before the state itself is saved.
        Emulator.ScreenShot(EmulatorUtils.getShotCutPicPath(EmulatorUtils.getEmuStatesPath(this, mGame.getSourceType()),
                        Emulator.gameName , info.getSlot()));
        Emulator.statesave(info.getSlot());
    }

    @Override
    protected void onExtraData(String pString)
    {
        Emulator.extraData(2, pString);
    }

    @Override
    protected void startGame()
    {
        // runGame runs once per activity instance, with all arguments zero. Later resumes only
        // resume.
        if (!gameStarted)
        {
            Emulator.runGame(0, 0, 0, 0, 0, 0, 0);
            gameStarted = true;
        }
        resumeGame2();
    }

    @Override
    protected void loadState(int slot)
    {
        Emulator.stateload(slot);
    }

    @Override
    protected void onStatusMessage(int msgCode, String message)
    {
        EmulatorManager.getInstance().setMessage(message);
        EmulatorManager.getInstance().start();
    }

    @Override
    public void loadStateSlot(SaveInfo info){
        Emulator.stateload(info.getSlot());
    }

    @Override
    protected void pauseIfNeeded()
    {
        pauseGame2();
    }

    @Override
    protected void onLoadFinished(int status)
    {
        log.debug("loadFinished() " + status);
        hideLoading();
        // View changes must run on the UI thread, so the background switch is posted there.
        runOnUiThread(new LoadFinishedTask(this));
    }

    @Override
    protected void showLoadingScreen()
    {
        showLoading();
    }

    @Override
    public void doEvent(int player, int pKeyCode, int pAction)
    {
        // Codes that map to zero or less, and the L2/R2 values, are dropped below.
        int emuKeyCode = mKeyCodeMaps.get(pKeyCode);
        if (inputMode == 3 && fixedPlayer > 0 && fixedPlayer <= 4)
        {
            player = fixedPlayer - 1;
        }
        if (debugKeys)
            log.debug("doEvent player:" + player + "  pKeyCode:" + pKeyCode + ">>emuKeyCode:" + emuKeyCode + " pAction:" + pAction);
        // L2 (65536) and R2 (131072) are mapped but never reach the engine.
        if (player < 0 || player >= 4 || emuKeyCode <= 0
                || emuKeyCode == 65536
                || emuKeyCode == 131072)
        {
            return;
        }

        // Down sets the button bit and up clears it. Example: for player 0, UP down then A down
        // gives 1 | 8192 = 8193, and releasing UP leaves 8192. Other actions change nothing but
        // still resend the mask.
        if (pAction == KeyEvent.ACTION_DOWN)
        {
            padState[player] |= emuKeyCode;
        }
        else if (pAction == KeyEvent.ACTION_UP)
        {
            padState[player] &= ~emuKeyCode;
        }
        // The whole mask is sent each time, not just the change.
        Emulator.setPadData(player, padState[player]);
    }

    /**
     * 调整缩放方式。
     */
    @Override
    public void applyScaling()
    {
        // Created on first call, which is the call from onCreate.
        if (scalingSettings == null)
        {
            initScalingSettings();
        }
        // A mode change restarts the activity. Otherwise only the surface scale type is updated
        // and the surface is laid out again. ScalingSettings always reports mode 3.
        if (Emulator.getScalingMode() != scalingSettings.getScalingMode())
        {
            Emulator.setScalingMode(scalingSettings.getScalingMode());
            restartActivity();
        }
        else
        {
            Emulator.setScalingMode(scalingSettings.getScalingMode());
            surface.setScaleType(scalingSettings.getScaleType());
            surface.requestLayout();
            surface.invalidate();
        }
    }

    public void restartActivity()
    {
        // Reuses the launching intent, so the same game is loaded again.
        // overridePendingTransition(0, 0) and FLAG_ACTIVITY_NO_ANIMATION suppress the transition
        // animations.
        Intent t = getIntent();
        overridePendingTransition(0, 0);
        t.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(t);
    }

    protected void startEmulatorThread()
    {
        // Stops a second engine thread from starting while one is still referenced.
        if (emulatorThread == null)
        {
            Runnable emulatorTask = new EmulatorThreadTask(this);
            emulatorThread = new Thread(emulatorTask, "logic");
            emulatorThread.start();
        }
    }

    public void resumeGame2()
    {
        log.debug("resumeGame()");
        Emulator.resumeemu();
        AudioOutput.resume();
    }

    public void pauseGame2()
    {
        log.debug("pauseGame()");
        Emulator.pauseemu();
        AudioOutput.pause();
    }

    /**
     * Each button gets its own power-of-two bit, so held buttons combine with OR into one mask.
     */
    @Override
    protected void initKeyCodeMaps()
    {
        super.initKeyCodeMaps();
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_UP, 1); // dpad
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, 16); // dpad
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, 4); // dpad
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, 64); // dpad
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_A, 8192);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_B, 32768);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_X, 4096);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_Y, 16384);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L1, 1024);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R1, 2048);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L2, 65536);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R2, 131072);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_SELECT, 512);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_START, 256);
        padState = new int[4];
    }

    protected void shutdownEmulator()
    {
        // A paused engine is resumed before it is told to stop.
        if (Emulator.ispaused() == 1)
        {
            resumeGame2();
        }
        Emulator.emustop();

        if (emulatorThread != null)
        {
            log.info("Main-Emulator thread is running, waiting for it to finnish...");
            try
            {
                // Blocks the caller, which is onDestroy on the UI thread, until Emulator.init
                // returns on the logic thread. On an error the reference is still cleared.
                emulatorThread.join();
            }
            catch (Exception e)
            {
                log.error("Problem stopping thread: " + e);
            }
            emulatorThread = null;
            log.info("Main-Finished waiting for emulator thread");
        }
        else
        {
            log.info("Main-Emulator thread not running");
        }
        System.gc();

        return;
    }

    public void openPreferences()
    {
        Intent intent = new Intent(this, FbaPreferences.class);
        startActivity(intent);
    }

    @Override
    public void onGameLoaded()
    {

    }

    @Override
    public void exitActivity()
    {
        finish();
    }

    @Override
    protected void onExitRequestResult()
    {
        log.debug("exitRequestGameResult()");
        // Code 1 with no data is sent when an exit request is answered; onExtraData uses code 2.
        Emulator.extraData(1, null);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupContentView();
        preferences = PrefUtil.getPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        screenWidth = 304;
        screenHeight = 224;
        bufferWidth = screenWidth;
        bufferHeight = screenHeight;
        // The states path depends on the game's source type.
        Emulator.dataPath = EmulatorUtils.getEmuStatesPath(this, mGame.getSourceType());
        Emulator.drvsPath = mSupportPath;
        Emulator.romsPath = FileUtil.getStoragePath(this) + "/KOGameBox/FBA/roms";
        String str = mGame.getFileName();
        // The game name is the file name up to ".zip", so "game.zip" gives "game". A name without
        // ".zip" makes indexOf return -1, and substring then throws.
        int indexof = str.indexOf(".zip");
        Emulator.gameName = str.substring(0, indexof);
        romArgs = new String[1];
        romArgs[0] = Emulator.gameName;
        // Kept in a static field so Emulator.draw and LoadFinishedTask can reach the surface.
        surface = (VsGLSurface) findViewById(R.id.Surface);
        surface.setKeepScreenOn(true);
        surface.setActivity(this);
        surface.setBackgroundResource(R.color.ko_black);
        notifyListener = new WeakActivityCallback(this);
        EmulatorManager.getInstance().setCallback(notifyListener);
        initKeyCodeMaps();
        // applyScaling uses the surface found above, and the thread needs romArgs set above, so
        // these lines keep this order.
        applyScaling();
        startEmulatorThread();
        showLoadingScreen();
        menuHandler = new WeakActivityHandler(this);

    }

    @Override
    protected void onDestroy()
    {
        log.info("Main-onDestroy()");
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        shutdownEmulator();
        super.onDestroy();
    }

    @Override
    public void onDpadKey(int player, KeyEvent event)
    {
        log.debug("onDpadKey player:" + player + "  Key:" + event.toString());
        doEvent(player, event.getKeyCode(), event.getAction());
    }

    @Override
    protected void onLoadNativeLibrary()
    {
        try
        {
            NativeLibManager.getInstance().loadLib(this, "arc", "libarc.so");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause()
    {
        log.info("Main-onPause()");
        // The game is paused before the base pause runs, and the dpad listener is detached so no
        // input arrives while paused. onResume attaches it again after startGame.
        pauseIfNeeded();
        super.onPause();
        GamepadDispatcher.setDpadListener(null);
    }

    @Override
    protected void onResume()
    {
        log.info("Main-onResume()");
        super.onResume();
        startGame();
        GamepadDispatcher.setDpadListener(this);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pSharedPreferences, String pKey)
    {
        // Only the scaling key changes the scale type, with default "5" here, but every key change
        // reapplies scaling.
        if ("FBA_PREF_LANDSCAPE_SCALING_MODE".equals(pKey))
        {
            String scalingmode =
                    pSharedPreferences.getString(pKey, "5");
            scalingSettings.setScaleType(Integer.parseInt(scalingmode));
        }
        applyScaling();
    }
}
