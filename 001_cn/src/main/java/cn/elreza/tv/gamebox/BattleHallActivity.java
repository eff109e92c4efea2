/*
 * Shows the network battle hall for one game. startActivity2 checks the session and user id,
 * starts the activity with the GameInfo extra and blocks relaunch through a static flag. onCreate
 * takes the game from saved state or the intent and builds the per-game pager and broadcast area.
 * onResume registers the bnet listener and then either enters the lobby or starts the music and
 * posts timed handler messages, while onPause removes the listener and stops the player.
 * ActionCallback objects registered through addListener are notified by readBlurBackgroundExtra.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.v4.views.ViewPager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.BattleHallHelper;
import cn.elreza.ko.tv.misc.OfficialNoticeManager;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.support.v4.views.CirclePageIndicator;
import cn.elreza.ko.tv.views.PartOfPictureImageView;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络对战大厅。
 */
public class BattleHallActivity extends KoCoreBaseActivity {

    static final Logger LOG = Logger.getLogger(BattleHallActivity.class, true);

    /**
     * 大厅背景的ImageView。
     */
    private PartOfPictureImageView backgroundView;

    /**
     * 滚动广播布局。
     */
    ViewGroup broadcastLayout;

    /**
     * 当前游戏。
     */
    private GameInfo game;

    /**
     * 自定义的ViewPager。
     */
    private ViewPager viewPager;

    /**
     * 网络大厅回调。
     */
    private BattleHallListener bnetListener = new BattleHallListener(this);


    /**
     * 回调列表
     */
    List<ActionCallback> listeners = new ArrayList<ActionCallback>();

    /**
     * Handler用于接收和分发消息。
     */
    public BattleHallHandler handler = new BattleHallHandler(this);
    /**
     * Static across instances. It is set after a successful launch and cleared in onDestroy, so
     * startActivity2 calls are ignored until the running hall is destroyed.
     */
    private static boolean hasLaunched = false;

    /**
     * 官方广播控制器。
     */
    private OfficialNoticeManager broadcastController;

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    /**
     * Plays the game's background music from a raw resource chosen by game id. onResume calls it
     * when the user is already online.
     */
    final void clearBackground() {
        Uri uri = ResourceLoader.getUri("raw", BattleHallHelper.getBgMusic(game.getGameId()));
        MusicPlayer.getInstance().play2(this, uri, true);
    }

    /**
     * 开启窗口硬件加速。
     */
    private void hideSystemUi() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Builds the hall layout for the game id. The pager adapter gets getHallPageCount pages, and
     * the indicator starts on page 0 and forwards page changes to the adapter. The broadcast
     * controller is created only once, with refresh disabled before start.
     */
    private void initViews() {
        int gameId = game.getGameId();
        setContentView(BattleHallHelper.createHallView(this, gameId));
        viewPager = (ViewPager) this.findViewById(R.id.battle_hall_viewpager);
        CirclePageIndicator vpIndicator = (CirclePageIndicator) this.findViewById(R.id.battle_hall_indicator);
        GameHallPagerAdapter vpAdapter = new GameHallPagerAdapter(this, getFragmentManager(), game.getGameId(),
                BattleHallHelper.getHallPageCount(gameId));
        viewPager.setAdapter(vpAdapter);
        vpIndicator.setViewPager(viewPager, 0);
        vpIndicator.setOnPageChangeListener(vpAdapter);
        backgroundView = (PartOfPictureImageView) findViewById(R.id.battle_hall_bg);
        broadcastLayout = (ViewGroup) findViewById(R.id.battle_hall_broadcast_layout);
        if (broadcastController == null) {
            broadcastController = new OfficialNoticeManager(this, getFragmentManager(), R.id.battle_hall_broadcast_layout);
            broadcastController.disableRefresh();
            broadcastController.start();
            broadcastController.setListener(new BattleHallVisibilityListener(this));
        }
    }

    /**
     * When no game was loaded, it shows a toast and a loading dialog and posts message 260 after
     * 2000 ms.
     */
    private void ensureGameLoaded() {
        if (game == null) {
            ToastUtils.showResource(this, R.string.ko_enter_game_lobby_failed);
            this.showLoadingDialog();
            handler.sendEmptyMessageDelayed(260, 2000L);
        }
    }

    private void releaseBackground() {
        backgroundView = null;
    }

