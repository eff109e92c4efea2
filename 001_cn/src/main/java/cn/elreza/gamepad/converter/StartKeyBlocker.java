/*
 * Drops the Start button: filter returns null for a KEYCODE_BUTTON_START event and the same event
 * for any other key.
 */
package cn.elreza.gamepad.converter;

import android.view.InputEvent;
import android.view.KeyEvent;

public class StartKeyBlocker implements KeyCodeTable {

    public InputEvent filter(KeyEvent event) {
        KeyEvent filtered;
        // Only the key code is tested, so both presses and releases of Start are dropped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START) {
            filtered = null;
        } else {
            filtered = event;
        }
        return filtered;
    }
}
