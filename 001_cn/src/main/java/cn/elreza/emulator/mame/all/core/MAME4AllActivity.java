/*
 * Hosts the native MAME emulator. onCreate builds the GL render view, key maps and input handler,
 * hands itself to the static Emulator and initialises it. Preferences fill a Settings object,
 * either all at once or one key at a time, and applySettings pushes it into Emulator and the
 * render surface. Key events become per-player bitmasks in padData, which are sent to
 * Emulator.setPadData. The game starts on the first resume, and pause and resume mirror emulation
 * and the gamepad listener.
 */
package cn.elreza.emulator.mame.all.core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.R;
import cn.elreza.emulator.input.DpadListener;
import cn.elreza.emulator.input.GamepadDispatcher;
import cn.elreza.emulator.mame.all.view.MAMERenderViewGL;
import cn.elreza.emulator.mame.all.view.ScalableView;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;

public abstract class MAME4AllActivity extends EmuBaseActivity implements OnSharedPreferenceChangeListener, DpadListener {

    private static final Logger LOG = Logger.getLogger(MAME4AllActivity.class);

    /**
     * Layout parent into which initRenderView2 inflates the GL render view.
     */
    private FrameLayout container;

    protected MAMERenderViewGL renderView;

    protected GLRenderer renderer;

    /**
     * Same object as renderView, typed as ScalableView; applySettings sets its scale type and
     * layout params through it.
     */
    private ScalableView renderSurface;

    /**
     * Null until applySettings first runs loadSettings; onSharedPreferenceChanged then edits it
     * field by field.
     */
    private Settings settings;

    private InputHandler inputHandler;

    /**
     * One button bitmask per player, indexed 0 to 3; allocated in initKeyCodeMaps, so that must
     * run before any key reaches doEvent.
     */
    private int[] padData;

    private SharedPreferences prefs;

    /**
     * Guards Emulator.startGame so the game starts once per activity instance, however often it
     * resumes.
     */
    private boolean gameStarted;

    /**
     * 发送游戏按键事件
     */
    final void dispatchPlayerKey(int pPlayer, int pKeyCode, int pAction) {
        // Players outside 0..3 are dropped here before doEvent, which checks the same range again.
        LOG.debug("Player : " + pPlayer + ", KeyCode : " + pKeyCode + ", Action : " + pAction);
        if (pPlayer < 0 || pPlayer >= 4) {
            return;
        }
        doEvent(pPlayer, pKeyCode, pAction);
    }


    private void bindContainer() {
        container = (FrameLayout) findViewById(R.id.emu_mame_all_activity_lyt_container);
    }

    private void initRenderView2() {
        LOG.debug("initRenderView()");
        // The GL view is attached to container, and renderer is cast from its render object, so
        // that object must be a GLRenderer.
        getLayoutInflater().inflate(R.layout.ko_emu_mame_render_gl, container);
        renderView = (MAMERenderViewGL) findViewById(R.id.emu_mema_all_render_view_gl);
        renderSurface = renderView;
        renderSurface.setActivity(this);
        renderer = (GLRenderer) renderView.getRender();
    }

    private void initInputHandler() {
        inputHandler = new InputHandler(this);
        EmulatorManager.getInstance().setInputHandler(inputHandler);
        EmulatorManager.getInstance().setCallback(inputHandler);
    }

    /**
     * Reads each option with its default. Render and scaling modes are stored as strings and
     * parsed, so a non-numeric value throws NumberFormatException; with nothing stored they are 3
     * and 6.
     */
    private void loadSettings() {
        settings = new Settings();
        settings.setAsmCores(prefs.getBoolean("PREF_GLOBAL_ASMCORES", true));

        int renderMode = Integer.parseInt(prefs.getString("PREF_GLOBAL_VIDEO_RENDER_MODE", "3"));
        settings.setVideoRenderMode(renderMode);

        settings.setSoundThreaded(prefs.getBoolean("PREF_GLOBAL_SOUND_THREADED", false));

        settings.setIdleWait(prefs.getBoolean("PREF_GLOBAL_IDLE_WAIT", true));

        int scaling = Integer.parseInt(prefs.getString("PREF_LANDSCAPE_SCALING_MODE_2", "6"));
        settings.setScalingMode(scaling);

        settings.setBitmapFiltering(prefs.getBoolean("PREF_PORTRAIT_BITMAP_FILTERING", false));

        settings.setLandscapeWindowMode(prefs.getBoolean("PREF_LANDSCAPE_WINDOWS_MODE", false));

    }

