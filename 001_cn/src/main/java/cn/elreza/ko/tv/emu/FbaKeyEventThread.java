/*
 * Thread that injects one key event with Instrumentation.sendKeySync, which blocks until the event
 * is handled and cannot be called from the main thread.
 */
package cn.elreza.ko.tv.emu;

import android.app.Instrumentation;
import android.view.KeyEvent;

class FbaKeyEventThread extends Thread {
    private final KeyEvent event;
    final FbaSettingActivity activity;

    FbaKeyEventThread(FbaSettingActivity activity, KeyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        Instrumentation inst = new Instrumentation();
        inst.sendKeySync(event);
    }
}
