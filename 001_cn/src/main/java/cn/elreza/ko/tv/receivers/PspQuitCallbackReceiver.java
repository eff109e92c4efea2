/*
 * Relays a broadcast to the PspQuitCallback given to setQuitCallback, but only when the intent
 * action equals this class's fully qualified name, ignoring case. Any other or null action, or a
 * callback not yet set on this same instance, is ignored.
 */
package cn.elreza.ko.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;

public class PspQuitCallbackReceiver extends BroadcastReceiver {

    private static final Logger log = Logger.getLogger(PspQuitCallbackReceiver.class);

    private PspQuitCallback quitCallback = null;

    public void setQuitCallback(PspQuitCallback quitCallback) {
        this.quitCallback = quitCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver".equalsIgnoreCase(intent.getAction())) {
            log.debug("onReceiver()");

            if (null != this.quitCallback) {
                this.quitCallback.onPspQuit();
            }
        }
    }

}
