/*
 * Shows a focusable grid of games, either one server category (categoryId not 0) or the full game
 * list loaded on a background thread (categoryId 0). onCreate reads the category and launch extras
 * from the intent and registers a download listener and a list-cache listener. It then binds
 * views, and notifyGamePadResumed sets up the grid and starts loading through applyBlurBackground.
 * showGames copies a loaded list into the shared games field and builds a new adapter. Later
 * download and unzip events find a game's index through that adapter and redraw only the visible
 * cell. For categories, game ids are stored per category so that games absent from the previous
 * load are flagged as new.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.GameDetail;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.fragments.ToolBarControlFragment;
import cn.elreza.ko.tv.misc.GameFileNames;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.tv.views.GameItemView;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表页
 */
public class GamesShowActivity extends KoCoreBaseActivity {

    static final Logger log = Logger.getLogger(GamesShowActivity.class);

    /**
     * 0 selects the all-games view, which changes the column width, the focus mode, the
     * empty-state panel and whether clicks are reported; a missing intent extra also gives 0.
     */
    public int categoryId = 0;
    /**
     * Read back from saved state in onRestoreInstanceState; the constructor starts it at 0.
     */
    int selectedPosition;

    FocusedGridView gridView;
    public GamesShowAdapter adapter;
    GameDetail[] gameArray;
    /**
     * Null until the first showGames in category mode, and applyBlurBackground uses that null to
     * decide between a network request and a local refresh; after that it is the same list the
     * adapter was built on.
     */
    List<GameInfo> games;
    /**
     * 游戏下载状态返回值
     */
    private DownloadStatusListener gameListener;
    /**
     * Created lazily on the first category request and reused by later ones.
     */
    private GamesRequestCallback loadCallback;

    private GamesShowRefreshCallback eventListener;

    private View headView;
    /**
     * 分类名称
     */
    private String categoryName;
    private TextView typeText;
    private TextView shadowBottom;

    private RelativeLayout emptyContainer;
    private KoButton goHomeButton;
    /**
     * Read from the intent (default 2), forwarded to the details page and sent as the ref of
     * category click reports.
     */
    private int launchSource;
    /**
     * Read from the intent (default 1) and forwarded to the details page.
     */
    int launchMode;

    /**
     * Ids from the previous stored list of this category, reloaded from prefs on each
     * updateCategoryGameIds call; onCreate creates both lists before any load can use them.
     */
    private List<Integer> categoryGameIds;
    List<Integer> newGameIds;

    /**
     * The listeners are built here, before onCreate, so the same instances registered in onCreate
     * can be removed in onDestroy.
     */
    public GamesShowActivity() {
        gameListener = new DownloadStatusListener(this);
        eventListener = new GamesShowRefreshCallback(this);
        selectedPosition = 0;
        scrollRunnable = new ShowRefreshRunnable(this);
    }

