/*
 * Runs an NES game in an activity: it creates the native emulator, applies settings from shared
 * preferences, loads the chosen ROM and hands the emulator a surface to draw on. Button events
 * arrive through doEvent, from the dpad listener or from FCOperator, and become a bitmask per
 * player that is packed into one int for the emulator. Settings live in an FCConfig built once
 * from preferences and updated on each preference change, so the emulator, the view and the config
 * stay in step. The static runningFlag follows each pause and resume so FCOperator can report game
 * state, and save, load and screenshot work runs with the emulator paused.
 */
package cn.elreza.emulator.fc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.R;
import cn.elreza.emulator.base.Emulator;
import cn.elreza.emulator.base.EmulatorView;
import cn.elreza.emulator.input.DpadListener;
import cn.elreza.emulator.input.GamepadDispatcher;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.BitmapUtils;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.ToastUtils;

import java.nio.ByteBuffer;

public class FCEmulatorActivity extends EmuBaseActivity
        implements OnSharedPreferenceChangeListener, SurfaceHolder.Callback, DpadListener {
    private static final Logger LOG = Logger.getLogger(FCEmulatorActivity.class);
    private Emulator emulator;
    private EmulatorView emulatorView;
    /**
     * Last button mask per player, indexed by player. It is read and written only under this
     * object's lock and replaced with zeros on resume and on window focus gain.
     */
    private int[] keyCodes;
    private Rect surfaceRegion = new Rect();
    private SharedPreferences sharedPrefs;
    /**
     * Bounds the players accepted by doEvent. keyCodes is allocated with length 2 separately, and
     * makeKeyStates reads only indexes 0 and 1.
     */
    private int MAX_PLAYER = 2;
    /**
     * Button bits currently held per player, built up by doEvent. It is replaced on resume and on
     * focus gain so no button stays marked as pressed.
     */
    private int[] mPlayerInput;
    /**
     * Static, so it is shared by every instance and read by FCOperator without a reference to the
     * activity. It is true after resumeEmulator and false after pauseEmulator.
     */
    static boolean runningFlag = false;
    private FCOperator mFCOperator;
    /**
     * Last screenshot taken by startShotScreen; it is recycled and nulled on resume and on
     * destroy.
     */
    private Bitmap mShotScreeen;

    /**
     * Package-private so FCOperator.configration can replace it before calling configuration().
     */
    FCConfig mConfig;


    /**
     * Unloads the ROM when an emulator exists, then closes the activity.
     */
    final void exit() {
        if (emulator != null) {
            emulator.unloadROM();
        }
        finish();
    }

    private int[] getPlayersKeyCode() {
        synchronized (this) {
            return keyCodes;
        }
    }

    /**
     * get the scaling mode, if the key  is illegal, return SCALING_STRETCH.
     * 
     * @param key the scaling mode key
     * @return the scaling mode
     */
    private static int getScalingMode(String key) {
        // The key must not be null. For example "stretch", the preference default, matches none of
        // the branches and gives SCALING_STRETCH.
        if (key.equals("original")) {
            return FCConfig.SCALING_ORIGINAL;
        } else if (key.equals("2x")) {
            return FCConfig.SCALING_2X;
        } else if (key.equals("scaled")) {
            return FCConfig.SCALING_PROPORTIONAL;
        } else {
            // default = stretched
            return FCConfig.SCALING_STRETCH;
        }
    }

    final Bitmap getScreenShot() {
        return mShotScreeen;
    }

    /**
     * Reads each setting with the same defaults used in onSharedPreferenceChanged. It needs
     * sharedPrefs set first, as onCreate does before calling configuration().
     */
    private void initConfig() {
        mConfig = new FCConfig();
        mConfig.setSoundEnable(sharedPrefs.getBoolean("nes_soundEnabled", true));

        mConfig.setSoundSize(sharedPrefs.getInt("nes_soundVolume", 100));

        mConfig.setmScaleMode(getScalingMode(sharedPrefs.getString("nes_scalingMode", "stretch")));

        mConfig.setDisplayScale(sharedPrefs.getString("nes_aspectRatio", "1.3333"));

        mConfig.setAccurateRendering(sharedPrefs.getBoolean("nes_accurateRendering", false));

        mConfig.setAutoFrameSkip(sharedPrefs.getString("nes_frameSkipMode", "auto"));

        mConfig.setMaxFrameSkips(sharedPrefs.getInt("nes_maxFrameSkips", 2));

    }
    
    private boolean isROMSupported(String file) {
        return EmulatorManager.isFileSupported(file, this, R.array.ko_game_fc_file_chooser_filters);
    }

    private boolean loadROM() {

        // The path is the game's folder and file name joined by a slash.
        String path = mGame.getFilePath() + "/" + mGame.getFileName();
        // A file the FC filter list does not accept still counts as loaded when a game is already
        // playing. The view is then sized to the current video and nothing new is loaded.
        if (!isROMSupported(path)) {
                if (emulator.isPlaying()) {
                    emulatorView.setActualSize(emulator.getVideoWidth(), emulator.getVideoHeight());
                    return true;
                } else {
                    Toast.makeText(this, R.string.ko_rom_not_supported, Toast.LENGTH_SHORT).show();
                    return false;
                }

        }

        // The native load reports failure with zero or a negative value; on success the view takes
        // the ROM's video size.
        if (emulator.loadROM(path) <= 0) {
            Toast.makeText(this, R.string.ko_load_rom_failed, Toast.LENGTH_SHORT).show();
            return false;
        } else {

            emulatorView.setActualSize(emulator.getVideoWidth(), emulator.getVideoHeight());
            return true;
        }
    }

    final boolean loadState(String path) {
        // The emulator is paused while the state file is read and resumed afterwards. A failed
        // load also closes the activity through finish().
        pauseEmulator();
        boolean loadRet = emulator.loadState(path);
        if (loadRet) {
            ToastUtils.showWithDuration(this, getString(R.string.ko_load_state_success), Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showWithDuration(this, getString(R.string.ko_load_state_fail), Toast.LENGTH_SHORT);
            finish();
        }
            resumeEmulator();
        return loadRet;
    }

    private static int makeKeyStates(int p1, int p2) {
        // Player 1 takes the low 16 bits and player 2 the high 16. For example A plus Up on player
        // 1 is 1 | 16 = 17 and Start on player 2 is 8, giving 17 | (8 << 16) = 0x80011.
        return (p1 & 0xffff) | (p2 << 16);
    }

    final void pause() {
        pauseEmulator();

    }

    private void pauseEmulator() {
        emulator.pause();
        // Set beside every pause call so runningFlag matches the emulator state.
        runningFlag = false;
    }

    final void processKeyInput(int player, int keyCode, int action) {
        LOG.debug("Player : " + player + ", KeyCode : " + keyCode + ", Action : " + action);

        doEvent(player, keyCode, action);
    }

    /**
     * Only the motion map is forwarded; x and y are not used.
     */
    final void processMotionInput(int player, float x, float y, SparseArray<Float> motions) {
        GamepadDispatcher.getInstance().dispatchMotion(player, motions);
    }

    private void recycelScreenShot() {
        if (mShotScreeen != null && !mShotScreeen.isRecycled()) {
            mShotScreeen.recycle();
            // Nulled after recycling so getScreenShot returns null rather than a recycled bitmap.
            mShotScreeen = null;

        }
    }


    final void resume() {
        resumeEmulator();

    }


    private void resumeEmulator() {
        emulator.resume();
        runningFlag = true;
    }


    final void saveState(SaveInfo info) {

        // The screenshot is taken while paused and before the state is written, so the saved image
        // matches the saved state. It is stored under the save's path with the name "screenshot".
        pauseEmulator();
        ImageLoader.saveBitmap(info.getFilePath(), "screenshot", startShotScreen());
        emulator.saveState(info.getFilePath());
        resumeEmulator();
    }

    private void setPlayerKeyCode(int player, int newKeyCode) {
        synchronized (this) {
            // Locked on this, the same lock getPlayersKeyCode uses, so writes to keyCodes are seen
            // by readers on other threads.
            keyCodes[player] = newKeyCode;
        }
    }

    final Bitmap startShotScreen() {
        int w = emulator.getVideoWidth();
        int h = emulator.getVideoHeight();
        // Two bytes per pixel: a 256 by 240 frame needs 256 * 240 * 2 = 122880 bytes.
        ByteBuffer bbuf = ByteBuffer.allocateDirect(w * h * 2);
        emulator.getScreenshot(bbuf);
        Bitmap bitmap = BitmapUtils.createBitmapFromBuffer(bbuf, w, h);
        // Kept for getScreenShot until the next shot, a resume or destroy.
        mShotScreeen = bitmap;
        return mShotScreeen;
    }

    /**
     * Builds mConfig from preferences only when FCOperator has not already supplied one, then
     * pushes each setting to the emulator and the view. It is called from onCreate before the ROM
     * loads and again from FCOperator.configration.
     */
    public void configuration() {
        if (mConfig == null)
            initConfig();
        emulator.setOption("gameGenieRom", true);

        // set full screen mode
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        if ("nes_fullScreenMode".equals("nes_fullScreenMode")) { // full
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attr);

        emulator.setOption("flipScreen", false);

        emulator.setOption("frameSkipMode", mConfig.getAutoFrameSkip());
        emulator.setOption("maxFrameSkips", mConfig.getMaxFrameSkips());

        emulator.setOption("refreshRate", "default");

        emulator.setOption("soundEnabled", mConfig.isSoundEnable());
        emulator.setOption("soundVolume", mConfig.getSoundSize());

        emulator.setOption("accurateRendering", mConfig.isAccurateRendering());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Throws NumberFormatException if the stored text is not a number. A nonzero ratio is
        // multiplied by the screen's horizontal to vertical dpi ratio when that lies between 0.6
        // and 1.6667. For example, 1.3333 on a 240 by 160 dpi screen becomes 1.3333 * 1.5 = 2.0,
        // while equal dpi leaves it unchanged.
        float aspectRatio = Float.parseFloat(mConfig.getDisplayScale());
        if (aspectRatio != 0) {
            float dpiRatio = dm.xdpi / dm.ydpi;
            if (dpiRatio < 1.6667f && dpiRatio > .6f)
                aspectRatio *= dpiRatio;
        }
        emulatorView.setAspectRatio(aspectRatio);

        emulatorView.setScalingMode(mConfig.getmScaleMode());

        // make sure cheats are enabled
        emulator.enableCheats(true);

            emulator.setOption("enableTrackball", false);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }

    @Override
    public void doEvent(int player, int keyCode, int action) {
        // Events for players outside 0 to MAX_PLAYER - 1 are dropped before any state changes.
        if (player < 0 || player >= MAX_PLAYER)
            return;

        int code = mKeyCodeMaps.get(keyCode);

        // skip unmapped and reserved codes
        if (code <= 0 || code == 104 || code == 105 || code == 99
                || code == 100 || code == 102 || code == 103)
            return;

        // Down sets the button's bit and up clears it, so several buttons can be held at once.
        // Other actions leave the mask as it was but still resend the state.
        if (action == KeyEvent.ACTION_DOWN) {
            mPlayerInput[player] |= code;
        } else if (action == KeyEvent.ACTION_UP) {
            mPlayerInput[player] &= ~code;
        }
        // Both players are sent in one call, so each event resends the other player's last mask
        // too.
        setPlayerKeyCode(player, mPlayerInput[player]);
        int[] in = getPlayersKeyCode();
        emulator.setKeyStates(makeKeyStates(in[0], in[1]));
    }

    protected void entrySetting() {
        startActivity(new Intent(this, FcPreferences.class));
    }

    @Override
    protected void initKeyCodeMaps() {
        super.initKeyCodeMaps();
        // Each button maps to its own bit from 1 to 512, so doEvent can combine held buttons with
        // OR.
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_UP, 16);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, 32);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, 64);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, 128);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_A, 1);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_B, 256);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_X, 2);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_Y, 512);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_SELECT, 4);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_START, 8);
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initKeyCodeMaps();
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The emulator must exist before configuration() and loadROM, which both call into it.
        emulator = Emulator.createInstance(getApplicationContext(), "nes");

        setContentView(R.layout.ko_emu_fc_activity);

        // setup surfaceview
        emulatorView = (EmulatorView) findViewById(R.id.EmulatorViewSW);
        // The surface callbacks hand the drawing surface to the emulator and set its region.
        emulatorView.getHolder().addCallback(this);
        emulatorView.requestFocus();


        // load config
        final SharedPreferences sharedPrefs = PrefUtil.getPreferences(this);
        // Stored before configuration(), because its initConfig call reads this field.
        this.sharedPrefs = sharedPrefs;
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);

        configuration();

        // load ROM
        if (!loadROM()) {
            // Returning early skips registering FCOperator for a game that failed to load.
            finish();
            return;
        }
        mFCOperator = new FCOperator(this);
        EmulatorManager.getInstance().setCallback(mFCOperator);
        // The loading indicator is hidden in surfaceChanged once the surface is ready.
        showLoading();
    }

    protected void onDestroy() {
        recycelScreenShot();
        // Unregistered so preference changes no longer reach a destroyed activity.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDpadKey(int player, KeyEvent keyEvent) {
        doEvent(player, keyEvent.getKeyCode(), keyEvent.getAction());
    }

    @Override
    protected void onLoadNativeLibrary() {

    }

    protected void onPause() {
        // The dpad listener is cleared before the emulator pauses and is set again only after it
        // resumes in onResume.
        GamepadDispatcher.setDpadListener((DpadListener) null);
        super.onPause();

        pauseEmulator();


    }

    protected void onResume() {
        // Fresh zeroed arrays drop any buttons still marked as held from before the pause.
        mPlayerInput = new int[MAX_PLAYER];
        keyCodes = new int[2];
        recycelScreenShot();
        super.onResume();

        resumeEmulator();


        GamepadDispatcher.setDpadListener((DpadListener) this);
    }

    /**
     * Each handled key updates the emulator or the view together with mConfig, using the same
     * defaults as initConfig, so a later configuration() call reapplies the current values.
     */
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("nes_frameSkipMode".equals(key)) {
            final String newValue = prefs.getString(key, "auto");
            emulator.setOption("frameSkipMode", newValue);
            mConfig.setAutoFrameSkip(newValue);
        } else if ("nes_maxFrameSkips".equals(key)) {
            final int newValue = prefs.getInt(key, 2);
            emulator.setOption("maxFrameSkips", newValue);
             mConfig.setMaxFrameSkips(newValue);
        } else if ("nes_soundEnabled".equals(key)) {
            final boolean newValue = prefs.getBoolean(key, true);
            emulator.setOption("soundEnabled", newValue);
            mConfig.setSoundEnable(newValue);
        } else if ("nes_soundVolume".equals(key)) {
            final int newValue = prefs.getInt(key, 100);
            emulator.setOption("soundVolume", newValue);
            mConfig.setSoundSize(newValue);
        } else if ("nes_accurateRendering".equals(key)) {
            final boolean newValue = prefs.getBoolean(key, false);
            emulator.setOption("accurateRendering", newValue);
            mConfig.setAccurateRendering(newValue);
        } else if ("nes_aspectRatio".equals(key)) {
            final String newValue = prefs.getString(key, "1.3333");
           mConfig.setDisplayScale(newValue);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Uses the same parse and dpi correction as configuration(), so a non-numeric value
            // throws here too.
            float aspectRatio = Float.parseFloat(newValue);

            if (aspectRatio != 0) {
                float dpiRatio = dm.xdpi / dm.ydpi;
                if (dpiRatio < 1.6667f && dpiRatio > .6f)
                    aspectRatio *= dpiRatio;
            }

            emulatorView.setAspectRatio(aspectRatio);
        } else if ("nes_scalingMode".equals(key)) {
            // The result is a SCALING_* constant passed to both the view and mConfig.
            final int newValue = getScalingMode(prefs.getString("nes_scalingMode", "stretch"));
            emulatorView.setScalingMode(newValue);
           mConfig.setmScaleMode(newValue);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // if the window had its focus back restart the emulation
        if (hasFocus) {
            // On focus gain held buttons are cleared, the emulator receives an all-released state
            // and emulation resumes; losing focus pauses it.
            mPlayerInput = new int[MAX_PLAYER];
            keyCodes = new int[2];
            emulator.setKeyStates(0);
            resumeEmulator();

        } else {

            pauseEmulator();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LOG.debug("surfaceChanged()");
        // calculate the region of the screen that the surface is drawn on
        int visibleWidth = emulator.getVideoWidth();
        int visibleHeight = emulator.getVideoHeight();
        // Centres the native-size video in the surface. An 800 by 480 surface with 256 by 240
        // video gives left 272, top 120, right 528 and bottom 360. A surface smaller than the
        // video gives negative offsets.
        surfaceRegion.left = (width - visibleWidth) / 2;
        surfaceRegion.top = (height - visibleHeight) / 2;
        surfaceRegion.right = surfaceRegion.left + visibleWidth;
        surfaceRegion.bottom = surfaceRegion.top + visibleHeight;

        // update the surface in the emulator for rendering
        emulator.setSurfaceRegion(surfaceRegion.left, surfaceRegion.top, visibleWidth, visibleHeight);

        // Ends the loading indicator shown at the end of onCreate.
        hideLoading();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOG.debug("surfaceCreated()");
        // set up the surface
        emulator.setSurface(holder);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOG.debug("surfaceDestroyed()");
        // unset the surface
        emulator.setSurface(null);
    }
}
