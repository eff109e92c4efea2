package cn.elreza.ko.tv.alibaba;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves the focus inside a view tree by the D-pad.
 */
public class FocusNavigator {

    /**
     * Moves the focus from the focused view inside root to the next one in the key's direction.
     *
     * @return true when a key down of a direction key moved the focus
     */
    public static boolean handleKeyEvent(KeyEvent event, View root) {
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            default:
                return false;
        }
        if (root == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        View focused = root.findFocus();
        View next = focused != null ? focused.focusSearch(direction) : null;
        return next != null && next != focused && next.requestFocus(direction);
    }
}
