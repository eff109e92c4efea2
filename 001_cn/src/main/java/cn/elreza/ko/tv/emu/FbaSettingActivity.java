/*
 * Shows the FBA preference screen on a dark window background and acts as its own input listener,
 * so gamepad key events arrive in onKeyEvent. Consecutive events with the same action and key code
 * are dropped. Keys that arrive while the content view lacks window focus go to a new
 * FbaKeyEventThread instead of normal dispatch. Motion events are never handled.
 */
package cn.elreza.ko.tv.emu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.arc.FbaPreferences;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;

public class FbaSettingActivity extends FbaPreferences implements InputEventListener {
    private static final Logger log = Logger.getLogger(FbaSettingActivity.class);
    protected ViewGroup contentRoot;
    protected View contentView;

    /**
     * Together with lastAction, records the last event that passed; the initial pair of code 0 and
     * ACTION_UP drops only an up event with code 0.
     */
    private int lastKeyCode = 0;
    private int lastAction = KeyEvent.ACTION_UP;

    @Override
    public void reset() {
    }

    @Override
    public boolean onKeyEvent(final KOKeyEvent event) {
        KeyEvent keyEvent = event.toKeyEvent();
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();

        // Only a change of action or key passes. For example, down A, down A, up A lets the first
        // down and the up through, and drops the repeat.
        if (action == lastAction && keyCode == lastKeyCode) {
            return true;
        }

        lastAction = action;
        lastKeyCode = keyCode;

        log.debug("handleKOKeyEvent: " + event + "view has focus" + contentView.hasWindowFocus());

        if (!contentView.hasWindowFocus()) {
            // Without window focus a new thread is started for this one event, and the event is
            // reported as handled.
            new FbaKeyEventThread(this, keyEvent).start();
            return true;
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public boolean onMotionEvent(KOMotionEvent event) {
        return false;
    }

    @Override
    protected InputEventListener getIEventHandler() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.ko_black_per95);
        contentRoot = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // onKeyEvent reads this view's window focus, so it depends on onCreate having set
        // contentView.
        contentView = contentRoot.getChildAt(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
