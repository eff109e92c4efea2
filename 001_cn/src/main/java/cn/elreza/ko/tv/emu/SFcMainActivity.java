/*
 * SFc game screen on SFCEmulatorActivity that routes input through GamePadManager2's event
 * delivery before falling back to the base dispatch. Volume keys are left to the system,
 * checkSensorSdk devices skip the custom path, and direction keys still in an ExDeviceInputHandler
 * queue are dropped. onCreate builds the EmuInputHandler and registers a quit receiver; onDestroy
 * unregisters it, reports play time and releases both listeners.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.sfc.SFCEmulatorActivity;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.util.SdkVersionUtils;

public class SFcMainActivity extends SFCEmulatorActivity {

    private static final Logger LOG = Logger.getLogger(SFcMainActivity.class);
    /**
     * Created with the instance, returned by getOnGamePadChangeListener, and nulled in onDestroy.
     */
    private GamePadListener gamePadListener = new GamePadListener(this);
    private EmuInputHandler eventHandler;
    private VGPPspQuitReceiver quitReceiver;

    @Override
    protected InputEventListener getIEventHandler() {
        return eventHandler;
    }

    @Override
    protected GamePadListener getOnGamePadChangeListener() {
        return gamePadListener;
    }

    @Override
    protected void openPreferences() {
        Intent intent = new Intent(this, SFcSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Where checkSensorSdk holds, motion events skip GamePadManager2 and go straight to the
        // base class.
        if (SdkVersionUtils.checkSensorSdk()) {
            return super.dispatchGenericMotionEvent(event);
        }
        LOG.info("dispatchGenericMotionEvent: x=" + event.getX() + ", y = " + event.getY());
        // When the delivery returns true the event counts as consumed; otherwise the base class
        // gets it.
        if (GamePadManager2.getInstance().getEventDelivery().dispatchMotionEvent(event)) {
            return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LOG.info("dispatchKeyEvent: action=" + event.getAction() + ", keyCode = " + event.getKeyCode() + ", KeyName = " + KeyEvent.keyCodeToString(event.getKeyCode()));
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // 音量键交给Android系统处理
            return false;
        }
        if (SdkVersionUtils.checkSensorSdk()) {
            return super.dispatchKeyEvent(event);
        }
        // Dropped only when all four conditions hold: a direction key, a supported SDK, an
        // ExDeviceInputHandler delivery, and the event already in its queue.
        if (KeyCodes.isDirectionKey(event.getKeyCode()) && ExDeviceInputHandler.isSupportedSdk()
                && GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler
            && GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)){
            LOG.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
            return true;
        }
        // The delivery gets first claim on every key that reaches here; unclaimed keys fall back
        // to SFCEmulatorActivity.
        if (!GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event)) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统一处理事件
        eventHandler = new EmuInputHandler(this, this.mGame, 20);
        // The receiver is kept because onDestroy must unregister this same instance.
        quitReceiver = PlayQuitListener.register(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(quitReceiver);
        if (mGame != null) {
            // Elapsed milliseconds since mGameStartTime. For example, a start at 500 and a destroy
            // at 90500 report 90000.
            long gameStartTime = System.currentTimeMillis() - mGameStartTime;
            StatReporter.reportGameStartTime(this, mGame.getGameId(), gameStartTime);
        }
        // Cleared before super.onDestroy, so both getters return null from here on.
        eventHandler = null;
        gamePadListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
