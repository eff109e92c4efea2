/*
 * Shared constant table of eight gamepad button key codes that implementing classes inherit.
 */
package cn.elreza.gamepad.converter;

import android.view.KeyEvent;

public interface KeyCodeTable {
    /**
     * Order matters: TVHandKeyValue maps its i-th raw code to entry i, so reordering this table
     * changes every mapping built from it.
     */
    public static final int[] keyCodes = {
        KeyEvent.KEYCODE_BUTTON_A,
        KeyEvent.KEYCODE_BUTTON_B,
        KeyEvent.KEYCODE_BUTTON_X,
        KeyEvent.KEYCODE_BUTTON_Y,
        KeyEvent.KEYCODE_BUTTON_SELECT,
        KeyEvent.KEYCODE_BUTTON_START,
        KeyEvent.KEYCODE_BUTTON_L1,
        KeyEvent.KEYCODE_BUTTON_R1
    };
}
