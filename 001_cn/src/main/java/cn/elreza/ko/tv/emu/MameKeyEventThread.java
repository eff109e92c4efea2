/*
 * Thread that injects one key event through Instrumentation.sendKeySync, which blocks until
 * handled and throws if called on the main thread.
 */
package cn.elreza.ko.tv.emu;

import android.app.Instrumentation;
import android.view.KeyEvent;

class MameKeyEventThread extends Thread {
    private final KeyEvent event;
    final MameSettingActivity activity;

    MameKeyEventThread(MameSettingActivity activity, KeyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        Instrumentation inst = new Instrumentation();
        inst.sendKeySync(event);
    }
}
