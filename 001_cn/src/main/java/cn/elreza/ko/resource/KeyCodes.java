/*
 * Holds two fixed sets of Android key codes in static lists filled once at class load. One set is
 * the D-pad directions and gamepad buttons; the other is D-pad center, back and menu. The static
 * methods test a code against a set, and isDirectionKey checks the four directions directly.
 */
package cn.elreza.ko.resource;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class KeyCodes {

    private static List<Integer> keyCodes = new ArrayList<Integer>();
    private static List<Integer> specialKeyCodes = new ArrayList<Integer>();

    static {
        keyCodes.add(KeyEvent.KEYCODE_DPAD_UP);
        keyCodes.add(KeyEvent.KEYCODE_DPAD_DOWN);
        keyCodes.add(KeyEvent.KEYCODE_DPAD_LEFT);
        keyCodes.add(KeyEvent.KEYCODE_DPAD_RIGHT);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_A);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_X);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_Y);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_L1);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_L2);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_R1);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_R2);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_SELECT);
        keyCodes.add(KeyEvent.KEYCODE_BUTTON_START);

        specialKeyCodes.add(KeyEvent.KEYCODE_DPAD_CENTER);
        specialKeyCodes.add(KeyEvent.KEYCODE_BACK);
        specialKeyCodes.add(KeyEvent.KEYCODE_MENU);
    }

    public static List<Integer> getKeyCodes() {
        // The mutable list itself is returned, so a caller's changes also change containsKeyCode.
        return keyCodes;
    }

    public static boolean containsKeyCode(int pKeyCode) {
        // The int is boxed to Integer, and List.contains compares with equals over the 14 entries.
        return keyCodes.contains(pKeyCode);
    }

    public static boolean isSpecialKey(int pKeyCode) {
        // Center, back and menu are kept apart from the gamepad list, so containsKeyCode is false
        // for them.
        return specialKeyCodes.contains(pKeyCode);
    }

    public static boolean isDirectionKey(int pKeyCode) {
        return (pKeyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || pKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || pKeyCode == KeyEvent.KEYCODE_DPAD_UP || pKeyCode == KeyEvent.KEYCODE_DPAD_DOWN);
    }
}
