/*
 * Runs on the instrumentation looper thread and injects a queued key or motion event from the
 * shared manager through Instrumentation. That class's synchronous send calls cannot run on the
 * main thread. Message codes 1 and 4 match the codes MainHandler forwards here.
 */
package cn.elreza.gamepad.virtual;

import android.os.Handler;
import android.os.Message;

import cn.elreza.gamepad.GamePadManager;

class InstrumentationHandler extends Handler {
    final InstrumentationThread thread;

    InstrumentationHandler(InstrumentationThread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        // Without a window token nothing is injected, and the queued event stays in its deque.
        if (thread.manager.mWindowToken != null) {
            try {
                switch (msg.what) {
                    case 1:
                        // push adds at the head and pollLast takes from the tail, so events leave
                        // in arrival order.
                        thread.manager.mInstrumentation.sendKeySync(thread.manager.mKeyEventDeque.pollLast());
                        break;
                    case 4:
                        thread.manager.mInstrumentation.sendPointerSync(thread.manager.mMotionEventDeque.pollLast());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only a NullPointerException triggers re-adding every cached player to
                // GamePadManager; other exceptions are just printed.
                if (e instanceof NullPointerException){
                    int index=0;
                    while (index<thread.manager.mPlayers.size()){
                        GamePadManager.requireInstance().addVirtualPlayer(thread.manager.mPlayers.valueAt(index));
                        index++;
                    }
                }
            }
        }
    }
}
