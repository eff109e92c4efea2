package cn.elreza.gamepad.filter;

import android.view.KeyEvent;

/**
 * The standard keys a full key mapping covers, in mapping-table order.
 */
public interface IKeyEventFilter {
    /**
     * The first eight are {@link cn.elreza.gamepad.converter.KeyCodeTable#keyCodes}.
     */
    int[] STAND_MAPPING_KEY_DEFINE = {
            KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_X,
            KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START,
            KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_L2,
            KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_THUMBL, KeyEvent.KEYCODE_BUTTON_THUMBR
    };
}
