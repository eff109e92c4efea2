/*
 * Thread that sends one key event through Instrumentation.sendKeySync; it runs apart from the main
 * thread because sendKeySync blocks and refuses that thread.
 */
package cn.elreza.ko.tv.emu;

import android.app.Instrumentation;
import android.view.KeyEvent;

class FcKeyEventThread extends Thread {
    private final KeyEvent event;
    final FcSettingActivity activity;

    FcKeyEventThread(FcSettingActivity activity, KeyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        Instrumentation inst = new Instrumentation();
        inst.sendKeySync(event);
    }
}
