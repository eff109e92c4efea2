/*
 * Handler that turns HttpPostThread's messages into ResultCallback calls on the thread whose
 * Looper it was created on.
 */
package cn.elreza.gamepad.core;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    private final ResultCallback callback;

    ResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 is an error. Any other value, including the 0 that HttpPostThread sends,
        // counts as success, and a null obj becomes an empty string.
        switch (msg.what) {
            case 1 :
                callback.onError(msg.obj == null ? "" : msg.obj.toString());
                break;
            default :
                callback.onSuccess(msg.obj == null ? "" : msg.obj.toString());
                break;
        }
    }
}
