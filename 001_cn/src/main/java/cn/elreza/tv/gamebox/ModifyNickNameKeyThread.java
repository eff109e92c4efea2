/*
 * Thread that injects one key event through Instrumentation.sendKeySync, which waits for the event
 * to be handled and may not run on the main thread. Any exception is logged and dropped.
 */
package cn.elreza.tv.gamebox;

import android.app.Instrumentation;
import android.view.KeyEvent;

/**
 * send key event
 */
class ModifyNickNameKeyThread extends Thread {
    final ModifyNickNameActivity activity;
    private final KeyEvent event;

    ModifyNickNameKeyThread(ModifyNickNameActivity activity, KeyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeySync(event);
        } catch (Exception e) {
            ModifyNickNameActivity.LOG.debug(e.toString());
        }
    }
}
