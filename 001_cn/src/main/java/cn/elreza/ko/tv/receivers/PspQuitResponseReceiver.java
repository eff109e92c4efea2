/*
 * Listens for a quit broadcast and passes it to one optional callback. The receiver acts only when
 * the intent action matches a fixed string, ignoring case. It then calls QuitCallback.onQuit if
 * setQuitCallback has supplied one, and otherwise just logs.
 */
package cn.elreza.ko.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;

/**
 * PSP退出 广播接收
 *
 */
public class PspQuitResponseReceiver extends BroadcastReceiver {
    private static final Logger log = Logger.getLogger(PspQuitResponseReceiver.class);

    /**
     * Stays null until setQuitCallback runs, so a matching broadcast before that is only logged.
     */
    private QuitCallback quitCallback = null;

    public void setQuitCallback(QuitCallback quitCallback) {
        this.quitCallback = quitCallback;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver".equalsIgnoreCase(intent.getAction())) {
            log.info("onReceiver()");
            if (this.quitCallback != null) {
                this.quitCallback.onQuit();
            }
        }
    }

}
