/*
 * Runs the practice-mode choice screen for one game, where two options are paired with two
 * character images that swap between a plain and a focused variant, with zoom animations, as focus
 * moves. onCreate reads the game id, sets the layout and calls recycleBlurBitmap to wire the focus
 * listener and load the animations. onStart then inflates the foreground and icon layers once
 * through applyBlurBackground, which already needs the animations. onResume raises those layers
 * and replays the remembered focus, onStop resets the animations and onDestroy drops the view
 * references. Choosing an option launches the game in mode 3 or 4 and reports a statistic.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.GameStatus;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.util.ImageLoader;

/**
 * 对战练习模式设置界面
 */
public class BattleNetExerciseGuideActivity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(BattleNetExerciseGuideActivity.class);

    private ImageView personOneIv;
    private ImageView personTwoIv;
    private ImageView personOneFocIv;
    private ImageView personTwoFocIv;
    private View modeOneLastBgView;
    private View modeTwoLastBgView;

    /**
     * Id of the game being practised.
     */
    private int gameId;
    private BattleNetFocusListener focusListener = new BattleNetFocusListener(this);

    /**
     * Id of the view that had focus, restored on resume.
     */
    int focusViewId = -1;

    /**
     * Indicates whether the layout needs to be inflated (fresh start).
     */
    private boolean needsInflate = true;
    private View foregroundLayout;
    private View iconLayout;

    /**
     * Despite its name, this only nulls the view, listener and animation-target references after
     * onDestroy. It does not detach the listener from the views.
     */
    private void readBlurBackgroundExtra() {

        // Clean view references
        personOneIv = null;
        personTwoIv = null;
        personOneFocIv = null;
        personTwoFocIv = null;
        modeOneLastBgView = null;
        modeTwoLastBgView = null;
        focusListener = null;
    }

    /**
     * Despite its name, this looks up the two background views, attaches the shared focus listener
     * to both option layouts and loads four animations. Each person gets its own zoom-in and
     * zoom-out instance so their runs do not interfere. It must run before applyBlurBackground,
     * which starts zoomOutTwo.
     */
    private void recycleBlurBitmap() {
        modeOneLastBgView = findViewById(R.id.exercise_mode_setting_one_last_bg_view);
        modeTwoLastBgView = findViewById(R.id.exercise_mode_setting_two_last_bg_view);

        View singleGameLayout = findViewById(R.id.battle_net_excrise_guide_single_game_layout);
        View exerciseLayout = findViewById(R.id.battle_net_excrise_guide_excrise_layout);

        singleGameLayout.setOnFocusChangeListener(focusListener);
        exerciseLayout.setOnFocusChangeListener(focusListener);

        zoomInOne = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_in_pivot_bottom);
        zoomOutOne = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_out_pivot_bottom);
        zoomInTwo = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_in_pivot_bottom);
        zoomOutTwo = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_out_pivot_bottom);
    }

    /**
     * Both layouts are inflated with attachToRoot false and then added by hand to the inherited
     * contentContainer. This keeps their returned roots available for the fields that onResume
     * raises to the front.
     */
    private void applyBlurBackground() {
        ViewGroup container = contentContainer;
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup foregroundLayout = (ViewGroup) inflater.inflate(R.layout.ko_battle_net_exercise_guide_item_foreground_layout, container, false);
        View iconLayout = inflater.inflate(R.layout.ko_battle_net_exercise_guide_item_ico_layout, container, false);

        // 初始化背后两个人物背景
        personOneIv = (ImageView) foregroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_one_iv);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("pic_practice_man_1.png"), personOneIv);

        personTwoIv = (ImageView) foregroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_two_iv);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("pic_practice_man_2.png"), personTwoIv);

        personOneFocIv = (ImageView) foregroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_one_foc_iv);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("pic_practice_man_1_foc.png"), personOneFocIv);

        personTwoFocIv = (ImageView) foregroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_two_foc_iv);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("pic_practice_man_2_foc.png"), personTwoFocIv);

        ImageView personOneIconView = (ImageView) iconLayout.findViewById(R.id.exercise_mode_setting_item_practice_type_1);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_practice_type_1.png"), personOneIconView);

        ImageView personTwoIconView = (ImageView) iconLayout.findViewById(R.id.exercise_mode_setting_item_practice_type_2);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_practice_type_2.png"), personTwoIconView);

        container.addView(foregroundLayout);
        container.addView(iconLayout);

        // Starting state: person two is shown unfocused and zooming out. Person one's focused
        // state comes from the focus callbacks or restoreFocus.
        personTwoFocIv.setVisibility(View.INVISIBLE);
        personTwoIv.startAnimation(zoomOutTwo);

        this.foregroundLayout = foregroundLayout;
        this.iconLayout = iconLayout;
    }

    /**
     * Focused one {@link View}.
     */
    final void clearBackground() {

        // Marks person one as focused: it hides its background, shows and zooms in the focused
        // image, and hides the plain image. Each view is null-checked because the layers may not
        // be inflated yet or may already be cleared by onDestroy.
        if (modeOneLastBgView != null) {
            modeOneLastBgView.setVisibility(View.INVISIBLE);
        }
        if (personOneFocIv != null) {
            personOneFocIv.setVisibility(View.VISIBLE);
            personOneFocIv.startAnimation(zoomInOne);
        }
        if (personOneIv != null) {
            personOneIv.clearAnimation();
            personOneIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unfocused one {@link View}.
     */
    final void hideSystemUi() {

        // The reverse of clearBackground for person one: it restores the background and the plain
        // image, hides the focused image and zooms the plain image out.
        if (modeOneLastBgView != null) {
            modeOneLastBgView.setVisibility(View.VISIBLE);
        }
        if (personOneFocIv != null) {
            personOneFocIv.setVisibility(View.INVISIBLE);
        }
        if (personOneIv != null) {
            personOneIv.setVisibility(View.VISIBLE);
            personOneIv.startAnimation(zoomOutOne);
        }
    }

    /**
     * Focused Two {@link View}.
     */
    final void focusPersonTwo() {
        // Same as clearBackground, but for person two's views and animations.
        if (modeTwoLastBgView != null) {
            modeTwoLastBgView.setVisibility(View.INVISIBLE);
        }
        if (personTwoFocIv != null) {
            personTwoFocIv.setVisibility(View.VISIBLE);
            personTwoFocIv.startAnimation(zoomInTwo);
        }
        if (personTwoIv != null) {
            personTwoIv.clearAnimation();
            personTwoIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unfocused Two {@link View}.
     */
    final void unfocusPersonTwo() {
        // Same as hideSystemUi, but for person two's views and animations.
        if (modeTwoLastBgView != null) {
            modeTwoLastBgView.setVisibility(View.VISIBLE);
        }
        if (personTwoFocIv != null) {
            personTwoFocIv.setVisibility(View.INVISIBLE);
        }
        if (personTwoIv != null) {
            personTwoIv.setVisibility(View.VISIBLE);
            personTwoIv.startAnimation(zoomOutTwo);
        }
    }

    /**
     * Loaded in recycleBlurBitmap, so they are non-null from onCreate onward.
     */
    private Animation zoomInOne;
    private Animation zoomOutOne;
    private Animation zoomInTwo;
    private Animation zoomOutTwo;

    /**
     * Resets all four animations and detaches them from the views. Unlike the focus methods, this
     * has no null checks, so the views from applyBlurBackground must exist; onStart has always run
     * before onStop.
     */
    private void clearAnimations() {
        // Reset animations
        zoomInOne.reset();
        zoomOutOne.reset();
        zoomInTwo.reset();
        zoomOutTwo.reset();

        // Clear animations
        personOneFocIv.clearAnimation();
        personOneIv.clearAnimation();
        personTwoFocIv.clearAnimation();
        personTwoIv.clearAnimation();
    }

    /**
     * Reapplies the focus visuals for whichever option was remembered. Within this class
     * focusViewId is set only from the saved bundle in onCreate. Its default of -1, and the 0 that
     * getInt returns when the key is missing, both fail the > 0 test, so nothing is restored. An
     * id matching neither option also does nothing.
     */
    private void restoreFocus() {
        // 根据上次退出时所获得焦点的view恢复
        if (focusViewId > 0) {
            if (focusViewId == R.id.battle_net_excrise_guide_single_game_layout) {
                clearBackground();
                unfocusPersonTwo();
            } else if (focusViewId == R.id.battle_net_excrise_guide_excrise_layout) {
                focusPersonTwo();
                hideSystemUi();
            }
        }
    }

    /**
     * Starts this screen for the given game.
     */
    public static void start(KoCoreBaseActivity srcActivity, int gameId) {
        // The id travels under "game_id", the key that onCreate reads. startActivityWithBlur is
        // inherited from the calling activity.
        Intent intent = new Intent();
        intent.setClass(srcActivity, BattleNetExerciseGuideActivity.class);
        intent.putExtra("game_id", gameId);
        srcActivity.startActivityWithBlur(intent);
    }

    /**
     * A saved bundle takes priority over the intent, so a recreated screen keeps its game and
     * focus. Without an intent, gameId stays 0.
     */
    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getInt("game_id");
            focusViewId = savedInstanceState.getInt("focus_view_id");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                gameId = intent.getIntExtra("game_id", 0);
            }
        }
        setContentView(R.layout.ko_battle_net_exercise_guide_activity);
        recycleBlurBitmap();
    }

    /**
     * Drops the references after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        readBlurBackgroundExtra();
    }

    /**
     * Launches mode 4, then reports the choice with the values 100 and 2. The report is sent even
     * when launchMode finished the screen because the game was not running.
     */
    public void onEnterExerciseMode(View view) {
        logger.debug("onEnterExerciseMode()");
        launchMode(4);

        StatReporter.reportExerciseMode(this, gameId, BnetManager.getInstance().getUserId(), 100, 2);
    }

    /**
     * Launches mode 3 and reports with the values 100 and 1. Otherwise it matches
     * onEnterExerciseMode.
     */
    public void onEnterSingleMode(View view) {
        logger.debug("onEnterSingleMode()");
        launchMode(3);
        StatReporter.reportExerciseMode(this, gameId, BnetManager.getInstance().getUserId(), 100, 1);
    }

    /**
     * Closes the screen when GameStatus says the game is not running. Otherwise it resolves the
     * GameInfo and starts it through GameLauncher: mode 3 passes 11 and mode 4 passes 12. Any
     * other mode launches nothing.
     */
    private void launchMode(int gameMode) {
        int gameId = this.gameId;
        if (!GameStatus.isRunning(gameId)) {
            finish();
            return;
        }
        GameInfo gameInfo = GameManager.getInstance().getGameById(gameId);
        for (GamePad pad : GamePadManager2.getInstance().getAllGamePads()) {
            if (!pad.isVirtual && pad.checkMatchedKeyMap()) {
                break;
            }
        }
        gameInfo = GameManager.getInstance().getGameById(gameInfo.getGameId());
        switch (gameMode) {
            case 3: {
                GameLauncher.startSingleGame(this, gameInfo, 11, false, gameMode);
                break;
            }
            case 4: {
                GameLauncher.startSingleGame(this, gameInfo, 12, false, gameMode);
                break;
            }
        }
    }

    /**
     * Stops and releases the shared MusicPlayer instance whenever this screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer mp = MusicPlayer.getInstance();
        mp.stop2();
        mp.release();
    }

    /**
     * foregroundLayout and iconLayout are non-null here because onStart always runs before
     * onResume. They are raised above the rest of the content before the focus visuals are
     * replayed.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        foregroundLayout.bringToFront();
        iconLayout.bringToFront();

        restoreFocus();
    }

    /**
     * Stores gameId and focusViewId under the same keys that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("game_id", gameId);
            outState.putInt("focus_view_id", focusViewId);
        }
    }

    /**
     * onStart runs again after every onStop, so without the flag each restart would add another
     * pair of layers to the container.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The foreground layers are inflated only once
        if (needsInflate) {
            applyBlurBackground();
            needsInflate = false;
        }
    }

    /**
     * Stops any running zoom so it does not carry over while the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        clearAnimations();
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }
}
