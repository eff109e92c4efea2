/*
 * Base screen for emulator games. It loads the native libraries and reads the game from the
 * intent. It sends controller input both through the gamepad SDK manager and through
 * GamePadManager3 with the subclass's input handler. The lifecycle runs in order: onCreate sets
 * mGame and the player listener, onResume registers them and calls initGamePads, onPause undoes
 * this through unInitGamePads, and onDestroy detaches the screen from the core callback. It also
 * owns the loading dialog and the back-press debounce.
 */
package cn.elreza.emulator;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.util.InputDeviceHelper;
import cn.elreza.input.KeyEventCallback;
import cn.elreza.input.PlayerListenerImpl;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.gamepad.GamePadListener;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.input.KeyEventFilter;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.loading.LoadingDialog;

public abstract class EmuBaseActivity extends Activity implements KeyEventCallback {

    private static final Logger LOG = Logger.getLogger(EmuBaseActivity.class);

    /**
     * If this is null or the game is not downloaded, onCreate finishes the screen;
     * GamePadReloadListener reads it without a check.
     */
    public GameInfo mGame;
    protected String mSupportPath;
    protected long mGameStartTime;
    /**
     * Created only when the game is usable; onResume registers it with the gamepad manager and
     * onPause removes it.
     */
    protected PlayerListenerImpl mOnPlayerListenerImp;
    /**
     * Filled by initKeyCodeMaps as an identity map over the d-pad and controller button codes.
     */
    protected SparseIntArray mKeyCodeMaps;
    protected GamePadManager3 mGPAgent;
    protected GamePadListener mGamePadChangeListener;
    protected InputEventListener mEventHandler;
    /**
     * isBackpressShouldProcess ignores back presses that come closer together than this.
     */
    private static final long BACK_PRESS_INTERVAL = 400; // 400ms
    private long mLastBackpressTime;

    /**
     * When a subclass returns true, dispatchKeyEvent rewrites d-pad center as Enter.
     */
    protected boolean isPSPActivity(){ return false; }

    protected abstract void onLoadNativeLibrary();

    /**
     * Returns null by default, yet initGamePads calls reset on the result, so a subclass that
     * reaches initGamePads must override this.
     */
    protected InputEventListener getIEventHandler(){return null;}

