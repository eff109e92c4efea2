/*
 * Prepares a game launch on a TV device by checking the connected gamepads before the game starts.
 * onCreate reads the game, the local file and the flags from the intent, binds the views and picks
 * a control-guide image. onStart then either waits up to 10 seconds behind a loading dialog or
 * goes straight to clearBackground, which shows one of three screens: a prompt to map a new pad's
 * keys, a no-pad prompt, or the control guide. A key press while the guide is showing, or having
 * no guide to show, leads to startGameActivity, which registers any local game and hands off to
 * MemoryCleanActivity. The guideVisible and guideFromUrl flags set while binding control both the
 * guide screen and its loading dialog.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.misc.ImagePreloader;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GamePrepareActivity extends KoCoreBaseActivity {

    /**
     * Read from the "is_from_battle" extra. When true, the guide screen is skipped, the go button
     * reads "go back", and the flag is passed on to the game launch.
     */
    boolean fromBattle = false;
    /**
     * Both prompt flags default to true when their extras are absent; false skips the no-pad
     * screen or the unmapped-pad screen and goes to the guide or the game.
     */
    private boolean showNoPadDialog = true;
    private boolean showPadNoMapDialog = true;
    private Handler handler;
    /**
     * Posted with a 10-second delay by refreshGamePads and removed in convertGamePad and onPause,
     * so it runs only if neither of those comes first.
     */
    private PrepareFinishRunnable timeoutTask = new PrepareFinishRunnable(this);
    private int singleGameType = 0;
    private List<GamePad> gamePads = new ArrayList();
    private GameInfo game;
    KoButton goGameButton;
    KoButton goMappingButton;
    ImageView guideImage;
    private RelativeLayout guideLayout;
    /**
     * False only while the guide image is being loaded from the game's own guide URL; in that
     * case, with the network up, showGameGuideOrStart shows a loading dialog.
     */
    private boolean guideFromUrl;
    /**
     * Set only for source types 0 through 6; any other type leaves it false, so the game starts
     * without the guide screen.
     */
    private boolean guideVisible;
    private int launchMode;
    private RelativeLayout newPadLayout;
    private KoButton nextTimeButton;
    private RelativeLayout noPadLayout;
    private GamePad gamePad;
    private TextView titleText;
    private ImageView solutionImage;
    /**
     * 0 means no particular pad was requested; only a positive id makes clearBackground look for
     * that pad when there is no game. showNewGamePadState also overwrites it.
     */
    private int gamePadId;
    /**
     * When set, startGameActivity adds this file to GameManager if it is missing and launches the
     * game that GameManager finds for it instead of game.
     */
    private DownloadStatus localGame;

    private static final Logger LOG = Logger.getLogger(GamePrepareActivity.class);

    // Builds the game from the extras passed by an external caller
    private GameInfo notifyGamePadResumed() {
        Bundle extras;
        extras = getIntent().getExtras();
        // Only a positive id builds a game; an id of 0 or a missing id returns null, so
        // processIntent caches nothing.
        if (extras.getInt("KOExtenal_Game_ID", 0) > 0) {
            GameInfo info = new GameInfo();
            info.setGameId(extras.getInt("KOExtenal_Game_ID"));
            info.setLocalName(extras.getString("KOExtenal_Game_NAME"));
            info.setFilePath(extras.getString("KOExtenal_Game_PATH"));
            info.setFileName(extras.getString("KOExtenal_Game_FILE_NAME"));
            info.setIconUrl(extras.getString("KOExtenal_Game_ICON_URL"));
            info.setHdImageUrl(extras.getString("KOExtenal_Game_HD_URL"));
            info.setDownloadSize(extras.getLong("KOExtenal_Game_FILE_SIZE"));
            info.setGuideUrl(extras.getString("KOExtenal_Game_GUIDE_URL"));
            info.setLanguage(extras.getString("KOExtenal_Game_LANG"));
            info.setEnglishName(extras.getString("KOExtenal_Game_NAME_EN"));
            info.setCategories(extras.getString("KOExtenal_Game_TAG"));
            info.setSourceType(extras.getInt("KOExtenal_Game_TYPE"));
            info.setGameIntro(extras.getString("KOExtenal_Game_DESCRIPTION"));
            info.setSnapshotUrls(extras.getStringArray("KOExtenal_Game_SCREEN_SHOTS "));
            info.setPlayType(extras.getInt("KOExtenal_Game_STATUS "));
            LOG.info("getGameFromIntentExterner:" + info.toString());
            return info;
        }
        return null;
    }

    /**
     * Must run after setContentView so that findViewById finds these views, and after
     * processIntent because fromBattle and game are read here.
     */
    private void readBlurBackgroundExtra() {
        titleText = (TextView) findViewById(R.id.game_prepare_tv_title);
        newPadLayout = (RelativeLayout) findViewById(R.id.game_prepare_lyt_new_gamepad);
        noPadLayout = (RelativeLayout) findViewById(R.id.game_prepare_lyt_none_gamepad);
        guideLayout = (RelativeLayout) findViewById(R.id.game_prepare_lyt_game_guide);
        goMappingButton = (KoButton) findViewById(R.id.game_prepare_bt_go_mapping);
        goGameButton = (KoButton) findViewById(R.id.game_prepare_bt_go_game);
        nextTimeButton = (KoButton) findViewById(R.id.game_prepare_bt_mapping_next_time);
        solutionImage = (ImageView) findViewById(R.id.game_prepare_iv_solution);
        guideImage = (ImageView) findViewById(R.id.game_prepare_iv_game_guide);
        ImageView icon = (ImageView) findViewById(R.id.game_prepare_iv_icon);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_prompt_handle.png"), icon);
        if (fromBattle) {
            goGameButton.setText(R.string.ko_game_prepare_go_back);
        } else {
            goGameButton.setText(R.string.ko_game_prepare_go_game);
        }
        goMappingButton.setOnClickListener(new PrepareStartClickListener(this));
        goGameButton.setOnClickListener(new PrepareActionClickListener(this));
        nextTimeButton.setOnClickListener(new PrepareActionClickListener(this));
        // The bundled no-pad solution picture is chosen by the device-language check, with the
        // English picture as the fallback.
        if (DeviceTypeUtil.isChinese(this)) {
            ImageLoader.getInstance().displayImage("/public/pic_prompt_nohandle_1.png", solutionImage, 0);
        } else {
            ImageLoader.getInstance().displayImage("/public/pic_prompt_nohandle_en.png", solutionImage, 0);
        }
        // Runs last and resets both guide flags for the current game, so flags left from an
        // earlier intent do not survive onNewIntent.
        recycleBlurBitmap();
    }

    /**
     * Clears both flags first, so a null game or an unlisted source type leaves the guide hidden.
     * Types 0, 1 and 5 share one preloaded image, 2 and 3 another, and 4 a third; all of them mark
     * guideFromUrl true.
     */
    private void recycleBlurBitmap() {
        guideVisible = false;
        guideFromUrl = false;
        if (game != null) {
            // Pick the control guide image by game type
            switch (game.getSourceType()) {
                case 0:
                case 1:
                case 5: {
                    ImageLoader.getInstance().displayImage(ImagePreloader.operationArcUri, guideImage, 0, true);
                    guideVisible = true;
                    guideFromUrl = true;
                } break;
                case 2:
                case 3: {
                    ImageLoader.getInstance().displayImage(ImagePreloader.operationFcUri, guideImage, 0, true);
                    guideVisible = true;
                    guideFromUrl = true;
                } break;
                case 4: {
                    ImageLoader.getInstance().displayImage(ImagePreloader.operationGbaUri, guideImage, 0, true);
                    guideVisible = true;
                    guideFromUrl = true;
                } break;
                // Type 6 may use the game's own guide URL, so applyBlurBackground decides
                // guideFromUrl.
                case 6: {
                    guideFromUrl = false;
                    guideVisible = true;
                    applyBlurBackground();
                } break;
            }

        }
    }

    @Override
    protected void convertGamePad(GamePad pad) {
        super.convertGamePad(pad);
        handler.removeCallbacks(timeoutTask);
        dismissLoading();
        clearBackground();
    }

    /**
     * Decides which screen to show. For example, with two pads where the first is virtual and the
     * second is real but unmapped, the new-pad screen opens for the second; if every real pad is
     * mapped, the guide or the game follows.
     */
    final void clearBackground() {
        if (game != null) {
            gamePads = getGamePads();
            if (gamePads != null && gamePads.size() > 0) {
                if (showPadNoMapDialog) {
                    for (GamePad pad : gamePads) {
                        // Virtual pads never trigger the mapping prompt, and the loop returns at
                        // the first real unmapped pad, so only that one is offered for mapping.
                        if (!pad.isVirtual && !pad.checkMatchedKeyMap()) {
                            showNewGamePadState(pad);
                            return;
                        }
                    }
                    showGameGuideOrStart();
                } else {
                    showGameGuideOrStart();
                }
            } else {
                // With no pads at all, the no-pad screen appears unless the caller turned it off.
                if (showNoPadDialog) {
                    hideSystemUi();
                } else {
                    showGameGuideOrStart();
                }
            }
        } else {
            // With no game, the screen only serves to map one given pad; it finishes unless the
            // pad with gamePadId is present and unmapped.
            if (gamePadId > 0) {
                gamePads = getGamePads();
                GamePad expectedPad = null;
                // There is no break, so if several pads share the id, the last one wins.
                for (GamePad gamePad : gamePads) {
                    if (gamePad != null && gamePad.deviceId == gamePadId) {
                        expectedPad = gamePad;
                    }
                }
                if (expectedPad != null && !expectedPad.checkMatchedKeyMap()) {
                    showNewGamePadState(expectedPad);
                    return;
                }
            }
            finish();
        }
    }

    /**
     * A non-empty guide URL loads with a listener and keeps guideFromUrl false so that a loading
     * dialog can show; otherwise the bundled PSP image is used and guideFromUrl becomes true.
     */
    private void applyBlurBackground() {
        if (!TextUtils.isEmpty(game.getGuideUrl())) {
            ImageLoader.getInstance().displayImage(game.getGuideUrl(), guideImage, 0, true, new ImageLoadListener(this));
            guideFromUrl = false;
        } else {
            String defaultUrl = ResourceLoader.getUriString(ImagePreloader.operationPspUri);
            ImageLoader.getInstance().displayImage(defaultUrl, guideImage, 0, true);
            guideFromUrl = true;
        }
        guideVisible = true;
    }

    /**
     * Leaves only goGameButton visible and enabled, and posts its focus runnable 200 ms later so
     * that it runs after these layout changes.
     */
    private void hideSystemUi() {
        titleText.setText(R.string.ko_game_prepare_tag_none);
        titleText.setVisibility(View.VISIBLE);
        newPadLayout.setVisibility(View.GONE);
        noPadLayout.setVisibility(View.VISIBLE);
        guideLayout.setVisibility(View.GONE);
        goMappingButton.setVisibility(View.GONE);
        nextTimeButton.setVisibility(View.GONE);
        goGameButton.setVisibility(View.VISIBLE);
        goGameButton.setEnabled(true);
        detachFocusFrame();
        goGameButton.postDelayed(new PrepareFocusBRunnable(this), 200);
    }

    /**
     * Example: a type 2 game has guideFromUrl true, so no loading dialog appears; a type 6 game
     * with a guide URL and a network connection gets the dialog while its image loads.
     */
    final void showGameGuideOrStart() {
        if (game != null) {
            if (guideVisible && !fromBattle) {
                titleText.setVisibility(View.GONE);
                newPadLayout.setVisibility(View.GONE);
                noPadLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.VISIBLE);
                goMappingButton.setVisibility(View.GONE);
                nextTimeButton.setVisibility(View.GONE);
                goGameButton.setVisibility(View.GONE);
                attachFocusFrame();
                if(NetworkUtil.isNetworkAvailable(this) && !guideFromUrl){
                    showLoadingDialog();
                }
                guideImage.postDelayed(new PrepareFocusERunnable(this), 200);
            } else {
                // Reached when coming from battle or when no guide was set.
                startGameActivity();
            }
        } else {
            finish();
        }
    }

    /**
     * addLocalGame runs before the findGame lookup, so a local game not yet in GameManager is
     * added first.
     */
    private void startGameActivity() {
        addLocalGame();
        GameInfo game2 = game;
        if (localGame != null) {
            game2 = GameManager.getInstance().findGame(localGame);
        }
        Intent intent = new Intent();
        // Set for type 6 and cleared for every other type, so a value from an earlier launch never
        // carries over.
        if (game2.getSourceType() == 6) {
            KoTvApplication.pspRunning = true;
        } else {
            KoTvApplication.pspRunning = false;
        }
        GameManager.getInstance().setCurrentGame(game2);
        intent.putExtra(PrefKeys.baseKeyOne, game2);
        intent.putExtra("is_from_battle", fromBattle);
        intent.putExtra(PrefKeys.startGameFromKey, launchMode);
        intent.putExtra("single_game_type", singleGameType);
        // The launch goes through MemoryCleanActivity with the game, the battle flag, launchMode
        // and singleGameType, and this activity then finishes.
        intent.setClass(GamePrepareActivity.this,MemoryCleanActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * When fromGuide is false and the game is type 6, it falls back to the bundled PSP image. In
     * either case it sets guideFromUrl true and closes the loading dialog.
     */
    final void onGuideDismissed(boolean fromGuide) {
        if (!fromGuide) {
            if (game != null) {
                if (game.getSourceType() == 6) {
                    String defaultUrl = ResourceLoader.getUriString("pic_game_operation_psp.png");
                    ImageLoader.getInstance().displayImage(defaultUrl, guideImage, 0, true);
                }
            }
        }
        guideFromUrl = true;
        dismissLoading();
    }

    /**
     * Acts only on the pad stored by showNewGamePadState, with a non-negative id, that is still
     * unmapped. The result comes back through onActivityResult with request code 0.
     */
    final void openKeyMapping() {
        if (gamePad != null && gamePad.deviceId >= 0 && !gamePad.checkMatchedKeyMap()) {
            Intent intent = new Intent();
            intent.setClass(GamePrepareActivity.this, PadKeyMappingActivity.class);
            intent.putExtra(PrefKeys.gamePadKey, gamePad);
            startActivityForResultWithBlur(intent, 0);
        }
    }

    /**
     * A null localGame does nothing; a game that is already known is neither added again nor
     * toasted.
     */
    private void addLocalGame() {
        LOG.debug("addLocalGame() start");
        if (localGame != null) {
            if (!GameManager.getInstance().hasGame(localGame)) {
                GameManager.getInstance().addLocalGame2(this, localGame);
                ToastUtils.showResource(this, R.string.ko_add_game_success);
            }
        }
        LOG.debug("addLocalGame() end");
    }

    private void cacheGame(GameInfo game) {
        GameTaskDao.getInstance().insertGame(game);
    }

    /**
     * The extras are read separately; a failed cast of either serializable extra is caught and
     * leaves only that field null.
     */
    private void processIntent(Intent intent) {
        LOG.info("processIntent()");
        try {
            game = (GameInfo) intent.getSerializableExtra(ExtraKeys.KEY_GAME);
        } catch (Exception e) {
            game = null;
        }
        try {
            localGame = (DownloadStatus) intent.getSerializableExtra(ExtraKeys.KEY_KO_FILE);
        } catch (Exception e) {
            localGame = null;
        }
        showNoPadDialog = intent.getBooleanExtra("show_no_game_pad_dialog", true);
        showPadNoMapDialog = intent.getBooleanExtra("show_game_pad_no_map_dialog", true);
        fromBattle = intent.getBooleanExtra("is_from_battle", false);
        // Falls back to the external extras, and only a game built from them is cached in
        // GameTaskDao.
        if (game == null) {
            game = notifyGamePadResumed();
            if (game != null) {
                cacheGame(game);
            }
        }
        gamePadId = intent.getIntExtra(PrefKeys.deviceIdKey, 0);
        // When these extras are missing, launchMode defaults to 4 and singleGameType to 0.
        launchMode = intent.getIntExtra(PrefKeys.startGameFromKey, 4);
        singleGameType = intent.getIntExtra("single_game_type", 0);
        LOG.info("processIntent() singleGameType = " + singleGameType);
    }

    /**
     * Stores the pad and its device id so that openKeyMapping knows which pad to map.
     */
    private void showNewGamePadState(GamePad pad) {
        titleText.setText(R.string.ko_game_prepare_tag_new);
        titleText.setVisibility(View.VISIBLE);
        newPadLayout.setVisibility(View.VISIBLE);
        noPadLayout.setVisibility(View.GONE);
        guideLayout.setVisibility(View.GONE);
        goMappingButton.setVisibility(View.VISIBLE);
        nextTimeButton.setVisibility(View.VISIBLE);
        goGameButton.setVisibility(View.GONE);
        attachFocusFrame();
        gamePadId = pad.deviceId;
        gamePad = pad;
        goMappingButton.postDelayed(new PrepareFocusARunnable(this), 200);
    }

    /**
     * Any key from any device starts the game while the guide layout is VISIBLE (0). launchMode 5
     * reports a local start with localGame; other modes report control with the pad looked up by
     * device id. It returns true to consume the key and false otherwise.
     */
    private boolean dispatchGamePadKey(int deviceId) {
        boolean handled;
        LOG.debug( "mGame " + game);
        if (game != null) {
            if (guideLayout.getVisibility() == 0) {
                GamePad gamePad = GamePadManager2.getInstance().getGamePad(deviceId);
                if (game != null) {
                    if (launchMode == 5) {
                        StatReporter.reportLocalStart(this, 0, localGame);
                    } else {
                        StatReporter.reportGameControl(this, game.getGameId(), gamePad, launchMode);
                    }
                }
                startGameActivity();
                handled = true;
                return handled;
            }
        }
        handled = false;
        return handled;
    }

    @Override
    protected boolean canShowFocus() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.debug( "test " + resultCode);
        if (resultCode == -1) {
            if (game != null) {
                clearBackground();
            }
            else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.ko_game_prepare_activity);
        processIntent(getIntent());
        readBlurBackgroundExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware key events go through the same guide check before the base class handles them.
        boolean handled = dispatchGamePadKey(event.getDeviceId());
        if(!handled){
            handled = super.onKeyDown(keyCode,event);
        }
        return handled;
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        // Only action 0 events can start the game; all other events go straight to the base class.
        if (event.action == 0) {
            if (!dispatchGamePadKey(event.deviceId)) {
                return super.onKeyEvent(event);
            }
            return true;
        }
        return super.onKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the intent and rebinds, which resets the guide flags; the pad check is not
        // re-run here.
        processIntent(intent);
        readBlurBackgroundExtra();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending timeout so that it cannot fire while paused; onStart posts a new
        // one.
        handler.removeCallbacks(timeoutTask);
        dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pad check runs on every start, including a return from the key-mapping screen.
        refreshGamePads();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // While key maps are still downloading, wait with a timeout before checking the pads
    @Override
    public void refreshGamePads() {
        // With an active pad, it shows the loading dialog and posts timeoutTask 10000 ms later,
        // which convertGamePad can cancel sooner; otherwise it checks the pads at once.
        boolean hasPad = GamePadManager2.getInstance().hasActivePad();
        if (hasPad) {
            LOG.debug("hasGamePadDownloadingKeyMap: " + hasPad);
            showLoadingDialog();
            handler.postDelayed(timeoutTask, 10000);
        } else {
            clearBackground();
        }
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }
}
