/*
 * Shows a novice training prompt for the game passed in the intent, with two option layouts that
 * share one focus listener and one click listener. When the intent carries the finished flag, the
 * screen shows a different avatar, a confirmation label on the first option and the finished tips,
 * and it hides the second option. The release of the back key is consumed here instead of being
 * passed to the superclass.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.storage.GameLauncher;

public class BNetNoviceGuideActivity extends KoCoreBaseActivity {

	static final Logger LOG = Logger.getLogger(BNetNoviceGuideActivity.class);
	private FrameLayout tv1Layout;
	private FrameLayout tv2Layout;
	private GroupFocusListener focusListener = new GroupFocusListener();
	private NoviceClickListener clickListener = new NoviceClickListener(this);
	private ImageView avatarView;
	private GameInfo gameInfo;

	/**
	 * Read from the intent before initViews, which uses it to choose the avatar, the texts and
	 * whether the second option is shown.
	 */
	boolean hasFinishedGuide = false;
	private TextView tv1Text;

	private void readFinishedFlag() {
		if (getIntent().getBooleanExtra("finish_novice_teaching", false)) {
			hasFinishedGuide = true;
			LOG.debug("mHasFinishedGuide:" + hasFinishedGuide);
		}
	}

	private void initViews() {
		tv1Layout = (FrameLayout) findViewById(R.id.bnet_novice_training_tv1_layout);
		tv2Layout = (FrameLayout) findViewById(R.id.bnet_novice_training_tv2_layout);

		tv1Layout.setOnFocusChangeListener(focusListener);
		tv2Layout.setOnFocusChangeListener(focusListener);

		tv1Layout.setOnClickListener(clickListener);
		tv2Layout.setOnClickListener(clickListener);

		avatarView = (ImageView) findViewById(R.id.bnet_novice_training_avatar);
		avatarView.setImageResource(R.drawable.ko_vs_pic_tips_avatar_2);

		TextView tipsTv = (TextView) findViewById(R.id.ko_bnet_novice_training_tips_tv);

		// The second option is made visible first and hidden again only in the finished case, so
		// both branches leave it in a known state.
		tv2Layout.setVisibility(View.VISIBLE);
		if (hasFinishedGuide) {
			avatarView.setImageResource(R.drawable.ko_vs_pic_tips_avatar_1);
			tv1Text = (TextView) findViewById(R.id.bnet_novice_training_tv1);
			tv1Text.setText(R.string.ko_bnet_novice_training_finished_confirm);
			tv2Layout.setVisibility(View.GONE);

			tipsTv.setText(R.string.ko_bnet_novice_training_finished_tips);
		} else {
			tipsTv.setText(R.string.ko_bnet_novice_training_tips);
		}
	}

	/**
	 * Starts the single game with the GameInfo taken from the intent extra in onCreate. It is
	 * package-visible, so classes in this package can call it.
	 */
	final void startGuide() {
		LOG.debug("startGuide");
		GameLauncher.startSingleGame(this,
				gameInfo, 13, false, 5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.debug("onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_bnet_novice_guide_activity);
		gameInfo = (GameInfo) getIntent().getSerializableExtra(
				ExtraKeys.KEY_GAME);
		readFinishedFlag();
		initViews();
	}

	@Override
	protected void onDestroy() {
		LOG.debug("onDestroy()");
		super.onDestroy();
	}

	protected boolean isFullscreen() {
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true for back keeps the release from reaching the superclass onKeyUp; all
		// other keys are handled normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LOG.debug("Cancel KEYCODE_BACK");
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		LOG.debug("onPause()");
		super.onPause();
	}

	@Override
	protected void onResume() {
		LOG.debug("onResume()");
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports status 0 to the base activity on every start, including a return from the
		// stopped state.
		super.onStatus(0);
	}
}
