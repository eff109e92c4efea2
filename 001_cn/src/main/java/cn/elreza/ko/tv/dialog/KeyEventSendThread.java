/*
 * Injects a key event through Instrumentation.sendKeySync on its own thread, so
 * BaseDialog.onKeyEvent can return at once while sendKeySync waits for the event to be handled.
 * Failures are only logged.
 */
package cn.elreza.ko.tv.dialog;

import android.app.Instrumentation;
import android.view.KeyEvent;

class KeyEventSendThread extends Thread {
    final  BaseDialog dialog;
    private final KeyEvent keyEvent;

    KeyEventSendThread(BaseDialog dialog, KeyEvent keyEvent) {
        this.dialog = dialog;
        this.keyEvent = keyEvent;
    }


    @Override
    public void run() {
        try {
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.sendKeySync(keyEvent);
        } catch (final Exception e) {
            BaseDialog.logger.warn("handleKOKeyEvent " + e.toString());
        }
    }
}
