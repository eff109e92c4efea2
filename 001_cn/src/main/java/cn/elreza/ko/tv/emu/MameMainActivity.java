/*
 * Mame game screen on MAME4AllActivity that sends input through GamePadManager2's event delivery
 * before falling back to the default dispatch. Volume keys go to the system, devices passing
 * checkSensorSdk skip the custom routing, and direction keys still queued by an
 * ExDeviceInputHandler are swallowed. onCreate builds the EmuInputHandler and registers a quit
 * receiver; onDestroy unregisters it, reports play time and drops both listeners.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.mame.all.core.MAME4AllActivity;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.util.SdkVersionUtils;

public class MameMainActivity extends MAME4AllActivity {
    private static final Logger LOG = Logger.getLogger(MameMainActivity.class);
    protected KoTvApplication appInstance;
    /**
     * Created with the instance and returned by getOnGamePadChangeListener; onDestroy clears it.
     */
    private GamePadListener gamePadListener = new GamePadListener(this);
    private EmuInputHandler eventHandler;
    private VGPPspQuitReceiver quitReceiver;

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Where checkSensorSdk holds, motion events bypass GamePadManager2 entirely.
        if (SdkVersionUtils.checkSensorSdk()) {
            return super.dispatchGenericMotionEvent(event);
        }
        LOG.debug("dispatchGenericMotionEvent: x=" + event.getX() + ", y = " + event.getY());
        // A true result means the delivery consumed the event, so the activity's own dispatch is
        // skipped.
        boolean deliveryFinished = GamePadManager2.getInstance().getEventDelivery().dispatchMotionEvent(event);
        LOG.debug("dispatchGenericMotionEvent: deliveryFinished=" + deliveryFinished);
        if (deliveryFinished) {
            return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LOG.debug("dispatchKeyEvent: action=" + event.getAction() + ", deviceId=" + event.getDeviceId() +  ", keyCode = " + event.getKeyCode() + ", KeyName = " + KeyEvent.keyCodeToString(event.getKeyCode()));
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // 音量键交给Android系统处理
            return false;
        }
        if (SdkVersionUtils.checkSensorSdk()) {
            return super.dispatchKeyEvent(event);
        }
        // An event equal to one still in the ExDeviceInputHandler key queue is treated as a repeat
        // and dropped. All four conditions must hold for this.
        if (KeyCodes.isDirectionKey(event.getKeyCode()) && ExDeviceInputHandler.isSupportedSdk()
                && GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler
            && GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)){
            LOG.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
            return true;
        }
        // Events the delivery does not claim fall through to MAME4AllActivity's own handling.
        if (!GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event)) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    protected void openPreferences() {
        Intent intent = new Intent(this, MameSettingActivity.class);
        startActivity(intent);
    }


    @Override
    protected InputEventListener getIEventHandler() {
        return eventHandler;
    }

    @Override
    protected GamePadListener getOnGamePadChangeListener() {
        return gamePadListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reads mGame at that point; the last argument is 0 here,
        // against 20 in the SFc screen.
        eventHandler = new EmuInputHandler(this, mGame, 0);
        appInstance = (KoTvApplication) KoTvApplication.getInstance();
        // The returned receiver is kept because onDestroy must unregister exactly this instance.
        quitReceiver = PlayQuitListener.register(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(quitReceiver);
        if (mGame != null) {
            // mGameStartTime is subtracted from the current time, so the result is elapsed
            // milliseconds. For example, a start at 1000 and a destroy at 61000 report 60000.
            long gameStartTime = System.currentTimeMillis() - mGameStartTime;
            StatReporter.reportGameStartTime(this, mGame.getGameId(), gameStartTime);
        }
        // Cleared before super.onDestroy, so getIEventHandler and getOnGamePadChangeListener
        // return null from then on.
        eventHandler = null;
        gamePadListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
