/*
 * Injects key and pointer events through Instrumentation on the looper thread the handler was
 * created on. Message what 1 carries a KeyEvent under "key_event", what 2 carries a MotionEvent
 * under "motion_event", and other codes are ignored.
 */
package cn.elreza.ko.gp.input;

import android.app.Instrumentation;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Handler implemented with Instrumentation.
 */
class InstrumentationHandler extends Handler {

    private android.app.Instrumentation instrumentation = new Instrumentation();

    public InstrumentationHandler() {
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
        case 1:
            if (message.getData() != null) {
                KeyEvent keyEvent = (KeyEvent) message.getData().getParcelable("key_event");

                try {
                    // Failures in key injection are logged and swallowed.
                    instrumentation.sendKeySync(keyEvent);
                    InputLooperThread.LOG.debug("handleMessage: sendKeySync by Instrumentation: " + keyEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                    InputLooperThread.LOG.error(e);
                }

            }
            break;
        case 2:

            if (message.getData() != null) {
                MotionEvent motionEvent = (MotionEvent) message.getData().getParcelable("motion_event");
                // Unlike the key branch, this call has no try block, so an exception propagates
                // out of handleMessage.
                instrumentation.sendPointerSync(motionEvent);

                InputLooperThread.LOG.debug("handleMessage: sendPointerSync by Instrumentation: " + motionEvent);

            }

            break;
        }
    }



}
