/*
 * Pages through fighters' moves for one game, starting at the index passed in the intent, with a
 * circle indicator tied to the pager and looping background music. onCreate reads the extras,
 * swaps in a fixed-duration scroller and then builds the pager. The music starts on every resume
 * and is stopped and released on pause, unless the pause comes from a back press.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;

import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.v4.views.ViewPager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.BattleHallHelper;
import cn.elreza.ko.tv.model.FighterInfo;
import cn.elreza.ko.support.v4.views.CirclePageIndicator;
import cn.elreza.ko.widget.scroller.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FighterMovesListActivity extends KoCoreBaseActivity {

	int gameId;
	/**
	 * Filled by setupPager from the chosen string array and set to null in onDestroy.
	 */
	ArrayList<FighterInfo> fighters = new ArrayList<FighterInfo>();
	private int selectedFighterId;
	private ViewPager pager;
	private CirclePageIndicator indicator;
	private boolean backPressed = false;

	private void playBackgroundVideo() {
		Uri uri = ResourceLoader.getUri("raw",
				BattleHallHelper.getBgMusic(gameId));
		if (uri != null) {
			MusicPlayer.getInstance().play2(this, uri, true);
		}
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.ko_fighter_all_vierpager);
		indicator = (CirclePageIndicator) findViewById(R.id.ko_fighter_all_indicator);
		try {
			// replace the pager's scroller to set a custom scroll duration
			Field mScroller = ViewPager.class.getDeclaredField("i");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					this, new AccelerateInterpolator());
			// Pages scroll in 200 ms with an accelerating interpolator. If the reflective field
			// access fails, the pager keeps its default scroller and the exception is only
			// printed.
			scroller.setDuration(200);
			mScroller.set(pager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupPager() {
		// Only two game ids select a list. For any other id infoList stays empty, nothing is
		// parsed and the adapter is still attached.
		String[] infoList = {};

		if (gameId == 100011) {
			// 97
			infoList = getResources().getStringArray(
					R.array.ko_fighter97_info_list);
		} else if (gameId == 101923) {
			// 三国
			infoList = getResources().getStringArray(
					R.array.ko_fighter_sanguo_info_list);
		}

		try {
			for (String info : infoList) {
				// Each entry has the form id|name|description|moves, and each part is trimmed; for
				// example, " 7 | A | B | C " gives id 7, name "A", description "B" and moves "C".
				String[] split = info.split("\\|");
				FighterInfo fighterInfo = new FighterInfo();
				fighterInfo.id = Integer.parseInt(split[0].trim());
				fighterInfo.name = split[1].trim();
				fighterInfo.description = split[2].trim();
				fighterInfo.moves = split[3].trim();
				fighters.add(fighterInfo);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		FighterPagerAdapter adapter = new FighterPagerAdapter(this,
				getFragmentManager(), BattleHallHelper.getFighterAssets(gameId));
		pager.setAdapter(adapter);
		// The selected id is used as a page index for both the pager and the indicator, so the
		// default of 0 opens the first page.
		pager.setCurrentItem(selectedFighterId);
		indicator.setViewPager(pager, selectedFighterId);
	}

	@Override
	public void onBackPressed() {
		backPressed = true;
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_fighter_moves_viewpager_activity);
		selectedFighterId = getIntent().getIntExtra("selected_fighter_id", 0);
		gameId = getIntent().getIntExtra("game_id", 0);
		initViews();
		setupPager();
	}

	@Override
	protected void onDestroy() {
		fighters = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause except one caused by back stops and releases the player; resuming clears the
		// flag and starts the music again.
		if (!backPressed) {
			MusicPlayer bnetManager = MusicPlayer.getInstance();
			bnetManager.stop2();
			bnetManager.release();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		backPressed = false;
		playBackgroundVideo();
	}
}
