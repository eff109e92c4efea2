/*
 * Gba preferences screen that also acts as its own input listener for gamepad key events. Each
 * KOKeyEvent is turned into a KeyEvent and dropped if it matches the last accepted one. Otherwise
 * it is dispatched to this window, or handed to a GbaKeyEventThread when the content view's window
 * lacks focus.
 */
package cn.elreza.ko.tv.emu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.emulator.gba.GbaPreferences;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;

public class GbaSettingActivity extends GbaPreferences implements InputEventListener {

    private static final Logger LOG = Logger.getLogger(GbaSettingActivity.class);

    protected ViewGroup contentView;
    protected View contentChild;
    /**
     * Together with lastAction, this holds the last event onKeyEvent accepted. Because it starts
     * as UP with code 0, a first UP event of code 0 is dropped.
     */
    private int lastKeyCode = 0;
    private int lastAction = KeyEvent.ACTION_UP;

    @Override
    protected InputEventListener getIEventHandler() {
        // Offers this activity itself as the listener, so the onKeyEvent and onMotionEvent below
        // are the handlers it exposes.
        return this;
    }

    @Override
    public void reset() {
    }


    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        KeyEvent keyEvent = event.toKeyEvent();

        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // Ignore an event identical to the previous one
        if (action == lastAction && keyCode == lastKeyCode) {
            return true;
        }
        // Only accepted events update the state. For example, DOWN 20 passes, a second DOWN 20 is
        // dropped, and UP 20 passes because the action changed.
        lastAction = action;
        lastKeyCode = keyCode;

        LOG.debug("handleKOKeyEvent: " + event);
        // When the window holding the content view lacks focus, the event is not dispatched here;
        // it starts a new GbaKeyEventThread and counts as handled.
        if (!contentChild.hasWindowFocus()) {
            new GbaKeyEventThread(this, keyEvent).start();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean onMotionEvent(KOMotionEvent event) {
        // Motion events are never consumed by this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.ko_black_per95);
        // The first child is read once, after super.onCreate, and onKeyEvent dereferences it on
        // every accepted event.
        contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
