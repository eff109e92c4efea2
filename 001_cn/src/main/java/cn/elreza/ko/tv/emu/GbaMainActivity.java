/*
 * Runs the GBA emulator screen, sending gamepad key and motion events through GamePadManager2's
 * event delivery unless the sensor SDK check is true. onCreate builds the input handler after
 * super.onCreate and registers the quit receiver. onDestroy unregisters the receiver and reports
 * play time. Settings open GbaSettingActivity, and each pause also pauses emulation through
 * EmulatorManager.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.gba.GBAEmulatorActivity;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.util.SdkVersionUtils;

/**
 * 虚拟机主页面
 */
public class GbaMainActivity extends GBAEmulatorActivity {
    private static final Logger log = Logger.getLogger(GbaMainActivity.class);

    private GamePadListener gamePadListener = new GamePadListener(this);
    private EmuInputHandler eventHandler;
    private VGPPspQuitReceiver quitReceiver;


    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent event) {
        if (SdkVersionUtils.checkSensorSdk()){
            return super.dispatchGenericMotionEvent(event);
        }else {
            log.info("dispatchGenericMotionEvent: x=" + event.getX() + ", y = " + event.getY());
            return GamePadManager2.getInstance().getEventDelivery().dispatchMotionEvent(event) || super.dispatchGenericMotionEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        log.info("dispatchKeyEvent: action=" + event.getAction() + ", keyCode = " + event.getKeyCode() + ", KeyName = " + KeyEvent.keyCodeToString(event.getKeyCode()));
        // Volume keys return false before any other check, on both the sensor path and the gamepad
        // path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }

        if (SdkVersionUtils.checkSensorSdk()){
            return super.dispatchKeyEvent(event);
        }else {
            // An event already present in the ExDeviceInputHandler's key event queue is consumed
            // here, so the delivery does not dispatch it a second time.
            if (KeyCodes.isDirectionKey(event.getKeyCode())
                    && ExDeviceInputHandler.isSupportedSdk()
                    && GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler
                    && GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)) {
                log.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
                return true;
            } else {
                return GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
            }
        }
    }

    @Override
    protected void entrySetting() {
        startActivity(new Intent(this, GbaSettingActivity.class));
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
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIEventHandler returns null until this assignment; the third argument is 20, as in
        // FcMainActivity.
        eventHandler = new EmuInputHandler(this, mGame, 20);
        quitReceiver = PlayQuitListener.register(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(quitReceiver);
        // Play time is the milliseconds since mGameStartTime, reported only when mGame is not
        // null.
        if (mGame != null) {
            long duration = System.currentTimeMillis() - mGameStartTime;
            StatReporter.reportGameStartTime(this, mGame.getGameId(), duration);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Emulation pauses on every onPause, after super.onPause, including when the settings
        // screen is opened over this one.
        EmulatorManager.getInstance().pauseGame();
    }
}