    /**
     * Enables hardware acceleration for the window.
     */
    private void recycleBlurBitmap() {
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    /**
     * Loads the games: requests the category from the server, refreshes the cached list, or loads all games.
     */
    final void applyBlurBackground() {
        // The loading dialog is shown on every path; on the cached category path showGames
        // dismisses it again at once.
        showLoading(new ShowCancelListener(this));
        if (categoryId != 0) {
            // A null list means nothing has been fetched for this category yet; once a list is
            // held, later calls only refresh each game's local state from GameManager.
            if (null == games) {
                // Load games from network.
                TvRequest request = new TvRequest(GameFileNames.cateGameFile);
                request.put("channel", ChannelUtil.getChannel(this));
                request.put("cate", String.valueOf(categoryId));
                request.put("vtype", String.valueOf(1));
                int hardwareLevel = AlibabaSdkHelper.detectHardwareLevel((Context) this);
                log.debug("HardwareLevel : " + hardwareLevel);
                request.put("level", String.valueOf(hardwareLevel));
                request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this)));
                // Reusing one callback means repeated requests share the same handler object.
                if (loadCallback == null)
                    loadCallback = new GamesRequestCallback(this);
                sendRequest(request, GameDetail[].class, loadCallback);
                return;
            }
            List<GameInfo> list = new ArrayList<GameInfo>();
            GameManager.getInstance().recycleGames(this);
            // Copies play type, task and order from GameManager's record of each game; a game
            // GameManager does not know is reset to play type -1, no task and order 0.
            for (GameInfo gameInfo : games) {
                GameInfo game = GameManager.getInstance().getGameById(gameInfo.getGameId());
                if (null != game) {
                    gameInfo.setPlayType(game.getPlayType());
                    gameInfo.setTask(game.getTask());
                    gameInfo.setOrder(game.getOrder());
                } else {
                    gameInfo.setPlayType(-1);
                    gameInfo.setTask((Task) null);
                    gameInfo.setOrder(0);
                }
                list.add(gameInfo);
            }
            // A new list is passed because showGames clears games before adding the argument;
            // passing games itself would empty it before the copy.
            showGames(list);
            return;
        }
        // The all-games view is not cached here, so every call starts a new LoadGamesThread.
        LoadGamesThread loadGamesThread = new LoadGamesThread(this);
        loadGamesThread.start();
    }

    /**
     * Binds the views of the layout.
     */
    private void clearBackground() {
        // Must run before notifyGamePadResumed, which uses gridView and typeText.
        gridView = (FocusedGridView) findViewById(R.id.games_show_gv_games);
        shadowBottom = (TextView) findViewById(R.id.games_show_shadow_bottom);
        headView = findViewById(R.id.games_show_v_head);
        typeText = (TextView) findViewById(R.id.games_show_tv_type);

        emptyContainer = (RelativeLayout) findViewById(R.id.empty_game_lyt_container);
        goHomeButton = (KoButton) findViewById(R.id.empty_game_bt_go_home);
        goHomeButton.setOnClickListener(new GamesShowCloseListener(this));

        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        // The footer tip image starts invisible even though its picture is loaded here.
        bottomBarImage.setVisibility(View.INVISIBLE);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_operation_footer_type_2.png"), bottomBarImage);
        ImageView emptyIcon = (ImageView) findViewById(R.id.empty_game_iv_icon);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_none_face.png"), emptyIcon);

        gridView.setOnItemSelectedListener(new ShowItemSelectedListener(this));
    }

    /**
     * Opens GameDetailsActivity with the game, category and both launch values. Only category
     * views report the click, as action 5 with launchSource as ref.
     */
    void startGameDetails(GameInfo gameInfo) {
        log.debug("startGameDetailsActivity");

        Intent intent = new Intent();
        intent.setClass(this, GameDetailsActivity.class);
        intent.putExtra(PrefKeys.baseKeyOne, gameInfo);
        intent.putExtra(PrefKeys.categoryIdKey, categoryId);
        intent.putExtra(PrefKeys.clickGameFromKey, launchSource);
        intent.putExtra(PrefKeys.startGameFromKey, launchMode);
        startActivityWithBlur(intent);

        if(categoryId != 0) {
            ClickEvent event = new ClickEvent();
            event.setAction(5);
            event.setGameId(gameInfo.getGameId());
            event.setCategory(categoryId);
            event.setRef(launchSource);
            StatReporter.reportDownloadClick(this, event);
        }

    }

    /**
     * 解压游戏监听
     */
    void updateUnzipItemStatus(GameInfo mediaInfo) {
        if (null == mediaInfo)
            return;

        // A negative index means the adapter has no matching game, so nothing is redrawn.
        int index = adapter.updateGame(mediaInfo);
        log.debug("upDataUnZipGameItemStatus");

        if (index >= 0) {
            log.debug("upDataUnZipGameItemStatus" + "" + index);

            // Only visible cells have child views, and getChildAt counts from the first visible
            // position; for example, first visible 8 and index 10 gives child 2.
            int start = gridView.getFirstVisiblePosition();
            int end = gridView.getLastVisiblePosition();
            if (index >= start && index <= end) {
                GameItemView view = (GameItemView) gridView.getChildAt(index - start);
                if (null != view) {
                    view.updateDownloadProgress(mediaInfo);
                }
            }
        }
    }

    /**
     * Flags newly added category games and stores them under "KO_Category_Game_<id>" and
     * "KO_Category_New_Game_<id>". For example, with stored ids [1,2], no new ids and a load of
     * [1,2,3], 3 becomes new. Loading [1,2,3] again finds nothing new, so [3] is kept. Loading
     * [1,2,3,4] then replaces the new set with [4].
     */
    private void updateCategoryGameIds(List<GameInfo> list) {
        // The all-games view (0) and negative ids keep no history.
        if (categoryId <= 0)
            return;
        List<Integer> cateIds = new ArrayList<Integer>();
        List<Integer> newIds = new ArrayList<Integer>();
        Object gameIds = PrefUtil.get(this, "KO_Category_Game_" + String.valueOf(categoryId));
        Object newGameIds = PrefUtil.get(this, "KO_Category_New_Game_" + String.valueOf(categoryId));
        // Both fields are refilled from prefs on every call; a stored value that is not a List
        // leaves the field empty.
        categoryGameIds.clear();
        this.newGameIds.clear();
        if (gameIds != null && gameIds instanceof List<?>)
            categoryGameIds.addAll((List<Integer>) gameIds);
        if (newGameIds != null && newGameIds instanceof List<?>)
            this.newGameIds.addAll((List<Integer>) newGameIds);
        // With a null list the fields are reloaded but nothing is written back.
        if (null == list)
            return;

        // With no stored ids, every id is recorded but none is flagged new, so a category's first
        // load never shows new games.
        boolean firstInit = categoryGameIds.size() < 1;
        for (GameInfo gameInfo : list) {
            // Null games and non-positive ids are neither stored nor flagged.
            if (null == gameInfo || gameInfo.getGameId() <= 0)
                continue;
            int gameId = gameInfo.getGameId();
            cateIds.add(gameId);
            if (firstInit)
                continue;//第一次请求不检查
            if (!categoryGameIds.contains(gameId) && !this.newGameIds.contains(gameId)) {
                //上次的分类里面没有这个游戏，也没有在New的ID里面，那么新插入的游戏就是New状态, 只有第二次请求才检查New.
                newIds.add(gameId);
            }
        }

        if (newIds.size() < 1) {
            //如果没有新加入的游戏，一直保留上次的New.
            newIds.addAll(this.newGameIds);
        } else {
            this.newGameIds.clear();
            this.newGameIds.addAll(newIds);
        }
        
        // The stored id list is replaced with exactly this load, so a removed game that comes back
        // later is flagged new again.
        PrefUtil.put(this, "KO_Category_Game_" + String.valueOf(categoryId), cateIds);
        PrefUtil.put(this, "KO_Category_New_Game_" + String.valueOf(categoryId), newIds);
    }

    /**
     * 游戏状态监听
     */
    void updateGameItemStatus(List<GameInfo> mediaInfos) {

        // Same index-to-visible-cell lookup as updateUnzipItemStatus, but for a batch and
        // redrawing the state instead of the progress.
        if (null == mediaInfos || mediaInfos.isEmpty())
            return;
        log.debug("upDataGameItemStatus");
        for (int i = 0; i < mediaInfos.size(); i++) {
            GameInfo item = mediaInfos.get(i);
            if (null == item)
                continue;
            int index = adapter.updateGame(item);

            if (index >= 0) {
                log.debug("upDataGameItemStatus" + "" + index);

                int start = gridView.getFirstVisiblePosition();
                int end = gridView.getLastVisiblePosition();
                if (index >= start && index <= end) {
                    GameItemView view = (GameItemView) gridView.getChildAt(index - start);
                    if (null != view) {
                        view.updateGameState(item);
                    }
                }
            }
        }
    }

    /**
     * Called from onCreate: sets the title, the grid's focus drawables and scrolling, then starts
     * loading. The item scale is the same for both views; only the focus mode differs (2 for all
     * games, 0 for a category).
     */
    public void notifyGamePadResumed() {
        typeText.setText(categoryName);
        gridView.setFrameRate(6);
        gridView.setFocusResId(R.drawable.ko_focus_down);
        gridView.setFocusShadowResId(R.drawable.ko_focus_down);
        gridView.setFocusViewId(R.id.game_item_iv_icon);
        gridView.setScrollDuration(800);
        if (categoryId == 0) {
            gridView.setItemScale(1.1f, 1.1f);
            gridView.setFocusMode(2);
        } else {
            gridView.setItemScale(1.1f, 1.1f);
            gridView.setFocusMode(0);
        }

        applyBlurBackground();
    }

    protected void showGames(List<GameInfo> list) {
        dismissLoading();
        // An empty result hides the grid and header; only the all-games view shows the empty panel
        // and focuses its go-home button, so an empty category leaves the screen blank.
        if (null == list || list.isEmpty()) {
            gridView.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
            if (categoryId == 0) {
                emptyContainer.setVisibility(View.VISIBLE);
                goHomeButton.requestFocus();
            }
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (categoryId == 0) {
                gridView.setColumnWidth((int) getResources().getDimension(R.dimen.game_show_item_game_width_420px));
            } else {
                gridView.setColumnWidth((int) getResources().getDimension(R.dimen.game_show_item_category_width_480px));
                // Runs before the adapter is built, so newGameIds already reflects this load when
                // the adapter receives the activity.
                updateCategoryGameIds(list);
            }

            if (games == null) {
                games = new ArrayList<GameInfo>();
            }
            games.clear();
            games.addAll(list);

            gridView.setOnItemClickListener(new GamesShowItemClickListener(this));
            // A new adapter is built on every call, so indexes from updateGame refer to the latest
            // list.
            adapter = new GamesShowAdapter(this, this, games);
            boolean init = toolBar.initialized;
            gridView.setAdapter(adapter);
            gridView.requestFocus();
            gridView.setSelection(0);
        }
    }

    @Override
    protected ToolBarControlFragment createToolBarFragment() {
        return ToolBarControlFragment.newInstance();
    }

    @Override
    protected AdapterView<?> getAdapterView() {
        return gridView;
    }

    /**
     * Created in the constructor and removed from gridView's queue in onPause.
     */
    ShowRefreshRunnable scrollRunnable;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This local hides the field of the same name.
        int selectedPosition = gridView.getSelectedItemPosition();
        log.debug("dispatchKeyEvent " + KeyEvent.keyCodeToString(event.getKeyCode()));
        int num = gridView.getNumColumns();
        int count = 0;
        // count is the number of items in the last row. For 10 items in 4 columns it is 2
        // (positions 8 and 9); for 12 items it is a full row of 4 (positions 8 to 11).
        if (gridView.getCount() % num == 0) {
            count = num;
        } else {
            count = gridView.getCount() % num;
        }
        if (gridView.getCount() - count <= selectedPosition && selectedPosition < gridView.getCount()) {
            // A DOWN press on the last row fades in the bottom shadow, and the key is still passed
            // on below.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                log.debug("dispatchKeyEvent KEYCODE_DPAD_DOWN");
                Animation animationd = AnimationUtils.loadAnimation(this, R.anim.ko_alpha_out);
                shadowBottom.setVisibility(View.VISIBLE);
                shadowBottom.startAnimation(animationd);
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void updateBottomBar() {
        super.updateBottomBar();
    }

    @Override
    public void onBackPressed() {
        // Closes the loading dialog before leaving, so it does not outlive the activity.
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView.
        recycleBlurBitmap();
        setContentView(R.layout.ko_games_show_activity);
        // Both lists must exist before notifyGamePadResumed, because updateCategoryGameIds clears
        // them.
        categoryGameIds = new ArrayList<Integer>();
        newGameIds = new ArrayList<Integer>();
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        launchSource = getIntent().getIntExtra(PrefKeys.clickGameFromKey, 2);
        launchMode = getIntent().getIntExtra(PrefKeys.startGameFromKey, 1);
        // Registered before loading starts and removed in onDestroy.
        GameManager.getInstance().addDownloadListener(gameListener);
        GameListCache.getInstance().addListener(eventListener);
        clearBackground();
        notifyGamePadResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameManager.getInstance().removeDownloadListener(gameListener);
        GameListCache.getInstance().removeListener(eventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != gridView) {
            gridView.removeCallbacks(scrollRunnable);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.selectedPosition = savedInstanceState.getInt("currentSelectedItemPosition");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the inherited focusId is set, ShowFocusRunnable is posted 600 ms later.
        if (focusId != 0) {
            if (getWindow().getDecorView() != null) {
                new Handler().postDelayed(new ShowFocusRunnable(this), 600);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gridView != null) {
            // Stored under the key that onRestoreInstanceState reads back into selectedPosition.
            outState.putInt("currentSelectedItemPosition", gridView.getSelectedItemPosition());
        }
    }

}