    protected GamePadListener getOnGamePadChangeListener(){return null;}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.debug("onCreate()");
        // The native libraries are prepared before super.onCreate. On failure the user is told and
        // finish is called, but finish only schedules the close, so the rest of onCreate still
        // runs.
        boolean result = NativeLibManager.getInstance().initNativeLibs(this);if (result) {
            try {
                onLoadNativeLibrary();
            } catch (Exception ex) {
                ex.printStackTrace();
                LOG.error(ex);
                // 游戏库加载失败
                ToastUtils.showResource(EmuBaseActivity.this, R.string.ko_required_libs_are_missed);
                finish();
            }
        } else {
            // 游戏库加载失败
            ToastUtils.showResource(EmuBaseActivity.this, R.string.ko_required_libs_are_missed);
            finish();
        }
        super.onCreate(savedInstanceState);
        mGame = (GameInfo)getIntent().getSerializableExtra(ExtraKeys.KEY_GAME);
        if(mGame != null && mGame.isDownloaded()){
            // 更新使用时间
            GameManager.getInstance().updateGameSize(mGame.getGameId(), System.currentTimeMillis());
            mSupportPath = getIntent().getStringExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH);
            if (TextUtils.isEmpty(mSupportPath)) {// 即使没有支持包，也需要设置工作目录（这里假设模拟器相关目录与工作目录一致）
                // Strips a trailing "roms" or "Roms" with an optional space and slash; for
                // example, "/sdcard/game/roms/" becomes "/sdcard/game/".
                mSupportPath = mGame.getFilePath().replaceAll("[R|r]oms[ ]?/?$", "");
            }
            mOnPlayerListenerImp = new PlayerListenerImpl(this); // 按键监听类
            mGameStartTime = System.currentTimeMillis();
        }else{
            ToastUtils.show(this, getString(R.string.ko_emu_game_is_unavailable));
            finish();
        }
    }

    public void hideLoading() {
        LOG.debug("hideLoading() super");
        // Errors from dismiss are swallowed and the field is cleared either way, so the next
        // showLoading builds a new dialog.
        if (mKOLoadingDialog != null) {
            try {
                mKOLoadingDialog.dismiss();
            } catch (Exception e) {
            } finally {
                mKOLoadingDialog = null;
            }
        }
    }

    public void showError() {
    }

    public void showLoading() {
        LOG.debug("showLoading() super");
        showLoading(null);
    }

    protected void showLoading(DialogInterface.OnCancelListener listener) {
        LOG.debug("showLoading() super");
        if (mKOLoadingDialog == null) {
            // The dialog is cancelable only when a listener is given; an existing dialog is reused
            // and keeps its first listener.
            mKOLoadingDialog = LoadingDialog.create(this, listener != null);
            if (listener != null) {
                mKOLoadingDialog.setOnCancelListener(listener);
            }
        }
        if (mKOLoadingDialog != null && !mKOLoadingDialog.isShowing()) {
            mKOLoadingDialog.show();
        }
    }

    @Override
    public void doEvent(int usage, int code, int state) {

    }
    protected void initGamePads() {
        mEventHandler = getIEventHandler();
        mGamePadChangeListener = getOnGamePadChangeListener();
        mGPAgent = GamePadManager3.getInstance();
        mGPAgent.setListener(mGamePadChangeListener);
        // When the gamepad service becomes ready, GamePadReloadListener announces the current game
        // again.
        mGPAgent.setReadyListener(new GamePadReloadListener(this));
        if(mGame != null){
            // Announces the game to the gamepad service; with no game, it reports an exit instead.
            mGPAgent.notifyGameEntered2(mGame.getLocalName(), mGame.getGameId(),mGame.getSourceType());
        }else{
            mGPAgent.notifyGameExited2();
        }
        // mEventHandler must be non-null here; it comes from getIEventHandler.
        mEventHandler.reset();
        mGPAgent.setInputListener(mEventHandler);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // There are two input paths: with the gamepad SDK the manager rewrites each event first,
        // and without it, repeated events are filtered.
        if (SdkVersionUtils.checkSensorSdk()) {
            LOG.debug("dispatchKeyEvent GamePad SDK");
            event = GamePadManager.getInstance2(getApplicationContext()).dispatchKeyEvent(event);
            // Back, Menu, or Start held past five repeats opens the emulator menu. The event
            // becomes a back or menu KOKeyEvent for mEventHandler and is consumed even when no
            // handler is set.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    || event.getKeyCode() == KeyEvent.KEYCODE_MENU
                    || (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START && event.getRepeatCount() > 5)) {
                if (mEventHandler != null) {
                    LOG.debug("open the emu menu");
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {           //如果返回键按下
                        mEventHandler.onKeyEvent(new KOKeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK));
                    } else {
                        mEventHandler.onKeyEvent(new KOKeyEvent(event.getAction(), KeyEvent.KEYCODE_MENU));
                    }
                }
                return true;
            } else {
                // Events the manager turned into KEYCODE_UNKNOWN fall through to the final return
                // true and are consumed.
                if (event.getKeyCode() != KeyEvent.KEYCODE_UNKNOWN) {
                    if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && isPSPActivity()) {
                        LOG.debug("KEYCODE_DPAD_CENTER to KEYCODE_ENTER");
                        event = new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), KeyEvent.KEYCODE_ENTER, event.getRepeatCount(), event.getMetaState(),
                                event.getDeviceId(), event.getScanCode(), event.getFlags(), event.getSource());
                    }
                    return super.dispatchKeyEvent(event);
                }
            }
        } else {
            // When the filter flags an event it is dropped, except Start, which still reaches the
            // activity.
            if (KeyEventFilter.eliminateRepeatEvent(event, null)) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START) {
                    return super.dispatchKeyEvent(event);
                }
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return true;
    }
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (SdkVersionUtils.checkSensorSdk()) {
            LOG.debug("dispatchGenericMotionEvent GamePad SDK");
            event = GamePadManager.getInstance2(getApplicationContext()).dispatchGenericMotionEvent(event);
            // Motion events that carry no event time after the manager's processing are consumed
            // here.
            if (!InputDeviceHelper.hasEventTime(event)) {
                return true;
            }
            return super.dispatchGenericMotionEvent(event);
        } else {
            return super.dispatchGenericMotionEvent(event);
        }
    }

    @Override
    protected void onStart() {
        LOG.debug("onStart()");
        super.onStart();

    }

    @Override
    protected void onResume() {
        LOG.debug("onResume()");
        if (SdkVersionUtils.checkSensorSdk()) {
            // Mode 0 applies while the game screen is in front, and onPause sets 1;
            // EmuBasePreference uses the opposite values.
            GamePadManager.getInstance2(getApplicationContext()).setDispatchMode(0);
            GamePadManager.getInstance2(getBaseContext()).addListener(mOnPlayerListenerImp);
            GamePadManager.getInstance2(getBaseContext()).switchContext(this);
            if (!ChannelUtil.isChannelMatched(this)) {
                LOG.debug("refreshGamePadKeyEventValueConverterofCurrentPlayer");
                GamePadManager.getInstance2(getBaseContext()).refreshKeyConverters();
            }
        }
        // initGamePads follows super.onResume, and onPause calls unInitGamePads after
        // super.onPause.
        super.onResume();
        initGamePads();
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause()");
        if (SdkVersionUtils.checkSensorSdk()) {
            GamePadManager.getInstance2(getApplicationContext()).setDispatchMode(1);
            GamePadManager.getInstance2(getBaseContext()).removeListener(mOnPlayerListenerImp);
        }
        super.onPause();
        unInitGamePads();
    }

    @Override
    protected void onStop() {
        LOG.debug("onStop()");
        hideLoading();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestroy()");
        super.onDestroy();
        // Detaches this screen from the current game in GameManager and from the EmulatorManager
        // callback.
        GameManager.getInstance().setCurrentGame(null);
        mEventHandler = null;
        mGamePadChangeListener = null;
        EmulatorManager.getInstance().setCallback(null);
    }

    protected void unInitGamePads() {
        // Skipped if initGamePads never ran; it undoes the game announcement, the change listener
        // and the input handler set up there.
        if (mGPAgent != null) {
            mGPAgent.notifyGameExited2();
            mGPAgent.setListener(null);
            mGPAgent.removeInputListener(mEventHandler);
        }
    }

    protected void initKeyCodeMaps() {
        // Each key maps to itself; the capacity of 14 matches the number of entries.
        mKeyCodeMaps = new SparseIntArray(14);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_A);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_B);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_X);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_Y);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_L1);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_R1);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_L2);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_R2);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_SELECT);
        mKeyCodeMaps.put(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_START);
    }
    /**
     * Created lazily by showLoading and cleared by hideLoading, which onStop also calls.
     */
    private LoadingDialog mKOLoadingDialog;

    /**
     * A menu request from the player listener becomes a menu KOKeyEvent with the given action;
     * playerId and ctrlId are not used.
     */
    @Override
    public void onOpenMenu(int playerId, int ctrlId, int action) {
        if (mEventHandler != null) {
            LOG.debug("open the emu menu:onOpenMenu");
            mEventHandler.onKeyEvent(new KOKeyEvent(action, KeyEvent.KEYCODE_MENU));
        }
    }
    /**
     * Only accepted presses update the stored time, which starts at 0, so the first press passes.
     * Example: presses at 1000 and 1300 ms give true, then false (300 ms apart); a press at 1500
     * ms is 500 ms after 1000 and passes.
     */
    public boolean isBackpressShouldProcess() { //简单防双击措施
        boolean result = false;
        synchronized (this) {
            long nowtime = System.currentTimeMillis();
            if (nowtime - mLastBackpressTime > BACK_PRESS_INTERVAL) {
                result = true;
                mLastBackpressTime = nowtime;
                LOG.debug("isBackpressShouldProcess true");
            } else {
                LOG.debug("isBackpressShouldProcess false");
            }
        }
        return result;
    }
    /**
     * True only while a dialog exists and is showing.
     */
    public boolean isLoading() {
        if (mKOLoadingDialog != null) {
            return mKOLoadingDialog.isShowing();
        }
        return false;
    }

    // Hooks of the game screens (FBA overrides them); each does nothing here.

    /** Sets the screen's layout. */
    protected void setupContentView() {
    }

    /** Starts the game, or resumes it once started. */
    protected void startGame() {
    }

    /** Saves the game into a slot of the core. */
    protected void saveState(int slot) {
    }

    /** Loads a slot of the core into the game. */
    protected void loadState(int slot) {
    }

    /** Hands extra data (e.g. of a battle) to the core. */
    protected void onExtraData(String data) {
    }

    /** A status message of the core, e.g. a battle link error. */
    protected void onStatusMessage(int msgCode, String message) {
    }

    /** Pauses the game when the screen leaves the front. */
    protected void pauseIfNeeded() {
    }

    /** The core has finished loading the game. */
    protected void onLoadFinished(int status) {
    }

    /** Shows the loading screen while the core loads. */
    protected void showLoadingScreen() {
    }

    /** The answer to an exit request has arrived. */
    protected void onExitRequestResult() {
    }

    /** A player's stick moved. */
    public void onAxisEvent(int player, float x, float y, SparseArray<Float> axes) {
    }

    /** A player's key went down or up. */
    public void onPlayerKey(int player, int key, int action) {
    }

    /** Saves the game and its screenshot into the slot that info names. */
    public void saveScreenshotState(SaveInfo info) {
    }

    /** Loads the slot that info names. */
    public void loadStateSlot(SaveInfo info) {
    }

    /** Applies the scaling settings to the game's view. */
    public void applyScaling() {
    }

    /** The game has loaded and shows its first frames. */
    public void onGameLoaded() {
    }

    /** Closes the screen. */
    public void exitActivity() {
    }
}
