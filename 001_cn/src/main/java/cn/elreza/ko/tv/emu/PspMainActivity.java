/*
 * PSP game screen on PpssppActivity that filters key events and hands them to mGPAgent, and wires
 * a broadcast-based quit path. onCreate sets up the screenshot handler, save info, a
 * DpadMotionInputHandler and the quit receiver. exitGame announces the quit, unregisters that
 * receiver, unbinds the gamepad service and reports play time before the base exit runs. onResume
 * broadcasts an engine pause and onDestroy the matching resume, bracketing the time this screen is
 * shown.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.emulator.psp.PpssppActivity;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.input.KeyEventFilter;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.tv.receivers.VGPQuitCallback;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.SdkVersionUtils;

public class PspMainActivity extends PpssppActivity {


    static final Logger LOG = Logger.getLogger(PspMainActivity.class);
    public static boolean initialized = false;
    private ScreenshotHandler handler;
    /**
     * Replaced in onNewIntent with the save slot carried by the intent, and may become null there.
     */
    SaveInfo savedGame;
    private GamePadListener gamePadListener = new GamePadListener(this);
    private DpadMotionInputHandler eventHandler = null;
    private VGPQuitCallback quitCallback;
    private VGPPspQuitReceiver quitReceiver;

    private void registerQuitReceiver() {
        // Only broadcasts with this action reach the receiver. Registration here must be matched
        // by one unregisterQuitReceiver call.
        IntentFilter intentFilter = new IntentFilter("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
        quitReceiver = new VGPPspQuitReceiver();
        // The callback is attached before registering, so a broadcast arriving right after
        // registration already finds it.
        quitCallback = new PspReceiverListener(this);
        quitReceiver.setQuitCallback(quitCallback);
        registerReceiver(quitReceiver, intentFilter);
    }

    private void unregisterQuitReceiver() {
        // Detaching the callback first means no quit callback runs for this activity once
        // unregistering begins.
        quitReceiver.setQuitCallback(null);
        unregisterReceiver(quitReceiver);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (SdkVersionUtils.checkSensorSdk()) {
            return super.dispatchGenericMotionEvent(event);
        }
        LOG.debug("dispatchGenericMotionEvent to service: " + event.getX() + ", y=" + event.getY());
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LOG.debug("dispatchKeyEvent " + event);
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // 音量键交给Android系统处理
            return false;
        }
        if (SdkVersionUtils.checkSensorSdk()) {
            return super.dispatchKeyEvent(event);
        }
        // eliminateRepeatEvent decides whether this is a repeat. Repeats are swallowed, except
        // START, which is passed on even when repeated.
        if (KeyEventFilter.eliminateRepeatEvent(event, null) && event.getKeyCode() != KeyEvent.KEYCODE_BUTTON_START) {
            return true;
        }
        // Every remaining key goes to mGPAgent and is reported as handled, so the base dispatch
        // never sees it.
        mGPAgent.dispatchKeyEvent(event);
        return true;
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
    protected void exitGame() {
        LOG.debug("exitGame...");
        Intent intent = new Intent();
        // Sent before unregistering. Its action differs from the one registerQuitReceiver listens
        // for, so this activity's own receiver does not get it.
        intent.setAction("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver");
        sendBroadcast(intent);
        // Unregistering here means exitGame must not run twice for one registration; onDestroy
        // does not unregister again.
        unregisterQuitReceiver();
        GamePadManager3.getInstance().unbindGamePadService(this.getApplicationContext());
        if (mGame != null) {
            // Elapsed play time in milliseconds. For example, a start at 2000 and an exit at 32000
            // report 30000.
            long gameStartTime = System.currentTimeMillis() - mGameStartTime;
            StatReporter.reportGameStartTime(this, mGame.getGameId(), gameStartTime);
        }
        // Cleared before the base exit, so getOnGamePadChangeListener and getIEventHandler return
        // null afterwards.
        gamePadListener = null;
        eventHandler = null;
        super.exitGame();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ScreenshotHandler(this);
        savedGame = new SaveInfo();
        setScreenshotHandler(handler);
        // Built after super.onCreate so it reads mGame as set by then; the last argument is 0.
        eventHandler = new DpadMotionInputHandler(PspMainActivity.this, mGame, 0);

        registerQuitReceiver();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestroy...");
        // Downloads paused while the screen ran go on once it ends.
        GameManager.getInstance().sendResumeEngineBroadcast(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getSerializableExtra returns null when the key is absent, leaving savedGame null and
        // skipping the screenshot step.
        savedGame = (SaveInfo) intent.getSerializableExtra(PrefKeys.slotSaveFileKey);
        if (savedGame != null) {
            // Only slot mode 1 schedules a ScreenshotTask on the handler 500 ms later; a missing
            // extra reads as 0.
            if (intent.getIntExtra(PrefKeys.slotModeAltKey, 0) == 1) {
                handler.postDelayed(new ScreenshotTask(this), 500);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LOG.debug("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.debug("onResume");
        // Matched by the resume broadcast sent in onDestroy.
        GameManager.getInstance().sendPauseEngineBroadcast(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LOG.debug("onStop");
    }
}
