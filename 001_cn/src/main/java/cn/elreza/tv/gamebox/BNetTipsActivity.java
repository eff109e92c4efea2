/*
 * Offers three choices, joining the battle hall now, trying later or cancelling, with one shared
 * focus listener, one shared click listener and a randomly chosen avatar image. joinHall either
 * opens the hall directly or logs in first, showing a loading indicator while the login callback
 * is pending. The hall-tip answer is stored in preferences under a key that includes the app
 * version, so each version keeps its own stored answer.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.elreza.ko.bnet.BNetSession;
import cn.elreza.ko.common.Extras;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.VersionUtil;

import java.util.Random;

public class BNetTipsActivity extends KoCoreBaseActivity {

	private static final Logger LOG = Logger.getLogger(BNetTipsActivity.class);
	GameInfo gameInfo;
	/**
	 * Holds two entries, which matches the bound used in pickRandomAvatar.
	 */
	private static final String[] avatarImages = {
			"vs_pic_tips_avatar_1.png",
			"vs_pic_tips_avatar_2.png" };
	private FrameLayout joinNowLayout;
	private FrameLayout nextTryLayout;
	private FrameLayout cancelLayout;
	private TipsFocusListener focusListener = new TipsFocusListener();
	private TipsClickListener clickListener = new TipsClickListener(this);
	private ImageView avatarView;

	private void initViews() {
		joinNowLayout = (FrameLayout) findViewById(R.id.battle_net_tips_join_now_layout);
		nextTryLayout = (FrameLayout) findViewById(R.id.battle_net_tips_next_try_layout);
		cancelLayout = (FrameLayout) findViewById(R.id.battle_net_tips_cancel_tips_layout);

		joinNowLayout.setOnFocusChangeListener(focusListener);
		nextTryLayout.setOnFocusChangeListener(focusListener);
		cancelLayout.setOnFocusChangeListener(focusListener);

		joinNowLayout.setOnClickListener(clickListener);
		nextTryLayout.setOnClickListener(clickListener);
		cancelLayout.setOnClickListener(clickListener);

		avatarView = (ImageView) findViewById(R.id.battle_net_tip_avatar);
		ImageLoader.getInstance().load(pickRandomAvatar(),
				avatarView);

	}

	/**
	 * When already logged in, the hall opens with the GameInfo from the intent. Otherwise loading
	 * is shown and login starts with a callback that holds this activity.
	 */
	final void joinHall() {
		if (!BNetSession.getInstance().isLoggedIn()) {
			// log in first, then enter the hall
			boolean isKoCoreBaseActivity = this instanceof KoCoreBaseActivity;
			if (isKoCoreBaseActivity) {
				KoCoreBaseActivity activity = (KoCoreBaseActivity) this;
				activity.showLoading();
				BNetSession.getInstance().login(this,
						new HallLoginCallback(this, activity));
			}
		} else {
			BattleHallActivity.start(this,
					gameInfo);
		}
	}

	/**
	 * Stores 1 under the versioned key. saveHallTipSkipped stores 2 under the same key, so
	 * whichever is called last decides the stored value.
	 */
	final void saveHallTipShown() {
		PrefUtil.putInt(
				this,
				"enter_hall_tip." + VersionUtil.getVersion(this),
				1);
	}

	final void saveHallTipSkipped() {
		PrefUtil.putInt(this,
				"enter_hall_tip." + VersionUtil.getVersion(this), 2);
	}

	/**
	 * nextInt(2) yields 0 or 1, one index per avatar, and a new Random is created on each call.
	 */
	private String pickRandomAvatar() {
		Random rand = new Random();
		int random = rand.nextInt(2);
		return avatarImages[random];
	}

	@Override
	protected int getPageId() {
		return super.getPageId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.debug("onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_bnet_tips_activity);
		gameInfo = (GameInfo) getIntent().getSerializableExtra(
				Extras.GAME);
		initViews();
	}

	@Override
	protected void onDestroy() {
		LOG.debug("onDestroy()");
		super.onDestroy();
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
}
