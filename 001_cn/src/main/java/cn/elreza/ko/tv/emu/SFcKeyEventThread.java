/*
 * Thread that injects one key event using Instrumentation.sendKeySync, which blocks for delivery
 * and cannot be invoked from the main thread.
 */
package cn.elreza.ko.tv.emu;

import android.app.Instrumentation;
import android.view.KeyEvent;

class SFcKeyEventThread extends Thread {
    private final KeyEvent event;
    final SFcSettingActivity activity;


    SFcKeyEventThread(SFcSettingActivity activity, KeyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        Instrumentation inst = new Instrumentation();
        inst.sendKeySync(event);
    }
}
