/*
 * Shows progress while the emulator's native libraries load, then starts the game passed in the
 * intent and finishes with RESULT_OK. The load listener is registered only between onResume and
 * onPause, so load results reach this screen only while it is in the foreground. A load failure, a
 * reload request in the intent, or libraries that are not ready at creation put the screen into a
 * retry state whose button is served by the retry click listener.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elreza.emulator.model.NativeLib;
import cn.elreza.emulator.nativelibs.LibLoadListener;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.views.KOHProgressBar;

public class LoadingLibsProgressActivity extends KoCoreBaseActivity {
	static final Logger LOG = Logger.getLogger(LoadingLibsProgressActivity.class);

	/**
	 * Holds this activity; it is registered with NativeLibManager in onResume and removed in
	 * onPause.
	 */
	EmulatorLoadListener libsListener = new EmulatorLoadListener(this);

	private GameInfo gameInfo;

	private int startType;

	private KOHProgressBar progressBar;
	private FrameLayout button;
	private TextView statusText;
	/**
	 * True while the screen is in, or must open in, the retry state; loadFailed sets it.
	 */
	boolean reloadLibs;
	private TextView tipTextOne;
	private TextView tipTextTwo;

	/**
	 * The status code and message are not used, so every failure shows the same toast and switches
	 * the screen to retry.
	 */
	void loadFailed(int status, String message) {
		ToastUtils.showResource(this, R.string.ko_load_libs_failed);
		reloadLibs = true;
		updateRetryState(true);
	}

	/**
	 * Without GameInfo in the intent no game starts, but the result is still RESULT_OK and the
	 * screen closes.
	 */
	void onLibsLoaded(NativeLib[] libs) {
		if (gameInfo != null) {
			GameLauncher.startGameSimple(this,
					gameInfo, startType);
		}
		setResult(Activity.RESULT_OK);
		finish();
	}

	private void updateProgress(int progress) {
		LOG.debug("onLibsProgress(int pProgress) " + progress);
		progressBar.setProgress(progress);
	}

	@SuppressLint("NewApi")
	final void updateRetryState(boolean retry) {
		if (retry) {
			button.setBackgroundResource(R.drawable.ko_menu_item_selected);
			progressBar.setProgress(100);
			progressBar.setVisibility(View.INVISIBLE);
			statusText.setTextColor(getResources().getColor(
					R.color.ko_font_orange));
			statusText.setText(R.string.ko_loading_libs_act_fail_tip);
			tipTextOne.setText(R.string.ko_loading_libs_retry);
		} else {
			button.setBackground(null);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			statusText.setTextColor(getResources().getColor(
					R.color.ko_font_white));
			statusText.setText(R.string.ko_loading_libs_act_tip2);
			tipTextOne.setText(R.string.ko_loading_libs_loading);
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_loading_libs_activity);

		reloadLibs = getIntent().getBooleanExtra("is_reload_libs",
				false);
		// This value decides the initial state. The screen opens in the retry state when the extra
		// asks for a reload or the loader reports that the libraries are not loaded.
		reloadLibs = reloadLibs || !NativeLibManager.librariesReady;
		gameInfo = (GameInfo) getIntent().getSerializableExtra(
				ExtraKeys.KEY_GAME);
		// Defaults to 1 when the extra is absent and is passed unchanged to startGameSimple.
		startType = getIntent().getIntExtra(ExtraKeys.KEY_GAME_RUN_TYPE, 1);

		tipTextOne = (TextView) findViewById(R.id.ko_loading_libs_tv);
		tipTextTwo = (TextView) findViewById(R.id.ko_loading_libs_tv_tip1);
		statusText = (TextView) findViewById(R.id.ko_loading_libs_tv_tip2);
		progressBar = (KOHProgressBar) findViewById(R.id.ko_loading_libs_progressBar);
		progressBar.setProgress(0);
		button = (FrameLayout) findViewById(R.id.ko_loading_libs_btn);
		button.setOnClickListener(new RetryClickListener(this));
		updateRetryState(reloadLibs);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls see the new intent, but the fields already read in onCreate keep
		// their earlier values.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaches the listener so no load callbacks reach a paused screen; the cast fixes the
		// parameter type of the null argument.
		NativeLibManager.getInstance().setListener((LibLoadListener) null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NativeLibManager.getInstance().setListener(libsListener);
	}

	protected boolean isFullscreen() {
		return true;
	}
}
