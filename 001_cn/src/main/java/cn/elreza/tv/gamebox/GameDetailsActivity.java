/*
 * Shows the details screen for one game and turns the download button into a download, install,
 * launch or web-search action, depending on the game's play type and source type. onCreate takes
 * the game from a serializable extra. If that extra is absent, it builds the game from separate
 * extras and stores it. It then overlays download state from GameManager's record, binds the views
 * and registers two listeners, which onDestroy removes. onResume rechecks whether a type 7 or 8
 * package is now installed before the screen is shown again. The progress methods redraw the
 * shared downloadButton from task and unzip state, and clicking a screenshot container opens a
 * picture browser at that index.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialog.PromptDialog;
import cn.elreza.ko.tv.fragments.ToolBarControlFragment;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.views.DownLoadButton;
import cn.elreza.ko.tv.views.GameDetailsView;
import cn.elreza.ko.util.AppUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

import java.io.File;

public class GameDetailsActivity extends KoCoreBaseActivity implements View.OnClickListener {
    static final Logger log = Logger.getLogger(GameDetailsActivity.class);
    /**
     * The game being shown. It is set once in onCreate, and later steps change it in place rather
     * than replacing it.
     */
    GameInfo game;
    DownLoadButton downloadButton;
    private ImageView[] roundImages;
    private AutoZoomLinearLayout[] containers;
    private TextView zhNameView, enNameView;
    private GameDetailsView detailsView;
    /**
     * Category id and click-origin values from the launching intent, defaulting to 0 and 2. They
     * are forwarded to the web download screen and to click reports, and saved per game by
     * saveGameTypes.
     */
    private int sourceType, targetType;
    /**
     * Start-mode extra, defaulting to 4, which is passed to every GameLauncher.startGameSimple
     * call.
     */
    private int displayMode2;

    /**
     * Both listeners are built with this activity, registered at the end of onCreate and removed
     * in onDestroy.
     */
    private GameDetailsTaskListener gameStatusListener = new GameDetailsTaskListener(this);
    private GameDetailsRefreshCallback taskListener = new GameDetailsRefreshCallback(this);

    /**
     * Runs at the start of every onResume. For source type 7 or 8 with the package installed, it
     * sets play type 4 both on the local copy and in GameManager. handleOperation then treats that
     * game as launchable. Finally the button is redrawn.
     */
    private void recycleBlurBitmap() {
        if ((game.getSourceType() == 7 || game.getSourceType() == 8) && AppUtil.isInstalled(this, game.getPackageName())) {
            game.setPlayType(4);
            GameManager.getInstance().updateGameStatusByPath(game.getPackageName(), 4);
            updateDownloadState(notifyGamePadResumed());
        }
    }

    /**
     * Returns null when the extra is missing, which sends onCreate down the fallback path. The
     * extras bundle itself is used without a null check, so the intent must carry extras.
     */
    private GameInfo applyBlurBackground() {
        Bundle bundle = getIntent().getExtras();
        GameInfo gameInfo = (GameInfo) bundle.getSerializable(PrefKeys.baseKeyOne);
        return gameInfo;
    }

    /**
     * Set only on the fallback path in onCreate, and consumed by the first canShowFocus call.
     */
    private boolean usingFallbackGame = false;

    @Override
    protected boolean canShowFocus() {
        if (usingFallbackGame) {
            usingFallbackGame = false;
            return false;
        }
        return true;
    }

    /**
     * Builds the game from separate extras. Missing int and long extras read as 0, and missing
     * strings read as null. Several values land in differently named fields. For example, the icon
     * URL goes into downloadUrl.
     */
    private GameInfo clearBackground() {
        Bundle bundle = getIntent().getExtras();
        GameInfo gameInfo = new GameInfo();
        gameInfo.setGameId(bundle.getInt("KOExtenal_Game_ID"));
        gameInfo.setLocalName(bundle.getString("KOExtenal_Game_NAME"));
        gameInfo.setFilePath(bundle.getString("KOExtenal_Game_PATH"));
        gameInfo.setFileName(bundle.getString("KOExtenal_Game_FILE_NAME"));
        gameInfo.setIconUrl(bundle.getString("KOExtenal_Game_ICON_URL"));
        gameInfo.setHdImageUrl(bundle.getString("KOExtenal_Game_HD_URL"));
        gameInfo.setDownloadSize(bundle.getLong("KOExtenal_Game_FILE_SIZE"));
        gameInfo.setGuideUrl(bundle.getString("KOExtenal_Game_GUIDE_URL"));
        gameInfo.setLanguage(bundle.getString("KOExtenal_Game_LANG"));
        gameInfo.setEnglishName(bundle.getString("KOExtenal_Game_NAME_EN"));
        gameInfo.setCategories(bundle.getString("KOExtenal_Game_TAG"));
        gameInfo.setSourceType(bundle.getInt("KOExtenal_Game_TYPE"));
        gameInfo.setGameIntro(bundle.getString("KOExtenal_Game_DESCRIPTION"));
        gameInfo.setSnapshotUrls(bundle.getStringArray("KOExtenal_Game_SCREEN_SHOTS "));
        gameInfo.setPlayType(bundle.getInt("KOExtenal_Game_STATUS "));
        // String.valueOf on an array logs its type and identity hash, not the URLs, or "null" when
        // none were passed.
        log.info(gameInfo.toString());
        log.info(String.valueOf(gameInfo.getSnapshotUrls()));
        return gameInfo;
    }

    private void hideSystemUi() {
        // Binds the views and fills them from game. It must run after onCreate has allocated the
        // containers and roundImages arrays, and after copyGameFrom, so the button reflects merged
        // state.
        zhNameView = (TextView) findViewById(R.id.tgame_name_zh);
        enNameView = (TextView) findViewById(R.id.tgame_name_en);
        zhNameView.setText(game.getDisplayName(this));
        enNameView.setText(game.getEnglishName());
        detailsView = (GameDetailsView) findViewById(R.id.game_details_activity_gameDetailsView);
        downloadButton = (DownLoadButton) findViewById(R.id.game_details_content_downloadbutton);
        downloadButton.setOnClickListener(this);
        containers[0] = (AutoZoomLinearLayout) findViewById(R.id.game_details_content_container1);
        containers[0].setOnClickListener(this);
        containers[1] = (AutoZoomLinearLayout) findViewById(R.id.game_details_content_container2);
        containers[1].setOnClickListener(this);
        containers[2] = (AutoZoomLinearLayout) findViewById(R.id.game_details_content_container3);
        containers[2].setOnClickListener(this);
        roundImages[0] = (ImageView) findViewById(R.id.roundImageView0);
        roundImages[1] = (ImageView) findViewById(R.id.roundImageView1);
        roundImages[2] = (ImageView) findViewById(R.id.roundImageView2);
        if (game.getSnapshotUrls() != null) {
            // Loads at most the first three screenshots. With two URLs, the third image keeps
            // whatever the layout gives it.
            for (int i = 0; i < 3 && i < game.getSnapshotUrls().length; i++) {
                String url = game.getSnapshotUrls()[i];
                ImageLoader.getInstance().displayImageWithDefault(url, roundImages[i], R.drawable.ko_item_default_bg_big_shape, 13);
            }
        }
        detailsView.setGameInfo(game);
        downloadButton.refreshState(game);
        updateDownloadProgress(game);
        // For play type 3 (installing), progress is taken from game.getOrder() and drawn with
        // false as the second argument, unlike the download path. A value of 0 or less leaves the
        // progress bar as updateDownloadProgress set it.
        if (game.getPlayType() == 3) {
            int tempProgress = game.getOrder();
            if (tempProgress > 0) {
                downloadButton.updateProgress(tempProgress, false);
                downloadButton.setProgressEnable(true);
            }

        }
        // The footer tip image is loaded but immediately hidden.
        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_2.png"), bottomBarImage);
        bottomBarImage.setVisibility(View.GONE);
    }

    private void handleOperation() {
        // Play type -1 has three routes. Source 7 or 8 with version code 0 first fetches details
        // from the server. Source 7 with version code 1 queues a direct download. Anything else,
        // for example source 8 with version code 1, opens the web download page. Play types 0 and
        // 1 ask for confirmation, 2 depends on the source type, 3 only shows a toast, and 4 and 5
        // launch.
        switch (game.getPlayType()) {
            case -1:
                if ((7 == game.getSourceType() || 8 == game.getSourceType()) && 0 == game.getVersionCode()) {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtils.showResource(this, R.string.ko_network_is_required_to_next_action);
                        return;
                    }
                    requestGameDetails();
                    return;
                } else if (7 == game.getSourceType() && 1 == game.getVersionCode()) {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtils.showResource(this, R.string.ko_network_is_required_to_next_action);
                        return;
                    }
                    // When there is not enough space, this code queues nothing. The file goes to
                    // the ROM path for the source type and is named after the local name, for
                    // example "Foo" becomes "Foo.apk".
                    if (hasEnoughSpace(this, game.getDownloadSize())) {
                        String filePath = StoragePathManager.getInstance(this).getRomPath(this, game.getSourceType());
                        game.setFilePath(filePath);
                        game.setFileName(game.getLocalName() + ".apk");
                        log.debug("File name:" + game.getFileName());
                        log.debug("File size:" + game.getDownloadSize());
                        log.debug("File URL:" + game.getFileUrl());
                        log.debug("File path:" + game.getFilePath());
                        log.debug("Game ID:" + game.getGameId());
                        GameManager.getInstance().addGameTask(game);
                    }
                } else {
                    Intent intent = new Intent(this, DownLoadWebActivity.class);
                    String webUrl = UrlConfig.buildSearchUrl(game);
                    String spareUrl = UrlConfig.buildSpareSearchUrl(game);
                    intent.putExtra(PrefKeys.webUrlKey, webUrl);
                    intent.putExtra(PrefKeys.spareWebUrlKey, spareUrl);
                    intent.putExtra(PrefKeys.baseKeyOne, game);
                    intent.putExtra(PrefKeys.categoryIdKey, sourceType);
                    intent.putExtra(PrefKeys.clickGameFromKey, targetType);
                    startActivityWithBlur(intent);
                    // Action 6 is reported with the same category and origin that were passed to
                    // the web activity.
                    ClickEvent clickEvent = new ClickEvent();
                    clickEvent.setAction(6);
                    clickEvent.setGameId(game.getGameId());
                    clickEvent.setCategory(sourceType);
                    clickEvent.setRef(targetType);
                    StatReporter.reportDownloadClick(this, clickEvent);
                }
                break;
            case 0:
            case 1:
                promptDownloadGame();
                break;
            case 2:
                switch (game.getSourceType()) {
                    // Source types 0, 2 and 4 launch directly, 6 resumes the download, 7 installs
                    // the APK at filePath/fileName, and any other source type does nothing.
                    case 0:
                    case 2:
                    case 4:
                        GameLauncher.startGameSimple(this, game, displayMode2);
                        break;
                    case 6:
                        launchGame();
                        break;
                    case 7:
                        // installs the downloaded apk
                        AppUtil.installApk(this,
                                new StringBuffer(game.getFilePath()).append(File.separator).append(game.getFileName()).toString());
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                showInstallingTips();
                break;
            case 4:
            case 5:
                GameLauncher.startGameSimple(this, game, displayMode2);
                break;
            default:
                break;
        }
    }

    private void requestGameDetails() {
        // Asks game_single_game.fcg for this game's ID and the device type. The response is
        // handled by GameDetailsRequestCallback, not here.
        TvRequest config = new TvRequest(UrlConfig.getConfig().config, "tv", "game_single_game.fcg");
        config.put("id", String.valueOf(game.getGameId()));
        config.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this)));
        ApiRequest2<GameResponse> request = new ApiRequest2<GameResponse>();
        request.request(this, config, GameResponse.class, new GameDetailsRequestCallback(this));

    }

    private void promptDownloadGame() {
        GameInfo tempGame = game;
        showDownloadDialog(tempGame);
    }


    private void showInstallingTips() {
        ToastUtils.showFormatted(this, R.string.ko_installing_tips, game.getLocalName());
    }

    private void launchGame() {
        // Resumes the GameManager download task for this game's ID. It is reached for play type 2
        // with source type 6.
        GameManager.getInstance().resumeGameDownload(game.getGameId());
    }

    private void saveGameRecord(GameInfo gameInfo) {
        // Called only on the fallback path, to store the game built from separate extras.
        GameTaskDao.getInstance().insertGame(gameInfo);
    }

    void copyGameFrom(GameInfo source) {
        // Overlays file, size, status, task and package fields from GameManager's record, while
        // ID, names and images stay from the intent. With no record, the file name is cleared, the
        // task is dropped and the play type becomes -1, so the button acts as not downloaded.
        if (source != null) {
            game.setFilePath(source.getFilePath());
            game.setTotalBytes(source.getTotalBytes());
            game.setPlayType(source.getPlayType());
            game.setTask(source.getTask());
            game.setFileName(source.getFileName());
            game.setPackageName(source.getPackageName());
        } else {
            game.setFileName("");
            game.setPlayType(-1);
            game.setTask(null);
        }
    }

    final void updateDownloadProgress(GameInfo targetInfo) {
        // Hides progress when there is no task or the task status is 3. During a download (play
        // type 1), it rounds downloaded/fileSize to a percentage: 2,500 of 8,000 bytes gives 31.25
        // + 0.5 = 31.75, truncated to 31. For other play types the button is left unchanged. A
        // zero file size makes the double division infinite (cast to Integer.MAX_VALUE) or NaN
        // (cast to 0).
        Task task = targetInfo.getTask();
        if (task != null) {
            int status = task.getStatus();
            if (status == 3) {
                downloadButton.setProgressEnable(false);
                return;
            }
            if (targetInfo.getPlayType() == 1) {
                long currentSize = task.getDownloadedSize();
                int progress = (int) (0.5 + 100.0 * currentSize / task.getFileSize());
                log.debug("DownLoad current size:" + currentSize + "   progress: " + progress);
                downloadButton.updateProgress(progress, true);
                downloadButton.setProgressEnable(true);
            }
        } else {
            downloadButton.setProgressEnable(false);
            return;
        }
    }

    @SuppressLint("NewApi")
    private void showDownloadDialog(GameInfo tempGame) {
        PromptDialog prompt = new PromptDialog(this, R.style.PromptDialog);
        prompt.setTitle(R.string.ko_prompt);

        String message = getString(R.string.ko_download_game_prompt, tempGame.getDisplayName(this));
        prompt.setMessage(message);
        prompt.setCancelButton(R.string.ko_cancel, new GameDetailsDismissListener(this, prompt));
        prompt.setConfirmButton(R.string.ko_confirm, new GameDetailsDownloadListener(this, tempGame, prompt));
        showDialog(prompt, false);
        prompt.applyContentView();

    }

    final void saveGameTypes(GameInfo gameInfo) {
        // Saves the category and origin under keys suffixed with the game ID, for example the
        // DOWNLOAD_GAME_CATE_ID key followed by "42" for game 42. A null game or an ID of 0 or
        // less is skipped.
        if (gameInfo == null || gameInfo.getGameId() <= 0) {
            return;
        }
        PrefUtil.putInt(this, PreferenceKeys.DOWNLOAD_GAME_CATE_ID.concat(String.valueOf(gameInfo.getGameId())), this.sourceType);
        PrefUtil.putInt(this, PreferenceKeys.DOWNLOAD_GAME_CLICK_FROM.concat(String.valueOf(gameInfo.getGameId())), this.targetType);
    }

    public GameInfo notifyGamePadResumed() {
        // Returns the field itself, so changes made by callers show up on this screen.
        return this.game;
    }


    public void onUnzipProgress(int status, long totalSize, long currentSize, String msg) {
        // Status 2 draws unzip progress, 3 hides it and 4 shows msg. The division is long integer
        // division before the 0.5 is added, so 199 of 400 gives 49 + 0.5 = 49.5, truncated to 49.
        // A zero totalSize throws ArithmeticException.
        switch (status) {
            case 2:
                int progress = (int) (currentSize * 100 / totalSize + 0.5);
                log.debug("updateUnzipProgress current size:" + currentSize + "   progress: " + progress);
                downloadButton.updateProgress(progress, false);
                downloadButton.setProgressEnable(true);
                break;
            case 3:
                downloadButton.setProgressEnable(false);
                break;
            case 4:
                ToastUtils.show(this, msg);
                break;
            default:
                break;
        }
    }

    public void updateDownloadState(GameInfo game) {
        // Draws from the passed game, which hides the field of the same name.
        downloadButton.refreshState(game);
    }

    @Override
    protected ToolBarControlFragment createToolBarFragment() {
        return ToolBarControlFragment.newInstance();
    }

    @Override
    public void onClick(View v) {
        // The button acts only when the size text is null or empty. Otherwise a long toast is
        // shown and the screenshot loop is skipped.
        if (v == downloadButton) {
            String sizeText = game.getSizeText();
            if (sizeText == null || sizeText.equals("")) {
                log.debug("onClick:gameOperationClick");
                handleOperation();
            } else {
                ToastUtils.showResourceWithDuration(this, R.string.ko_new_game_toast, Toast.LENGTH_LONG);
                return;
            }

        }
        for (int i = 0; i < containers.length; i++) {
            if (v == containers[i]) {
                // Passes the screenshot index (0 to 2) under "screenshot" together with the game.
                Intent intent = new Intent(this, PictureBrowserActivity.class);
                intent.putExtra(PrefKeys.baseKeyOne, game);
                intent.putExtra("screenshot", i);
                startActivityWithBlur(intent);
            }
        }
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate()");
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.ko_game_details_activity);
        // The game must be settled before anything reads it. The type extras come next, then the
        // merge with GameManager's record, then the arrays that hideSystemUi fills. The listeners
        // are registered only after the views are bound.
        game = applyBlurBackground();
        if (game == null) {
            usingFallbackGame = true;
            game = clearBackground();
            saveGameRecord(game);
        }
        sourceType = getIntent().getExtras().getInt(PrefKeys.categoryIdKey, 0);
        targetType = getIntent().getExtras().getInt(PrefKeys.clickGameFromKey, 2);
        displayMode2 = getIntent().getExtras().getInt(PrefKeys.startGameFromKey, 4);
        GameInfo exitsInfo = null;
        // Looks up the record by package name when there is one, otherwise by game ID.
        if (!TextUtils.isEmpty(game.getPackageName())) {
            exitsInfo = GameManager.getInstance().findGameByPackage(game.getPackageName());
        } else {
            exitsInfo = GameManager.getInstance().getGameById(game.getGameId());
        }
        copyGameFrom(exitsInfo);
        containers = new AutoZoomLinearLayout[3];
        roundImages = new ImageView[3];
        hideSystemUi();
        log.debug(game.toString());
        GameManager.getInstance().addDownloadListener(gameStatusListener);
        GameListCache.getInstance().addListener(taskListener);
    }

    @Override
    protected void onDestroy() {
        log.debug("onPause()");
        // Unregisters the same two listener instances that onCreate added.
        GameManager.getInstance().removeDownloadListener(gameStatusListener);
        GameListCache.getInstance().removeListener(taskListener);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        log.debug("onPause()");
        super.onPause();
    }

    @Override
    protected void onResume() {
        log.debug("onResume()");
        // Both refreshes run before super.onResume. A nonzero focusId posts the focus runnable 600
        // ms later.
        recycleBlurBitmap();
        detailsView.refreshStorage();
        super.onResume();
        if (focusId != 0) {
            if (getWindow().getDecorView() != null) {
                Handler handler = new Handler();
                handler.postDelayed(new GameDetailsFocusRunnable(this), 600);
            }

        }
    }
}
