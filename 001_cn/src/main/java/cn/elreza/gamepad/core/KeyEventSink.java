/*
 * Receives a KeyEvent together with the player id it belongs to. PadDirectionMapper sends its
 * d-pad events here.
 */
package cn.elreza.gamepad.core;

import android.view.KeyEvent;

public interface KeyEventSink {

    public void dispatchKeyEvent(int playerId, KeyEvent ev);
}
