package cn.elreza.gamepad;

import android.view.KeyEvent;

import cn.elreza.gamepad.core.KeyEventSink;

/**
 * Hands the dpad keys that the stick mapper makes to the wrapper's player key callback.
 */
class DpadKeyListener implements KeyEventSink {
    final OnPlayerListenerWrapper wrapper;

    DpadKeyListener(OnPlayerListenerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void dispatchKeyEvent(int playerId, KeyEvent ev) {
        wrapper.onPlayerKeyEvent(playerId, ev);
    }
}
