/*
 * Relays a quit-request broadcast to a single QuitListener. onReceive compares the intent action
 * with a fixed string, ignoring case, and calls onQuitRequested only when setListener has stored a
 * non-null listener.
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
public class QuitRequestReceiver extends BroadcastReceiver {
	private static final Logger log = Logger
			.getLogger(QuitRequestReceiver.class);
	/**
	 * Each setListener call replaces this listener rather than adding another one.
	 */
	private QuitListener listener;

	/**
	 * 设置回调
	 * 
	 */
	public void setListener(QuitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
			if ("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver"
					.equalsIgnoreCase(intent.getAction())) {
				log.info("onReceiver()");
				if (listener != null) {
					listener.onQuitRequested();
				}
			}

	}
}
