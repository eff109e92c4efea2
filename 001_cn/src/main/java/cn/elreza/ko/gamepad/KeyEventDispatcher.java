/*
 * Input listener that turns controller input into system key presses or remote callbacks. When the
 * manager is set and either of two specific packages is installed, home and volume keys are
 * injected through Instrumentation on a new thread, and every other key is broadcast to the
 * service's event callbacks. Otherwise keys are injected only while the service mode equals 10.
 * Motion events are always broadcast when the manager is set. Key events report as consumed;
 * motion events do not.
 */
package cn.elreza.ko.gamepad;

import android.app.Instrumentation;
import android.os.RemoteException;
import android.view.KeyEvent;

import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.util.AppUtil;

class KeyEventDispatcher implements InputEventListener {

    final GamePadService service;
    Instrumentation instrumentation;
    /**
     * Keys treated as system keys and injected instead of broadcast.
     */
    private int[] keyCodes;
    private int lastAction;
    private int lastKeyCode;

    KeyEventDispatcher(GamePadService gamePadService) {
        this.service = gamePadService;
        this.keyCodes = new int[]{
                KeyEvent.KEYCODE_HOME,
                KeyEvent.KEYCODE_VOLUME_DOWN,
                KeyEvent.KEYCODE_VOLUME_UP
        };
        this.lastKeyCode = 0;
        // Starting state for the duplicate check in sendKeyAsync.
        this.lastAction = KeyEvent.ACTION_UP;
        this.instrumentation = new Instrumentation();
    }

    /**
     * Drops an event identical in action and key code to the last one sent. Example: held
     * VOLUME_UP producing DOWN, DOWN, UP sends only the first DOWN and the UP. The last values
     * change only when an event is sent.
     */
    private void sendKeyAsync(KOKeyEvent koKeyEvent) {
        KeyEvent keyEvent = koKeyEvent.toKeyEvent();
        int cAction = keyEvent.getAction();
        int cCode = keyEvent.getKeyCode();
        if (cAction != this.lastAction || cCode != this.lastKeyCode) {
            this.lastAction = cAction;
            this.lastKeyCode = cCode;
            // Instrumentation.sendKeySync blocks and cannot run on the application's main thread,
            // so each key gets its own thread.
            new KeySendThread(this, keyEvent).start();
        }
    }

    private boolean isGamepadKey(KOKeyEvent kKeyEvent) {
        if (kKeyEvent != null) {
            for (int keyCode : this.keyCodes) {
                if (kKeyEvent.keyCode == keyCode) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        // Both package checks run on every key event that reaches this condition.
        if (this.service.manager != null
                && (AppUtil.isInstalled(this.service.getApplicationContext(), "cn.elreza.tv.gamebox")
                || AppUtil.isInstalled(this.service.getApplicationContext(), "cn.elreza.ko.tv.launcher"))) {
            if (event != null) {
                if (this.isGamepadKey(event)) {
                    this.sendKeyAsync(event);
                } else {
                    try {
                        // beginBroadcast returns the callback count, and the loop walks from the
                        // last index down to 0.
                        int i = this.service.eventCallbacks.beginBroadcast();
                        try {
                            while (i > 0) {
                                --i;
                                try {
                                    this.service.eventCallbacks.getBroadcastItem(i).onKeyEvent(event);
                                } catch (RemoteException e) {
                                    GamePadService.LOG.error("handleKOKeyEvent", e);
                                    // A RemoteException skips only this callback. The finally
                                    // block still calls finishBroadcast.
                                    continue;
                                }
                            }
                        } finally {
                            this.service.eventCallbacks.finishBroadcast();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (this.service.mode == 10) {
            this.sendKeyAsync(event);
        }
        // Every key is reported as handled, whichever branch ran or none.
        return true;
    }

    @Override
    public boolean onMotionEvent(KOMotionEvent event) {
        // Motion events bypass the package check and are only broadcast, never injected.
        if (event != null && this.service.manager != null) {
            try {
                int i = this.service.eventCallbacks.beginBroadcast();
                try {
                    while (i > 0) {
                        --i;
                        try {
                            this.service.eventCallbacks.getBroadcastItem(i).onMotionEvent(event);
                        } catch (RemoteException e) {
                            GamePadService.LOG.error("handleKOMotionEvent", e);
                            continue;
                        }
                    }
                } finally {
                    this.service.eventCallbacks.finishBroadcast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void reset() {

    }
}
