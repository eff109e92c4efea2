/*
 * Hosts an emulator core created under the name "snes_comp" and drives it from Android lifecycle,
 * surface, preference and input events. onCreate builds the core, applies stored preferences
 * through a SnesSettings object and loads the ROM; only after that does it register a
 * WeakActivityCallback with EmulatorManager, which routes save, load, pause, exit and input
 * requests back into this activity. Button presses become bit masks per player. These are kept in
 * keyStates, mirrored under a lock into sharedKeyStates, and packed into one int for the core. The
 * static gameRunning flag follows pause and resume so the callback can report it.
 */
package cn.elreza.emulator.sfc;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class SFCEmulatorActivity extends EmuBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, SurfaceHolder.Callback, DpadListener {
    private static final Logger LOG = Logger.getLogger(SFCEmulatorActivity.class);
    /**
     * Static, so it is shared by every instance of this activity. pauseEmulation and
     * resumeEmulation are its only writers here, and WeakActivityCallback reads it.
     */
    static boolean gameRunning = false;
    private EmulatorView emulatorView;

    /**
     * Pressed-button mask per player, indexed by player number and sized to playerCount. It is
     * recreated empty on resume and on regaining focus.
     */
    private int[] keyStates;

    private SharedPreferences preferences;
    /**
     * Reused by surfaceChanged to hold the centered video rectangle.
     */
    private Rect screenRect = new Rect();

    private SnesSettings settings;
    /**
     * Exclusive upper bound on the player numbers doEvent accepts.
     */
    private int playerCount = 2;

    private Emulator emulator;
    private Bitmap screenshot;
    private WeakActivityCallback callback;
    /**
     * Copy of the masks that is read when packing. It has two entries because packKeyStates takes
     * players 0 and 1, and it is accessed under the activity's monitor.
     */
    private int[] sharedKeyStates;

    /**
     * Only the player and the value map reach GamepadDispatcher; x and y are not used.
     */
    final void dispatchMotionInput(int player, float x, float y, SparseArray<Float> values) {
        GamepadDispatcher.getInstance().dispatchMotion(player, values);
    }

    private void setKeyState(int player, int keys) {
        synchronized (this) {
            sharedKeyStates[player] = keys;
        }
    }

    final void dispatchKeyInput(int player, int keyCode, int action) {
        LOG.debug("Player : " + player + ", KeyCode : " + keyCode + ", Action : " + action);
        doEvent(player, keyCode, action);
    }

    /**
     * Pauses the core so the screenshot and the saved state come from the same frame. It then
     * hands the frame to ImageLoader under the slot's path, writes the state to that path and
     * resumes.
     */
    final void saveStateToSlot(final SaveInfo s) {
        this.pauseEmulation();
        String path = s.getFilePath();
        Bitmap bitmap = captureScreenshot();
        ImageLoader.saveBitmap(path, "screenshot", bitmap);
        emulator.saveState(s.getFilePath());
        this.resumeEmulation();
    }

    private boolean checkRomFilter(String romFilePath) {
        return EmulatorManager.isFileSupported(romFilePath, this, R.array.ko_snes_file_chooser_filters);
    }

    /**
     * On success it shows a toast. On failure it shows a toast and finishes the activity, yet
     * still resumes the core and returns false to the caller.
     */
    final boolean loadState(String s) {
        this.pauseEmulation();
        boolean result = emulator.loadState(s);
        if (result) {
            ToastUtils.showWithDuration(this, getString(R.string.ko_load_state_success), Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showWithDuration(this, getString(R.string.ko_load_state_fail), Toast.LENGTH_SHORT);
            finish();
        }
        this.resumeEmulation();
        return result;
    }

    /**
     * Maps "original" to 0, "2x" to 1 and "scaled" to 2. Any other string, including the "stretch"
     * default used elsewhere, maps to 3, and a null argument throws.
     */
    private static int parseScalingMode(String s) {
        if (s.equals("original")) {
            return 0;
        }
        if (s.equals("2x")) {
            return 1;
        }
        if (s.equals("scaled")) {
            return 2;
        }
        return 3;
    }

    /**
     * Builds the path from the game's directory and file name. A path the filter rejects is still
     * accepted when the core is already playing: the view keeps the current video size and the
     * result stays true. Otherwise a rejected path gives false after a toast, and loadROM must
     * return a positive value for the load to count as success.
     */
    private boolean loadRom() {
        boolean ret = true;
        String filePath = mGame.getFilePath() + "/" + mGame.getFileName();
        if (!this.checkRomFilter(filePath)) {
            if (emulator.isPlaying()) {
                emulatorView.setActualSize(emulator.getVideoWidth(), emulator.getVideoHeight());
            } else {
                Toast.makeText(this, R.string.ko_rom_not_supported, Toast.LENGTH_SHORT).show();
                ret = false;
            }
        } else if (emulator.loadROM(filePath) > 0) {
            emulatorView.setActualSize(emulator.getVideoWidth(), emulator.getVideoHeight());
        } else {
            Toast.makeText(this, R.string.ko_load_rom_failed, Toast.LENGTH_SHORT).show();
            ret = false;
        }
        return ret;
    }

    private void pauseEmulation() {
        emulator.pause();
        gameRunning = false;
    }

    private void resumeEmulation() {
        emulator.resume();
        gameRunning = true;
    }

    private void initSettings() {
        this.settings = new SnesSettings();
        this.settings.setSoundEnabled(this.preferences.getBoolean("snes_soundEnabled", true));
        this.settings.setSoundVolume(this.preferences.getInt("snes_soundVolume", 100));
        // With no stored value, "stretch" falls through parseScalingMode to mode 3.
        this.settings.setScalingMode(parseScalingMode(this.preferences.getString("snes_scalingMode", "stretch")));
        this.settings.setAspectRatio(
                this.preferences.getString("snes_aspectRatio", "1.3333"));
        this.settings.setAccurateRendering(
                this.preferences.getBoolean("snes_accurateRendering", false));
        this.settings.setFrameSkipMode(
                this.preferences.getString("snes_frameSkipMode", "auto"));
        this.settings.setMaxFrameSkips(this.preferences.getInt("snes_maxFrameSkips", 2));
    }

    final void resumeGame() {
        this.resumeEmulation();
    }

    final void pauseGame() {
        this.pauseEmulation();
    }

    /**
     * Unloads the ROM only when a core exists, then finishes either way.
     */
    final void exitGame() {
        if (emulator != null) {
            emulator.unloadROM();
        }

        finish();
    }

    /**
     * 抓截屏幕
     */
    final Bitmap captureScreenshot() {
        int width = emulator.getVideoWidth();
        int height = emulator.getVideoHeight();
        // Two bytes per pixel, so a 256 by 224 frame needs a direct buffer of 114688 bytes for the
        // core to fill.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 2);
        emulator.getScreenshot(pixels);
        Bitmap bitmap = BitmapUtils.createBitmapFromBuffer(pixels, width, height);
        // Kept in the screenshot field so recycleScreenshot can free it on the next resume or on
        // destroy.
        screenshot = bitmap;
        return bitmap;
    }

    private int[] getSharedKeyStates() {
        synchronized (this) {
            return this.sharedKeyStates;
        }
    }

    /**
     * The isRecycled check stops a second recycle. After this the field is null until the next
     * capture.
     */
    private void recycleScreenshot() {
        if (this.screenshot != null && !this.screenshot.isRecycled()) {
            this.screenshot.recycle();
            this.screenshot = null;
        }
    }

    /**
     * Player 2's mask goes in the high 16 bits and player 1's low 16 bits in the low half.
     * Example: player 1 holding up and A (2048 | 128 = 2176) and player 2 holding start (4096)
     * give (4096 << 16) | 2176 = 268437632.
     */
    private static int packKeyStates(int p1KeyStates, int p2KeyStates) {
        return (p2KeyStates << 16) | (p1KeyStates & 0xFFFF);
    }

    /**
     * Creates settings from preferences on first use, then pushes fixed options and
     * preference-based options to the core and the view.
     */
    public void applySettings() {
        if (settings == null) {
            this.initSettings();
        }
        emulator.setOption("gameGenieRom", true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        if ("nes_fullScreenMode".equals("nes_fullScreenMode")) {
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        this.getWindow().setAttributes(params);
        emulator.setOption("flipScreen", false);
        emulator.setOption("frameSkipMode", settings.getFrameSkipMode());
        emulator.setOption("maxFrameSkips", settings.getMaxFrameSkips());
        emulator.setOption("refreshRate", "default");
        emulator.setOption("soundEnabled", settings.isSoundEnabled());
        emulator.setOption("soundVolume", settings.getSoundVolume());
        emulator.setOption("accurateRendering", settings.isAccurateRendering());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Corrects the stored ratio by the display's xdpi to ydpi ratio. With xdpi 400 and ydpi
        // 420 the scale is about 0.952, so 1.3333 becomes about 1.2698. A ratio of 0, or a scale
        // outside 0.6 to 1.6667, passes through unchanged, and a non-numeric string throws
        // NumberFormatException.
        float aspectRatio = Float.parseFloat(settings.getAspectRatio());
        if (aspectRatio != 0) {
            float scale = dm.xdpi / dm.ydpi;
            if (scale < 1.6667f && scale > 0.6f) {
                aspectRatio *= scale;
            }
        }
        emulatorView.setAspectRatio(aspectRatio);
        emulatorView.setScalingMode(settings.getScalingMode());
        emulator.enableCheats(true);
        emulator.setOption("enableTrackball", false);
        emulator.setOption("enableSRAM", true);
        emulator.setOption("apuEnabled", true);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    protected void openPreferences() {
        startActivity(new Intent(this, SFcPreferences.class));
    }


    /**
     * Drops events for players outside 0 to playerCount - 1, for keycodes whose mapping is zero or
     * below, and for the four mapped values 104, 105, 99 and 100. Down sets the button's bit and
     * up clears it; any other action leaves the mask alone but still resends it. Each call sends
     * the packed state of both players, not only the player that changed.
     */
    @Override
    public void doEvent(int player, int keyCode, int action) {
        if (player < 0 || player >= playerCount) {
            return;
        }

        int keyBit = this.mKeyCodeMaps.get(keyCode);
        if (keyBit <= 0) {
            return;
        }

        if (keyBit == 104 || keyBit == 105 || keyBit == 99 || keyBit == 100) {
            return;
        }

        if (action == KeyEvent.ACTION_DOWN) {
            this.keyStates[player] |= keyBit;
        } else if (action == KeyEvent.ACTION_UP) {
            this.keyStates[player] &= ~keyBit;
        }

        // Mirrors the mask through the locked setter, then rereads both players so the packed
        // value carries the latest mask of each.
        this.setKeyState(player, this.keyStates[player]);
        int[] sharedStates = this.getSharedKeyStates();
        int states = packKeyStates(sharedStates[0], sharedStates[1]);
        emulator.setKeyStates(states);
    }

    /**
     * Each entry added here is a distinct single bit from 16 to 32768, so one player's mask fits
     * in the 16 bits packKeyStates allows.
     */
    @Override
    protected void initKeyCodeMaps() {
        super.initKeyCodeMaps();
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_UP, 2048);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, 1024);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, 512);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, 256);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_A, 128);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_B, 32768);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_X, 64);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_Y, 16384);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_SELECT, 8192);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_START, 4096);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L1, 32);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R1, 16);

    }

    /**
     * Order matters here. Key maps are filled first, and the window feature is requested before
     * setContentView as Android requires. Settings are applied before the ROM loads so the core
     * starts with them. The callback is registered with EmulatorManager only when the ROM loads;
     * otherwise the activity finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initKeyCodeMaps();
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.emulator = Emulator.createInstance(this.getApplicationContext(), "snes_comp");
        this.setContentView(R.layout.ko_emu_fc_activity);
        this.emulatorView = (EmulatorView) this.findViewById(R.id.EmulatorViewSW);
        this.emulatorView.getHolder().addCallback(this);
        this.emulatorView.requestFocus();
        this.preferences = PrefUtil.getPreferences(this);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        this.applySettings();
        if (this.loadRom()) {
            this.callback = new WeakActivityCallback(this);
            EmulatorManager.getInstance().setCallback(this.callback);
        } else {
            finish();
        }
    }

    @Override
    protected void onLoadNativeLibrary() {
    }

    /**
     * Frees the last screenshot and removes the listener added in onCreate.
     */
    @Override
    protected void onDestroy() {
        this.recycleScreenshot();
        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDpadKey(int player, KeyEvent event) {
        doEvent(player, event.getKeyCode(), event.getAction());
    }

    /**
     * Detaches from GamepadDispatcher first, so dpad keys stop reaching doEvent before the core is
     * paused.
     */
    @Override
    protected void onPause() {
        GamepadDispatcher.setDpadListener(null);
        super.onPause();
        this.pauseEmulation();
    }

    /**
     * Starts each resume with empty masks and no held screenshot. It then resumes the core and
     * attaches to GamepadDispatcher last, once the key arrays exist.
     */
    @Override
    protected void onResume() {
        this.keyStates = new int[playerCount];
        this.sharedKeyStates = new int[2];
        this.recycleScreenshot();
        super.onResume();
        this.resumeEmulation();
        GamepadDispatcher.setDpadListener(this);
    }

    /**
     * Keeps the core, the view and settings in step for a single changed key, and ignores keys not
     * listed. settings is non-null here because applySettings created it in onCreate.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("snes_frameSkipMode".equals(key)) {
            String val = prefs.getString(key, "auto");
            emulator.setOption("frameSkipMode", val);
            settings.setFrameSkipMode(val);
        } else if ("snes_maxFrameSkips".equals(key)) {
            int val = prefs.getInt(key, 2);
            emulator.setOption("maxFrameSkips", val);
            settings.setMaxFrameSkips(val);
        } else if ("snes_soundEnabled".equals(key)) {
            boolean val = prefs.getBoolean(key, true);
            emulator.setOption("soundEnabled", val);
            settings.setSoundEnabled(val);
        } else if ("snes_soundVolume".equals(key)) {
            int val = prefs.getInt(key, 100);
            emulator.setOption("soundVolume", val);
            settings.setSoundVolume(val);
        } else if ("snes_accurateRendering".equals(key)) {
            boolean val = prefs.getBoolean(key, false);
            emulator.setOption("accurateRendering", val);
            settings.setAccurateRendering(val);
        } else if ("snes_aspectRatio".equals(key)) {
            String val = prefs.getString(key, "1.3333");
            settings.setAspectRatio(val);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float aspectRatio = Float.parseFloat(val);
            if (aspectRatio != 0) {
                float scale = dm.xdpi / dm.ydpi;
                if (scale < 1.6667f && scale > 0.6f) {
                    aspectRatio *= scale;
                }
            }
            emulatorView.setAspectRatio(aspectRatio);
        } else if ("snes_scalingMode".equals(key)) {
            // As in initSettings, an absent value becomes mode 3.
            int result = parseScalingMode(prefs.getString("snes_scalingMode", "stretch"));
            emulatorView.setScalingMode(result);
            settings.setScalingMode(result);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Clears the activity's and the core's pressed buttons, so keys released while the
            // window lacked focus are not left held.
            this.keyStates = new int[playerCount];
            synchronized (this) {
                this.sharedKeyStates = new int[2];
            }
            this.emulator.setKeyStates(0);
            this.resumeEmulation();
        } else {
            // Losing focus pauses the core and clears gameRunning.
            this.pauseEmulation();
        }
    }


    /**
     * Centers the video in the surface at its native size. For a 1080 by 1920 surface and 256 by
     * 224 video, left is 412, top 848, right 668 and bottom 1072. A surface smaller than the video
     * gives negative offsets.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        int videoWidth = emulator.getVideoWidth();
        int videoHeight = emulator.getVideoHeight();
        screenRect.left = (width - videoWidth) / 2;
        screenRect.top = (height - videoHeight) / 2;
        screenRect.right = screenRect.left + videoWidth;
        screenRect.bottom = screenRect.top + videoHeight;
        emulator.setSurfaceRegion(screenRect.left, screenRect.top, videoWidth, videoHeight);
    }

    /**
     * The core holds this holder from creation until surfaceDestroyed replaces it with null.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        emulator.setSurface(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        emulator.setSurface(null);
    }
}
