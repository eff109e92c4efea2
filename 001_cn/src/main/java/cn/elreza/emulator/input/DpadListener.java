package cn.elreza.emulator.input;

import android.view.KeyEvent;

/**
 * Receives the D-pad key events that GamepadDispatcher makes of a player's stick.
 */
public interface DpadListener {

    /** A D-pad key went down or up for the player. */
    void onDpadKey(int player, KeyEvent event);
}
