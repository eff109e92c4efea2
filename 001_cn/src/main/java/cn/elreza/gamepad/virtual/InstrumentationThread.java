/*
 * Owns a background thread with its own looper, whose InstrumentationHandler takes injection
 * messages forwarded by MainHandler.
 */
package cn.elreza.gamepad.virtual;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

class InstrumentationThread extends Thread {
    /**
     * Stays null until run() has built it, so senders check it first; a message meant for it
     * before then is not sent.
     */
    public Handler handler;
    final VirtualGamePadManger manager;

    InstrumentationThread(VirtualGamePadManger manager) {
        super();
        this.manager = manager;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        // The looper must be prepared before the handler is created, because the handler binds to
        // this thread's looper.
        Looper.prepare();// 此处应立即执行 Looper.prepare();

        // 定义一个处理器，用于处理收到的消息
        handler = new InstrumentationHandler(this);
        // 此处应立即执行 Looper.loop()
        Looper.loop();
    }
}