    /**
     * 启用渲染
     */
    final void enableRendering() {
        renderer.setRenderEnabled(true);
    }

    public ScalableView getRenderSurface() {
        return renderSurface;
    }

    public void onMotionAxes(int pPlayer, float pX, float pY, SparseArray<Float> pAetValues) {
        if (pPlayer < 0 || pPlayer >= 4) {
            return;
        }
        // Only the axis map is forwarded to the gamepad dispatcher; players outside 0..3 are
        // ignored.
        GamepadDispatcher.getInstance().dispatchMotion(pPlayer, pAetValues);
    }

    public Settings getSettings() {
        return settings;
    }

    public void applySettings() {
        // Lazy load: the first call, from onCreate, fills settings from preferences.
        if (settings == null) {
            loadSettings();
        }
        // 渲染模式改变时需要重启界面
        if (Emulator.getVideoRenderMode() != settings.getVideoRenderMode()) {
            Emulator.setVideoRenderMode(settings.getVideoRenderMode());
            // The new mode is stored first, so the next comparison against Emulator matches
            // instead of restarting again; the return skips configuring a screen that is being
            // finished.
            restartActivity();
            return;
        }
        Emulator.setVideoRenderMode(settings.getVideoRenderMode());
        // 将设置项写入原生模拟器
        Emulator.setValue(1, settings.isShowInfo() ? 1 : 0);
        Emulator.setValue(7, settings.isAsmCores() ? 1 : 0);
        Emulator.setValue(8, 0);
        Emulator.setDebugMode(false);
        Emulator.setValue(10, settings.isBitmapFiltering() ? 1 : 0);
        Emulator.setSoundThreaded(settings.isSoundThreaded());
        renderSurface.setScaleType(settings.getScalingMode());
        Emulator.setIdleWait(settings.isIdleWait());
        // 2 is the landscape orientation. The gravity is only applied there.
        if (DeviceInfo.getScreenOrientation(this) == 2) {
            // -1 is MATCH_PARENT for both sides; window mode centres only horizontally, otherwise
            // the surface is centred on both axes.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            if (settings.isLandscapeWindowMode()) {
                params.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                params.gravity = Gravity.CENTER;
            }
            ((View) renderSurface).setLayoutParams(params);
        }
        ((View) renderSurface).requestLayout();
        ((View) renderSurface).invalidate();
    }

    public void restartActivity() {
        // Relaunches the same intent after finishing; overridePendingTransition(0, 0) around
        // finish and the NO_ANIMATION flag suppress transition animations.
        Intent inte = getIntent();
        overridePendingTransition(0, 0);
        inte.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(inte);
    }

    @Override
    public void doEvent(int pPlayer, int pKeyCode, int pAction) {
        if (pPlayer < 0 || pPlayer >= 4) {
            return;
        }
        final int key = mKeyCodeMaps.get(pKeyCode);
        LOG.debug("doEvent" + " player:" + pPlayer + "  pKeyCode:" + pKeyCode + " pAction:" + pAction);
        // mKeyCodeMaps turns the Android key code into an emulator button bit; values of 0 or less
        // and the L2/R2 bits end the event here.
        if (key <= 0 || key == 1024 || key == 2048) {
            // 不响应无用按键及 L2/R2
            return;
        }
        // 上下左右这类默认键值的，直接发送按键事件
        if (pAction == KeyEvent.ACTION_DOWN) {
            // Example: DPAD_LEFT down (4) then START down (256) gives 0x104; LEFT up leaves 0x100.
            // Other actions leave the mask unchanged.
            padData[pPlayer] |= key;
        } else if (pAction == KeyEvent.ACTION_UP) {
            padData[pPlayer] &= ~key;
        }
        LOG.debug("doEvent Emulator.setPadData:" + pPlayer + "," + String.format("%x", padData[pPlayer]));
        // The player's whole mask is sent each time, so the native side always gets the complete
        // button state.
        Emulator.setPadData(pPlayer, padData[pPlayer]);

    }

    protected void openPreferences() {
        // Edits made on this screen come back through onSharedPreferenceChanged, whose listener
        // stays registered until onDestroy.
        Intent inte = new Intent(this, MamePreferences.class);
        startActivity(inte);
    }

    @Override
    protected void initKeyCodeMaps() {
        super.initKeyCodeMaps();
        // One distinct bit per button, since doEvent ORs them together; L2 and R2 get 1024 and
        // 2048, which doEvent then ignores.
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_UP, 1);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, 16);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, 4);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, 64);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_X, 8192);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_Y, 4096);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_B, 32768);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_A, 16384);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_START, 256);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_SELECT, 512);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L1, 65536);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L2, 1024);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R1, 131072);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R2, 2048);
        padData = new int[4];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0 refocuses the surface and resumes emulation; any
        // other result leaves emulation as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            ((View) renderSurface).requestFocus();
            Emulator.resumeEmulation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout precedes the container and render view, and prefs and the
        // render surface must exist before applySettings uses them. Emulator also gets this
        // activity before init and applySettings.
        LOG.debug("onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_emu_mame_all_activity);
        prefs = PrefUtil.getPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        bindContainer();
        initRenderView2();

        initKeyCodeMaps();
        initInputHandler();
        Emulator.setActivity(this);
        Emulator.init(NativeLibManager.getInstance().getActiveLibPath(), mSupportPath);
        applySettings();
        showLoading();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestroy()");
        // The frame bitmap may be null; it is recycled before emulation stops and the preference
        // listener is removed.
        if (renderer.getFrameBitmap() != null) {
            renderer.getFrameBitmap().recycle();
        }
        Emulator.stopEmulation();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDpadKey(int pPlayer, KeyEvent pEvent) {
        LOG.debug("onDpadKey player:" + pPlayer + "  Key:" + pEvent.toString());
        doEvent(pPlayer, pEvent.getKeyCode(), pEvent.getAction());
    }

    @Override
    protected void onLoadNativeLibrary() {
        NativeLibManager.getInstance().loadLib(this, "m4a-jni", "libm4a-jni.so");
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause()");
        super.onPause();
        // Emulation pauses and the gamepad listener is cleared, so dpad events stop reaching
        // doEvent while this screen is in the background.
        Emulator.pauseEmulation();
        GamepadDispatcher.setDpadListener(null);
    }

    @Override
    protected void onResume() {
        LOG.debug("onResume()");
        super.onResume();
        // The game starts on the first resume of this screen.
        if (!gameStarted) {
            gameStarted = true;
            // The ROM path is the game's directory joined with its file name; resumeEmulation
            // below still runs on this first resume too.
            Emulator.startGame(new File(mGame.getFilePath(), mGame.getFileName()).getPath());
        }
        Emulator.resumeEmulation();
        GamepadDispatcher.setDpadListener(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("PREF_GLOBAL_ASMCORES".equals(key)) {
            boolean useAsmCores = sharedPreferences.getBoolean(key, true);
            settings.setAsmCores(useAsmCores);
        } else if ("PREF_GLOBAL_VIDEO_RENDER_MODE".equals(key)) {
            String renderMode = sharedPreferences.getString("PREF_GLOBAL_VIDEO_RENDER_MODE", "3");
            settings.setVideoRenderMode(Integer.parseInt(renderMode));
        } else if ("PREF_GLOBAL_SOUND_THREADED".equals(key)) {
            boolean useSoundThread = sharedPreferences.getBoolean(key, false);
            settings.setSoundThreaded(useSoundThread);
        } else if ("PREF_GLOBAL_IDLE_WAIT".equals(key)) {
            boolean useIdleWait = sharedPreferences.getBoolean(key, true);
            settings.setIdleWait(useIdleWait);
        } else if ("PREF_LANDSCAPE_SCALING_MODE_2".equals(key)) {
            String scalingMode = sharedPreferences.getString(key, "5");
            settings.setScalingMode(Integer.parseInt(scalingMode));
        } else if ("PREF_PORTRAIT_BITMAP_FILTERING".equals(key)) {
            boolean bilinearFilter = sharedPreferences.getBoolean(key, false);
            settings.setBitmapFiltering(bilinearFilter);
        } else if ("PREF_LANDSCAPE_WINDOWS_MODE".equals(key)) {
            boolean landscapeWindowMode = sharedPreferences.getBoolean(key, false);
            settings.setLandscapeWindowMode(landscapeWindowMode);
        }
        // Runs for every key, matched or not; a render mode change therefore restarts the activity
        // from here.
        applySettings();
    }

    @Override
    protected void onStart() {
        LOG.debug("onStart()");
        super.onStart();
    }

    @Override
    protected void onStop() {
        LOG.debug("onStop()");
        super.onStop();
    }
}
