/*
 * Starts KoGameService when a broadcast arrives and NetworkUtil reports a network type that
 * differs from the last one seen and lies in 1 to 5. The last type is kept per receiver instance,
 * so repeated broadcasts with an unchanged type do nothing.
 */
package cn.elreza.ko.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.services.KoGameService;
import cn.elreza.ko.util.NetworkUtil;

/**
 * 网络广播接收类
 *
 */
public class VsNetReceiver extends BroadcastReceiver {

	private static final Logger log = Logger.getLogger(VsNetReceiver.class);

	/**
	 * Starts at 0, so the first broadcast reporting a wired (1) or Wi-Fi (2 to 5) network counts as a
	 * change.
	 */
	private int netType = 0;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		int newNetType = NetworkUtil.getNetworkType(context);
		log.debug("onReceive" + intent.getAction() + "netType is" + newNetType);
		if (newNetType != netType) {
			switch (newNetType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if (newNetType != 0) {
					context.startService(new Intent(context, KoGameService.class));
				}
				break;
			default:
				break;
			}
			// Updated on every change, even to a type outside 1 to 5, so the sequence 2, 0, 2
			// starts the service twice.
			netType = newNetType;
		}
	}

}