    /**
     * 取消Activity延后处理消息。
     */
    private void cancelPendingMessages() {
        // A null token removes every pending callback and message from the handler.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Launches only when the session id is non-empty and the user id is non-zero. hasLaunched is
     * set last, so a failed check leaves later calls free to retry.
     */
    public static void startActivity2(KoCoreBaseActivity activity, GameInfo game) {
        if (hasLaunched || activity == null) {
            return;
        }
        // 验证登录
        BnetManager bnetManager = BnetManager.getInstance();
        String sessionId = bnetManager.getSessionId();
        int userId = bnetManager.getUserId();
        if (sessionId == null || sessionId.length() == 0 || userId == 0) {
            ToastUtils.showResource(activity, R.string.ko_user_manager_get_user_info_failed);
            return;
        }
        // 启动
        Intent intent = new Intent();
        intent.setClass(activity, BattleHallActivity.class);
        intent.putExtra(PrefKeys.baseKeyOne, game);
        activity.startActivity(intent);
        StatReporter.reportBattle(activity,
                BnetManager.getInstance().getUserId(),
                game.getGameId(),
                1);
        hasLaunched = true;
    }

    /**
     * Each failed check returns early and leaves game unchanged.
     */
    private void loadGameFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        Object object = bundle.getSerializable(PrefKeys.baseKeyOne);
        if (object == null || !(object instanceof GameInfo)) {
            return;
        }
        game = (GameInfo) bundle.getSerializable(PrefKeys.baseKeyOne);
    }

    /**
     * Reads the "game" key written by onSaveInstanceState.
     */
    private void restoreGameFromBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("game")) {
            Object object = bundle.get("game");
            if (object != null && (object instanceof GameInfo)) {
                game = (GameInfo) bundle.getSerializable("game");
            }
        }
    }

    public GameInfo notifyGamePadResumed() {
        return game;
    }

    /**
     * Calls onSuccess on every registered callback in the order they were added.
     */
    void readBlurBackgroundExtra() {
        if (listeners != null) {
            for (ActionCallback listener : listeners) {
                listener.onSuccess();
            }
        }
    }

    public void recycleBlurBitmap() {
        super.focusManager.hideFloatFocusView();
    }

    public boolean addListener(ActionCallback listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(ActionCallback listener) {
        return listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent. The hardware acceleration flag is set
        // before initViews creates the content view.
        LOG.info("onCreate()");
        // 调用父类
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreGameFromBundle(savedInstanceState);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                loadGameFromIntent(intent);
            }
        }
        hideSystemUi();
        initViews();
        showLoading(false);
    }

    @Override
    protected void onDestroy() {
        LOG.info("onDestroy()");
        super.onDestroy();
        releaseBackground();
        hasLaunched = false;
        dismissLoading();
        BattleNetManager.getInstance().resumeEngine();
        ImageLoader.getInstance().clearMemoryCache();
        if (broadcastController != null) {
            broadcastController.release();
            broadcastController = null;
        }
    }

    @Override
    protected void onPause() {
        LOG.info("onPause()");
        super.onPause();
        backgroundView.stopScroll();
        // 移除BNET回调
        BattleNetManager bnet = BattleNetManager.getInstance();
        bnet.removeListener(bnetListener);
        // 停止并释放播放器
        MusicPlayer player = MusicPlayer.getInstance();
        player.stop2();
        player.release();
        if (broadcastController != null) {
            broadcastController.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LOG.info("onResume()");
        super.onResume();

        backgroundView.startScroll();

        // 检查Intent数据是否完好
        ensureGameLoaded();

        BattleNetManager bnet = BattleNetManager.getInstance();
        BnetManager bnetManager = BnetManager.getInstance();
        // 注册网络大厅监听
        bnet.addListener(bnetListener);
        // 登录是否有错误
        if (bnetManager.isLoggedIn()) {
            if (!bnet.isOnline()) {
                // 进入对战大厅
                BattleNetManager.getInstance().enterGameLobby(this, game.getGameId());

                // Message 259 is posted after 15000 ms, and onStop removes it if the screen stops
                // first.
                handler.sendEmptyMessageDelayed(259, 15000L);
            } else {
                // Already online: music starts, message 1 is sent at once and message 258 follows
                // after 3000 ms.
                clearBackground();
                handler.sendEmptyMessage(1);
                showLoading(false);
                handler.sendEmptyMessageDelayed(258, 3000L);
            }
        } else {
            // Not logged in: message 260 is sent immediately.
            handler.sendEmptyMessage(260);
        }

        if (broadcastController != null) {
            broadcastController.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stored under "game" so that restoreGameFromBundle finds it after re-creation.
            outState.putSerializable("game", game);
        }
        LOG.info("onSaveInstanceState() bundle = " + outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the game's background image on every start, after the view was built in
        // onCreate.
        backgroundView.loadBitmap(BattleHallHelper.getBgImage(game.getGameId()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelPendingMessages();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LOG.info("onTrimMemory() level = " + level);
    }
}
