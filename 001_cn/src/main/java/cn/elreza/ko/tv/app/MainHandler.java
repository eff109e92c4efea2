/*
 * A main-thread Handler that holds its Context through a WeakReference so queued messages don't
 * keep it alive. Message 0 refreshes the game infos while the context still exists; other message
 * codes are ignored.
 */
package cn.elreza.ko.tv.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.game.GameManager;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	WeakReference<Context> contextRef;

	public MainHandler(Context context) {
		this.contextRef = new WeakReference<>(context);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Context context = this.contextRef.get();
		switch (msg.what) {
		case 0:
			if (context != null) {
				GameManager.getInstance().refreshGameInfos(context);
			}
			break;
		}
	}
}
