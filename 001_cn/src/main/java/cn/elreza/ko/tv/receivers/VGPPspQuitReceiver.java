/*
 * Same relay pattern for VGPQuitCallback: onVgpQuit runs only when the action equals this class's
 * fully qualified name, ignoring case, and a callback has been set on this instance; anything else
 * is ignored.
 */
package cn.elreza.ko.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;

public class VGPPspQuitReceiver extends BroadcastReceiver {

	private static final Logger log = Logger.getLogger(VGPPspQuitReceiver.class);

	private VGPQuitCallback quitCallback;

	public void setQuitCallback(VGPQuitCallback quitCallback) {
		this.quitCallback = quitCallback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver".equalsIgnoreCase(intent.getAction())) {
			log.debug("onReceiver()");

			if (null != this.quitCallback) {
				this.quitCallback.onVgpQuit();
			}
		}
	}

}
