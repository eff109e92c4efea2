/*
 * Hosts a single-player GBA emulator on Android and connects it to preferences, gamepad input,
 * save states and the shared EmulatorManager. onCreate creates the static Emulator or reuses it,
 * prepares a private data directory, applies preferences as emulator options and view scaling,
 * loads the BIOS and then the ROM, and registers a GBAOperator as the manager's callback. Key
 * events from GamepadDispatcher or the operator are turned into GBA button bits through
 * mKeyCodeMaps and kept in a per-player bitmask that is sent to the emulator. runningFlag follows
 * every pause and resume and is read back by GBAOperator.
 */
package cn.elreza.emulator.gba;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.R;
import cn.elreza.emulator.input.DpadListener;
import cn.elreza.emulator.input.GamepadDispatcher;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.BitmapUtils;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.emulator.model.SaveInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GBAEmulatorActivity extends cn.elreza.emulator.EmuBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, DpadListener {

    private static final Logger LOG = Logger.getLogger(GBAEmulatorActivity.class);
    /**
     * Static, so it outlives this activity; initEmulator creates it only while it is null, and
     * exit unloads the ROM but keeps the instance.
     */
    public static Emulator emulator;
    private static final int MAX_PLAYER = 1;
    private EmulatorView emulatorView;
    /** Preferences. */
    private SharedPreferences sharedPrefs;

    /**
     * Set true only after a ROM loads. Because it is static it stays true for later instances, and
     * loadROM then accepts a path it does not recognise as supported.
     */
    protected static boolean mIsPlaying;
    /**
     * Holds the currently held buttons of each player as a bitmask. It is allocated in
     * initKeyCodeMaps, which onCreate calls last, so doEvent depends on that call having run.
     */
    private int[] mPlayerInput;
    private String biosPath;
    private Bitmap mShotScreeen;
    private GBAOperator mGBAOperator;
    /**
     * Set by pauseEmulator, resumeEmulator and onPause; GBAOperator reads it to answer
     * isGameRunning and isGamePause.
     */
    boolean runningFlag = true;
    GBAConfig mConfig;

    protected static boolean isRead = false;

    final void exit() {
        if (emulator != null) {
            emulator.unLoadEmulatorRom();
        }
        isRead = false;
        finish();
    }

    public static Emulator getInstance() {
        return emulator;
    }

    /**
     * Maps "original" to 0 and "proportional" to 1; every other value, including the default
     * "stretch", gives 2.
     */
    private static int getScalingMode(final String s) {
        if (s.equals("original")) {
            return 0;
        }
        if (s.equals("proportional")) {
            return 1;
        }
        return 2;
    }

    final Bitmap getScreenBitmap() {
        return this.mShotScreeen;
    }

    /**
     * Fills a fresh GBAConfig from sharedPrefs, using the same keys and defaults as
     * onSharedPreferenceChanged; sharedPrefs must be assigned before this runs.
     */
    private void initConfig() {
        this.mConfig = new GBAConfig();
        this.mConfig.setAutoFrameSkip(this.sharedPrefs.getBoolean("autoFrameSkip", true));
        this.mConfig.setMaxFrameSkips(this.sharedPrefs.getInt("maxFrameSkips", 2));
        this.mConfig.setSoundEnable(this.sharedPrefs.getBoolean("soundEnabled", true));
        this.mConfig.setmScaleMode(getScalingMode(this.sharedPrefs.getString("scalingMode", "stretch")));
    }

    private void initGameConfig() {
        this.mConfig = new GBAConfig();
        pauseEmulator();
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        emulator.setOption("autoFrameSkip", defaultSharedPreferences.getBoolean("autoFrameSkip", true));
        emulator.setOption("maxFrameSkips", Integer.toString(defaultSharedPreferences.getInt("maxFrameSkips", 2)));
        emulator.setOption("soundEnabled", defaultSharedPreferences.getBoolean("soundEnabled", true));
        this.emulatorView.setScalingMode(getScalingMode(defaultSharedPreferences.getString("scalingMode", "stretch")));
        resumeEmulator();
    }

    public static boolean isPlaying() {
        return mIsPlaying;
    }

    private boolean isROMSupported(final String s) {
        return EmulatorManager.isFileSupported(s, this, R.array.ko_game_gba_file_chooser_filters);
    }

    /**
     * A null or empty argument falls back to biosPath plus "gba_bios.bin". On success the path is
     * stored under "bios" in the activity's own preferences, and commit writes it before
     * returning.
     */
    private boolean loadBIOS(String string) {
        if (string == null || "".equals(string)) {
            string = new StringBuilder().append(biosPath).append(File.separator).append("gba_bios.bin").toString();
        }
        if (string != null && emulator.loadBIOS(string)) {
            final SharedPreferences.Editor edit = getPreferences(0).edit();
            edit.putString("bios", string);
            edit.commit();
            return true;
        }
        return false;
    }

    /**
     * The path is built as filePath + "/" + fileName. A missing file, an unsupported type or a
     * load result of 0 each show a toast and return false.
     */
    private boolean loadROM() {
        final String string = new StringBuilder().append(mGame.getFilePath()).append("/").append(mGame.getFileName()).toString();
        File file = new File(string);
        if (!file.exists()) {
            ToastUtils.showWithDuration(this, getString(R.string.ko_rom_not_exist), 0);
            return false;
        }
        if (!isROMSupported(string)) {
            if (mIsPlaying) {
                return true;
            }
            Toast.makeText(this, R.string.ko_rom_not_supported, 0).show();
            return false;
        }
        if (emulator.loadEmulatorRom(string) == 0) {
            Toast.makeText(this, R.string.ko_load_rom_failed, 0).show();
            return false;
        }
        mIsPlaying = true;
        return true;
    }

    /**
     * A missing file returns true with no message. A failed load shows a toast and closes the
     * activity.
     */
    final boolean loadState(String filePath) {
        File file = new File(filePath);
        if (!file.exists())
            return true;
        boolean result = emulator.loadState(file.getAbsolutePath());
        if (!result) {
            ToastUtils.showWithDuration(this, getString(R.string.ko_load_state_fail), 0);
            finish();
            return result;
        }
        ToastUtils.showWithDuration(this, getString(R.string.ko_load_state_success), 0);
        return result;
    }

    final void pause() {
        pauseEmulator();
    }

    /**
     * Logs the event and passes on only player 0.
     */
    final void processKeyInput(final int n, final int n2, final int n3) {
        LOG.debug(new StringBuilder("Player : ").append(n).append(", KeyCode : ").append(n2).append(", Action : ").append(n3).toString());
        if (n >= 0 && n < 1) {
            doEvent(n, n2, n3);
        }
    }

    private void recycelScreenShot() {
        if (this.mShotScreeen != null && !this.mShotScreeen.isRecycled()) {
            this.mShotScreeen.recycle();
            this.mShotScreeen = null;
        }
    }

    final void resume() {
        resumeEmulator();
    }

    /**
     * Reads preferences into a new mConfig and then pushes each value to the emulator and the
     * view, so any mConfig set before the call is replaced.
     */
    public void configuration() {
        initConfig();
        emulator.setOption("autoFrameSkip", this.mConfig.isAutoFrameSkip());
        emulator.setOption("maxFrameSkips", String.valueOf(this.mConfig.getMaxFrameSkips()));
        emulator.setOption("soundEnabled", this.mConfig.isSoundEnable());
        this.emulatorView.setScalingMode(this.mConfig.getmScaleMode());
    }

    /**
     * Only player 0 is handled. An unmapped key code reads as 0 from the SparseArray and is
     * dropped, as are mapped values 99, 100, 104 and 105. Action 0 (down) sets the bit and action
     * 1 (up) clears it. Example: up (19→64) pressed gives 64, then A (96→1) pressed gives 65, then
     * up released gives 65 & ~64 = 1. The whole mask is sent to the emulator each time.
     */
    @Override
    public void doEvent(int playerId, int keyCode, int action) {
        if (playerId >= 0 && playerId < 1) {
            int keyEvent = mKeyCodeMaps.get(keyCode);
            if (keyEvent <= 0 || keyEvent == 104 ||
                    keyEvent == 105 || keyEvent == 99 ||
                    keyEvent == 100) {
                return;
            }

            if (action == 0) {
                mPlayerInput[playerId] |= keyEvent;
            } else if (action == 1) {
                // XOR with 0xFFFFFFFF gives the bitwise complement, so only this key's bit is
                // cleared.
                mPlayerInput[playerId] &= (keyEvent ^ 0xFFFFFFFF);
            }
            emulator.setKeyStates(mPlayerInput[playerId]);
            return;
        }
    }

    protected void entrySetting() {
        startActivity(new Intent(this, GbaPreferences.class));
    }

    public boolean getLandscapeWindowsMode() {
        return getSharedPreferences().getBoolean("PREF_LANDSCAPE_GBA_WINDOWS_MODE", false);
    }

    protected SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The file is used only when a new emulator has to be created; an existing instance is kept as
     * it is.
     */
    protected boolean initEmulator(File file) {
        if (emulator == null)
            emulator = Emulator.createInstance(getApplicationContext(), file.getAbsolutePath());
        if (emulator == null) {
            return false;
        }
        return true;
    }

    /**
     * Maps Android key codes (D-pad 19–22, buttons A/B/X/Y 96/97/99/100, L1/R1 102/103, Start 108,
     * Select 109) to GBA key bits. X and Y repeat the A and B bits.
     */
    @Override
    protected void initKeyCodeMaps() {
        super.initKeyCodeMaps();
        this.mKeyCodeMaps.put(19, 64);
        this.mKeyCodeMaps.put(20, 128);
        this.mKeyCodeMaps.put(21, 32);
        this.mKeyCodeMaps.put(22, 16);

        this.mKeyCodeMaps.put(96, 1);
        this.mKeyCodeMaps.put(97, 2);
        this.mKeyCodeMaps.put(99, 1);
        this.mKeyCodeMaps.put(100, 2);
        this.mKeyCodeMaps.put(102, 512);
        this.mKeyCodeMaps.put(103, 256);

        this.mKeyCodeMaps.put(109, 4);
        this.mKeyCodeMaps.put(108, 8);

        // A single slot, because doEvent accepts only player 0.
        mPlayerInput = new int[1];
    }

    public boolean isLandscape() {
        if (DeviceInfo.getScreenOrientation(this) == 2) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The order of steps matters. The emulator must exist before the view is given it, sharedPrefs
     * must be set before configuration, and the ROM is loaded only if the BIOS loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Mode 0 is MODE_PRIVATE; this directory holds the emulator's files and the copied
        // game_config.txt.
        final File dir = getDir("data", 0);
        if (!initEmulator(dir)) {
            finish();
            return;
        }
        setContentView(R.layout.ko_emu_gba_activity);
        this.emulatorView = ((EmulatorView) findViewById(R.id.emulator));
        this.emulatorView.setEmulator(GBAEmulatorActivity.emulator);
        this.emulatorView.setGameBiod(this);
        sharedPrefs = PrefUtil.getPreferences(this);
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);
        // Copied before configuration and before the ROM is loaded.
        copyAsset(new File(dir, "game_config.txt"));
        configuration();
        // The BIOS is taken from mSupportPath under a fixed file name.
        biosPath = new StringBuilder().append(mSupportPath).append("/gba_bios.bin").toString();
        if (loadBIOS(biosPath)) {
            loadROM();
        }
        this.mGBAOperator = new GBAOperator(this);
        EmulatorManager.getInstance().setCallback(mGBAOperator);
        // Runs after the ROM is loaded and also allocates mPlayerInput.
        initKeyCodeMaps();
        showLoading();
    }

    /**
     * An existing target is left as it is. Otherwise the asset with the same file name is copied
     * in 8 KB blocks. Any exception returns false, and both streams are closed in finally.
     */
    private boolean copyAsset(final File file) {
        if (file.exists()) {
            return true;
        }
        InputStream inputStream2 = null;
        OutputStream outputStream2 = null;
        try {
            inputStream2 = getAssets().open(file.getName());
            outputStream2 = new FileOutputStream(file);
            final byte[] array = new byte[8192];
            while (true) {
                final int read = inputStream2.read(array);
                // read returns -1 at end of stream, so a result of zero or less ends the copy.
                if (read <= 0) {
                    break;
                }
                outputStream2.write(array, 0, read);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (outputStream2 != null) {
                try {
                    outputStream2.close();
                } catch (IOException ex3) {
                    // ignored on close
                }
            }
            if (inputStream2 != null) {
                try {
                    inputStream2.close();
                } catch (IOException ex4) {
                    // ignored on close
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops preference callbacks reaching a destroyed activity.
        if (sharedPrefs != null) {
            sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }
        this.recycelScreenShot();
        super.onDestroy();
    }

    @Override
    public void onDpadKey(int playerId, KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        final int action = keyEvent.getAction();
        doEvent(playerId, keyCode, action);
    }

    @Override
    protected void onLoadNativeLibrary() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the emulator and clears the dispatcher's listener, so gamepad input stops while
        // the activity is in the background.
        pauseEmulator();
        this.runningFlag = false;
        GamepadDispatcher.setDpadListener(null);
    }

    @Override
    protected void onResume() {
        // Drops any screenshot left from the last save before the emulator resumes.
        recycelScreenShot();
        super.onResume();
        resumeEmulator();
        GamepadDispatcher.setDpadListener(this);
    }

    /**
     * Pushes each changed key to the emulator or view at once, using the same defaults as
     * initConfig; other keys are ignored.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("autoFrameSkip".equals(key)) {
            GBAEmulatorActivity.emulator.setOption(key, sharedPreferences.getBoolean(key, true));
            return;
        }
        if ("maxFrameSkips".equals(key)) {
            GBAEmulatorActivity.emulator.setOption(key, Integer.toString(sharedPreferences.getInt("maxFrameSkips", 2)));
            return;
        }
        if ("soundEnabled".equals(key)) {
            GBAEmulatorActivity.emulator.setOption(key, sharedPreferences.getBoolean(key, true));
            return;
        }
        if ("scalingMode".equals(key)) {
            this.emulatorView.setScalingMode(getScalingMode(sharedPreferences.getString("scalingMode", "stretch")));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void pauseEmulator() {
        GBAEmulatorActivity.emulator.pause();
        this.runningFlag = false;
    }

    public void processMotionEvent(int player, float x, float y, SparseArray<Float> axisValues) {
        if (player >= 0 && player < 1) {
            GamepadDispatcher.getInstance().dispatchMotion(player, axisValues);
        }
    }

    public void resumeEmulator() {
        emulator.resume();
        runningFlag = true;
    }

    /**
     * Pauses first so the screenshot and the saved state come from the same frame, then resumes
     * after both are written.
     */
    public void saveState(cn.elreza.emulator.model.SaveInfo saveInfo) {
        pauseEmulator();
        String gameName = this.mGame.getFileName();
        if (gameName == null || !gameName.contains(".")) {
            return;
        } else {
            // Cuts the name at its first dot, so "game.v1.gba" gives "game"; the slot screenshot
            // path is built from this.
            gameName = gameName.substring(0, gameName.indexOf("."));
        }
        final File file = new File(saveInfo.getFilePath());
        // An existing state file is deleted before the new one is written.
        if (file.exists()) {
            file.delete();
        }
        ImageLoader.saveBitmap(EmulatorUtils.getShotCutPicPath(EmulatorUtils.getEmuStatesPath(this, mGame.getSourceType()), gameName, saveInfo.getSlot()), "screenshot", startShotScreen());
        GBAEmulatorActivity.emulator.saveState(saveInfo.getFilePath());
        resumeEmulator();
    }

    /**
     * Builds a 240x160 bitmap from the view's pixel array, or null if there are no pixels, and
     * keeps it as mShotScreeen for getScreenBitmap.
     */
    protected Bitmap startShotScreen() {
        int[] colorData = emulatorView.getColorData;
        Bitmap bitmap = null;
        if (colorData != null && colorData.length >= 1) {
            // GBA screen is 240x160
            bitmap = BitmapUtils.createBitmapFromPixels(colorData, 240, 160);
        }
        mShotScreeen = bitmap;
        return bitmap;
    }

}
