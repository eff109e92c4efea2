/*
 * Presents a choice between a single-game mode and an exercise mode for one game. Two figure
 * images swap between a plain picture and a focused picture, zooming in or out, as the two option
 * layouts gain and lose focus. onCreate reads the game id, and on recreation the last focused view
 * id, then binds the focus listener and loads the four animations. onStart inflates the foreground
 * and icon overlays once, and onResume lifts them above the other content, starts the background
 * media and re-applies the saved focus state. Choosing a mode launches the parent game of the
 * stored id and records a stats entry.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.elreza.ko.bnet.BNetSession;
import cn.elreza.ko.bnet.MediaPlayerManager;
import cn.elreza.ko.common.ResourceUtils;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.launch.GameLauncher;
import cn.elreza.ko.tv.misc.GameResources;
import cn.elreza.ko.tv.misc.GameSupport;
import cn.elreza.ko.tv.stats.StatsReporter;
import cn.elreza.ko.util.ImageLoader;

public class BNetExerciseGuideActivity extends KoCoreBaseActivity {

	static final Logger LOG = Logger.getLogger(BNetExerciseGuideActivity.class);
	private int gameId;
	private View iconView;
	private View foregroundView;
	private View personOneBg;
	private View personTwoBg;
	private ExerciseFocusListener focusListener = new ExerciseFocusListener(
			this);

	private ImageView personOneFocusImage;
	ImageView personTwoFocusImage;
	private ImageView personOneImage;
	ImageView personTwoImage;
	Animation personOneShowAnim;
	Animation personOneHideAnim;
	Animation personTwoShowAnim;
	Animation personTwoHideAnim;
	/**
	 * -1 means no focus is recorded; restoreFocus acts only on a positive id, and the value
	 * survives recreation through onSaveInstanceState.
	 */
	int focusViewId = -1;

	/**
	 * Stays set until inflateViews has run once in onStart, so coming back from a stop does not
	 * add the overlays to the root layout a second time.
	 */
	private boolean inflatePending = true;
	/**
	 * Set just before the back press is handled and cleared in onResume; while it is set, onPause
	 * leaves the background media playing.
	 */
	private boolean backPressed = false;

	/**
	 * The media name is derived from the game id. When no raw resource resolves to a uri nothing
	 * plays; otherwise the uri is handed to the shared manager.
	 */
	private void playBackgroundVideo() {
		Uri uri = ResourceUtils.getResourceUri("raw",
				GameResources.getBackgroundMediaName(gameId));
		if (uri != null) {
			MediaPlayerManager.getInstance().play(this, uri, true);
		}
	}

	/**
	 * Runs from onDestroy and drops the view and listener references. The focus and unfocus
	 * methods null-check these views, so a call that arrives after this does nothing.
	 */
	private void clearViews() {
		personOneFocusImage = null;
		personTwoFocusImage = null;

		personOneImage = null;
		personOneBg = null;
		personTwoImage = null;
		personTwoBg = null;

		focusListener = null;
	}

	/**
	 * Must run after setContentView, since it looks its views up in that layout. Both option
	 * layouts share one listener, and each figure gets its own show and hide animation instances
	 * so they can be reset and started independently.
	 */
	private void initViews() {
		personOneBg = findViewById(R.id.exercise_mode_setting_one_last_bg_view);
		personTwoBg = findViewById(R.id.exercise_mode_setting_two_last_bg_view);
		View singleGameLayout = findViewById(R.id.battle_net_excrise_guide_single_game_layout);
		View excriseLayout = findViewById(R.id.battle_net_excrise_guide_excrise_layout);

		singleGameLayout.setOnFocusChangeListener(focusListener);
		excriseLayout.setOnFocusChangeListener(focusListener);

		personOneShowAnim = AnimationUtils
				.loadAnimation(this, R.anim.ko_zoom_in_pivot_bottom);
		personOneHideAnim = AnimationUtils
				.loadAnimation(this, R.anim.ko_zoom_out_pivot_bottom);
		personTwoShowAnim = AnimationUtils
				.loadAnimation(this, R.anim.ko_zoom_in_pivot_bottom);
		personTwoHideAnim = AnimationUtils
				.loadAnimation(this, R.anim.ko_zoom_out_pivot_bottom);
	}

	/**
	 * Inflates with attachToRoot false and adds the items with addView only after their images are
	 * set up; rootLayout comes from the base activity. The second figure's plain image is loaded
	 * with a callback, and its focused image is left empty here until focusExercise first needs
	 * it.
	 */
	private void inflateViews() {
		ViewGroup rootView = rootLayout;
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup foregroundItem = (ViewGroup) inflater.inflate(
				R.layout.ko_bnet_exercise_guide_item_foreground_layout,
				rootView, false);
		View iconItem = inflater.inflate(
				R.layout.ko_bnet_exercise_guide_item_ico_layout, rootView,
				false);

		personOneFocusImage = (ImageView) foregroundItem
				.findViewById(R.id.exercise_mode_setting_forground_person_one_foc_iv);
		ImageLoader.getInstance().load("pic_practice_man_1_foc.png", personOneFocusImage);
		personTwoFocusImage = (ImageView) foregroundItem
				.findViewById(R.id.exercise_mode_setting_forground_person_two_foc_iv);

		personOneImage = (ImageView) foregroundItem
				.findViewById(R.id.exercise_mode_setting_forground_person_one_iv);
		ImageLoader.getInstance().load("pic_practice_man_1.png", personOneImage);
		personTwoImage = (ImageView) foregroundItem
				.findViewById(R.id.exercise_mode_setting_forground_person_two_iv);
		personTwoImage.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().loadWithCallback("pic_practice_man_2.png", personTwoImage,
				new PersonTwoLoadCallback(this));

		ImageView ico_practice_type_1 = (ImageView) iconItem
				.findViewById(R.id.exercise_mode_setting_item_practice_type_1);
		ImageLoader.getInstance().load("ico_practice_type_1.png", ico_practice_type_1);
		ImageView ico_practice_type_2 = (ImageView) iconItem
				.findViewById(R.id.exercise_mode_setting_item_practice_type_2);
		ImageLoader.getInstance().load("ico_practice_type_2.png", ico_practice_type_2);

		// The foreground is added before the icons, so the icons sit on top; onResume keeps the
		// same order with bringToFront.
		rootView.addView(foregroundItem);
		rootView.addView(iconItem);

		// Kept so that onResume can bring both overlays to the front again on every resume.
		this.foregroundView = foregroundItem;
		this.iconView = iconItem;
	}

	/**
	 * Hides the first figure's background and plain image and shows its focused image with the
	 * zoom-in animation; unfocusSingleGame reverses this and plays the zoom-out animation on the
	 * plain image.
	 */
	final void focusSingleGame() {
		if (personOneBg != null) {
			personOneBg.setVisibility(View.INVISIBLE);
		}
		if (personOneFocusImage != null) {
			personOneFocusImage.setVisibility(View.VISIBLE);
			personOneFocusImage.startAnimation(personOneShowAnim);
		}
		if (personOneImage != null) {
			// Stops any running hide animation before the plain image is hidden.
			personOneImage.clearAnimation();
			personOneImage.setVisibility(View.INVISIBLE);
		}
	}

	final void unfocusSingleGame() {
		if (personOneBg != null) {
			personOneBg.setVisibility(View.VISIBLE);
		}
		if (personOneFocusImage != null) {
			personOneFocusImage.setVisibility(View.INVISIBLE);
		}
		if (personOneImage != null) {
			personOneImage.setVisibility(View.VISIBLE);
			personOneImage.startAnimation(personOneHideAnim);
		}
	}

	/**
	 * On the first focus the second figure's focused image has no drawable yet, so it is loaded
	 * asynchronously with a callback and the swap below is not done here. Once a drawable is
	 * present, the images swap the same way as in focusSingleGame.
	 */
	final void focusExercise() {
		if (personTwoBg != null) {
			personTwoBg.setVisibility(View.INVISIBLE);
		}
		if (personTwoFocusImage != null) {
			personTwoFocusImage.setVisibility(View.VISIBLE);
			if (personTwoFocusImage.getDrawable() == null) {
				ImageLoader.getInstance().loadWithCallback("pic_practice_man_2_foc.png",
						personTwoFocusImage,
						new PersonTwoFocusLoadCallback(this));
			} else {
				if (personTwoBg != null) {
					personTwoBg.setVisibility(View.INVISIBLE);
				}
				personTwoFocusImage.startAnimation(personTwoShowAnim);
				if (personTwoImage != null) {
					personTwoImage.clearAnimation();
					personTwoImage.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Mirror of unfocusSingleGame for the second figure: background and plain image come back, and
	 * the plain image plays the zoom-out animation.
	 */
	final void unfocusExercise() {
		if (personTwoBg != null) {
			personTwoBg.setVisibility(View.VISIBLE);
		}
		if (personTwoFocusImage != null) {
			personTwoFocusImage.setVisibility(View.INVISIBLE);
		}
		if (personTwoImage != null) {
			personTwoImage.setVisibility(View.VISIBLE);
			personTwoImage.startAnimation(personTwoHideAnim);
		}
	}

	@Override
	protected int getPageId() {
		return 0;
	}

	@Override
	public void onBackPressed() {
		backPressed = true;
		super.onBackPressed();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation both ids come from the saved bundle. On a first start only the game id is
		// read from the intent, defaulting to 0, and focusViewId stays -1.
		if (savedInstanceState != null) {
			gameId = savedInstanceState.getInt("game_id");
			focusViewId = savedInstanceState.getInt("focus_view_id");
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				gameId = intent.getIntExtra("game_id", 0);
			}
		}
		setContentView(R.layout.ko_bnet_exercise_guide_activity);

		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearViews();
	}

	@Override
	protected boolean isFullscreen() {
		return true;
	}

	/**
	 * Mode 4 maps to launch type 12 in launchGame. The stats entry is reported even when the game
	 * is unsupported and launchGame has finished the activity. The last argument is 2 here and 1
	 * in onEnterSingleMode.
	 */
	public void onEnterExerciseMode(View v) {
		LOG.debug("onEnterExerciseMode()");
		launchGame(4);
		StatsReporter.reportModeEntry(this, gameId,
				BNetSession.getInstance().getUserId(), 100,
				2);
	}

	/**
	 * Mode 3 maps to launch type 11 in launchGame.
	 */
	public void onEnterSingleMode(View v) {
		LOG.debug("onEnterSingleMode()");
		launchGame(3);
		StatsReporter.reportModeEntry(this, gameId,
				BNetSession.getInstance().getUserId(), 100,
				1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause other than one caused by a back press stops and releases the shared media;
		// after a back press the media keeps running.
		if (!backPressed) {
			MediaPlayerManager bnetManager = MediaPlayerManager.getInstance();
			bnetManager.stop();
			bnetManager.release();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		backPressed = false;
		// Overlays are raised first and the focus state is re-applied last, so the restored
		// figures are drawn above the other content.
		foregroundView.bringToFront();
		iconView.bringToFront();
		playBackgroundVideo();
		restoreFocus();
	}

	/**
	 * Called from onStop so that each figure's animations start from the beginning when the screen
	 * returns. It rewinds all four animations and detaches them from all four images.
	 */
	private void resetAnimations() {
		personOneShowAnim.reset();
		personOneHideAnim.reset();
		personTwoShowAnim.reset();
		personTwoHideAnim.reset();

		personOneFocusImage.clearAnimation();
		personOneImage.clearAnimation();
		personTwoFocusImage.clearAnimation();
		personTwoImage.clearAnimation();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt("game_id", gameId);
			outState.putInt("focus_view_id", focusViewId);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Inflation waits for onStart and runs only on the first start of this instance.
		if (inflatePending) {
			inflateViews();
			inflatePending = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		resetAnimations();
	}

	/**
	 * Re-applies only the visual state of the recorded layout, focusing one figure and unfocusing
	 * the other; input focus is not moved. For example, an id equal to the exercise layout runs
	 * focusExercise and then unfocusSingleGame, while -1 or any other id leaves the figures
	 * unchanged.
	 */
	private void restoreFocus() {
		if (focusViewId > 0) {
			if (focusViewId == R.id.battle_net_excrise_guide_single_game_layout) {
				focusSingleGame();
				unfocusExercise();
			} else if (focusViewId == R.id.battle_net_excrise_guide_excrise_layout) {
				focusExercise();
				unfocusSingleGame();
			}
		}
	}

	/**
	 * Passes the game id in the "game_id" extra that onCreate reads on a first start.
	 */
	public static void start(KoCoreBaseActivity activity, int gameId) {
		Intent intent = new Intent();
		intent.setClass(activity, BNetExerciseGuideActivity.class);
		intent.putExtra("game_id", gameId);
		activity.launchActivity(intent);
	}

	/**
	 * An unsupported game id closes this screen. For a supported id the stored game is looked up,
	 * then the game named by its parent id, and that parent is what GameLauncher starts. Modes 4
	 * and 5 share one launch type, and any other mode launches nothing.
	 */
	private void launchGame(int mode) {
		int id = gameId;
		boolean supported = GameSupport.isSupported(id);
		if (supported) {
			GameInfo gameInfo = GameManager.getInstance().getGameById(id);
			GameInfo parent = GameManager.getInstance()
					.getGame(gameInfo.getParentId());

			switch (mode) {
			case 3:// start single mode
				GameLauncher.launch(this, parent, 11, false, mode, true);
				break;
			case 4:// start practise mode
			case 5:
				GameLauncher.launch(this, parent, 12, false, mode, true);
				break;
			default:
				// ignored.
				break;
			}
		} else {
			finish();
		}
	}
}
