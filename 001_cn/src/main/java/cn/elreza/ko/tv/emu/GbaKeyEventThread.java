/*
 * Thread that injects a single key event via Instrumentation.sendKeySync, which waits for delivery
 * and may not be called on the main thread.
 */
package cn.elreza.ko.tv.emu;

import android.app.Instrumentation;
import android.view.KeyEvent;

class GbaKeyEventThread extends Thread {
    private final KeyEvent event;
    final GbaSettingActivity activity;

    GbaKeyEventThread(GbaSettingActivity activity, KeyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        Instrumentation inst = new Instrumentation();
        inst.sendKeySync(event);
    }
}
