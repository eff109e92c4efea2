/*
 * Performs one blocking Instrumentation key injection off the caller's thread.
 */
package cn.elreza.ko.gamepad;

import android.view.KeyEvent;

class KeySendThread extends Thread {
    final KeyEventDispatcher dispatcher;
    private final KeyEvent event;

    KeySendThread(KeyEventDispatcher dispatcher, KeyEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;

    }

    public void run() {
        try {
            // A failed injection is logged as a warning and the thread ends.
            this.dispatcher.instrumentation.sendKeySync(this.event);
        } catch (Exception e) {
            GamePadService.LOG.warn("mInstrumentation.sendKeySync " + this.event);
        }
    }
}
