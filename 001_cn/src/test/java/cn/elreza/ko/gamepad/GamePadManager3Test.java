package cn.elreza.ko.gamepad;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamePadManager3Test {

    /** Keys that the service sends before the main thread runs reach the listener each once, in order. */
    @Test
    public void keysFromTheServiceReachTheListenerInOrder() throws Exception {
        final List<Integer> keys = new ArrayList<Integer>();
        GamePadManager3 manager = GamePadManager3.getInstance();
        GamePadManager3.handler = new Handler(Looper.getMainLooper());
        InputEventListener listener = new InputEventListener() {
            @Override
            public void reset() {
            }

            @Override
            public boolean onKeyEvent(KOKeyEvent koKeyEvent) {
                keys.add(koKeyEvent.keyCode);
                return true;
            }

            @Override
            public boolean onMotionEvent(KOMotionEvent koMotionEvent) {
                return false;
            }
        };
        manager.setInputListener(listener);
        try {
            manager.eventCallback.onKeyEvent(new KOKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            manager.eventCallback.onKeyEvent(new KOKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            ShadowLooper.idleMainLooper();
            assertEquals("[" + KeyEvent.KEYCODE_DPAD_LEFT + ", " + KeyEvent.KEYCODE_DPAD_CENTER + "]", keys.toString());
        } finally {
            manager.removeInputListener(listener);
        }
    }
}
