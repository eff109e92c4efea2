/*
 * Base settings screen for emulator games; it forwards controller input like EmuBaseActivity but
 * under its own rules. onCreate registers a broadcast receiver for a quit action, and onDestroy
 * removes it. While in front it switches the gamepad manager to dispatch mode 1, and on pause back
 * to 0. Its input handler is attached to GamePadManager3 from onResume until onPause.
 */
package cn.elreza.emulator;

import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.input.KeyEventFilter;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.SdkVersionUtils;

public abstract class EmuBasePreference extends PreferenceActivity {

    static final Logger LOG = Logger.getLogger(EmuBasePreference.class);

    protected InputEventListener mEventHandler;
    protected GamePadManager3 mGPAgent;
    protected QuitRequestReceiver mQuitRequestReceiver;
    protected InputEventListener getIEventHandler(){return null;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置监听设置
        IntentFilter intentFilter = new IntentFilter("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
        mQuitRequestReceiver = new QuitRequestReceiver(this);
        registerReceiver(mQuitRequestReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mQuitRequestReceiver);
        mEventHandler = null;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (SdkVersionUtils.checkSensorSdk()) {
            LOG.debug("dispatchGenericMotionEvent GamePad SDK");
            event = GamePadManager.getInstance2(getApplicationContext()).dispatchGenericMotionEvent(event);
            // Unlike the game screen, this passes on every processed motion event, whether or not
            // it has an event time.
            return super.dispatchGenericMotionEvent(event);
        } else {
            return super.dispatchGenericMotionEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (SdkVersionUtils.checkSensorSdk()) {
            LOG.debug("dispatchKeyEvent GamePad SDK");
            event = GamePadManager.getInstance2(getApplicationContext()).dispatchKeyEvent(event);
            // Events mapped to KEYCODE_UNKNOWN are consumed; without the SDK, any repeat the
            // filter flags is consumed, including Start.
            if (event.getKeyCode() != KeyEvent.KEYCODE_UNKNOWN) {
                return super.dispatchKeyEvent(event);
            }
        } else {
            if (!KeyEventFilter.eliminateRepeatEvent(event, null)) {
                return super.dispatchKeyEvent(event);
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SdkVersionUtils.checkSensorSdk()) {
            // Mode 1 while this screen is in front and 0 on pause, the reverse of
            // EmuBaseActivity's values.
            GamePadManager.getInstance2(getApplicationContext()).setDispatchMode(1);
        }
        initGamePads();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SdkVersionUtils.checkSensorSdk()) {
            GamePadManager.getInstance2(getApplicationContext()).setDispatchMode(0);
        }
        unInitGamePads();
    }

    protected void initGamePads() {
        mGPAgent = GamePadManager3.getInstance();
        // Null by default, and then passed to setInputListener as is.
        mEventHandler = getIEventHandler();
        if (mGPAgent != null) {
            mGPAgent.setReadyListener(new PreferenceReloadListener(this));
            // Announces pad 0 as selected while this screen is in front.
            mGPAgent.notifyPadSelected(0);
            mGPAgent.setInputListener(mEventHandler);
        }
    }


    protected void unInitGamePads() {
        if (mGPAgent != null) {
            mGPAgent.notifyPadDeselected(1);
            mGPAgent.setListener(null);
            mGPAgent.removeInputListener(mEventHandler);
            LOG.debug("notify GamePadService Activity Paused.");
        }
    }
}
