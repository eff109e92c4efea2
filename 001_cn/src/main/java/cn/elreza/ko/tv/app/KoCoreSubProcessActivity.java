/*
 * Base activity for screens that must react to a quit broadcast. For its whole lifetime it listens
 * for the VGPPspQuitReceiver action, and a QuitRequestListener bound to this activity handles the
 * quit request. The receiver is registered in onCreate and must stay registered until onDestroy,
 * which unregisters it, so the two stay paired.
 */
package cn.elreza.ko.tv.app;

import android.content.IntentFilter;
import android.os.Bundle;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.tv.receivers.VGPQuitCallback;

public class KoCoreSubProcessActivity extends KoCoreBaseActivity {
	final static Logger logger = Logger.getLogger(KoCoreSubProcessActivity.class);
	protected VGPPspQuitReceiver receiver;
	private VGPQuitCallback quitCallback;

	@Override
	protected boolean canShowFocus() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
		receiver = new VGPPspQuitReceiver();
		// The receiver is registered before its callback is set, so a broadcast that arrives in
		// between finds no callback.
		registerReceiver(receiver, filter);
		quitCallback = new QuitRequestListener(this);
		receiver.setQuitCallback(quitCallback);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
