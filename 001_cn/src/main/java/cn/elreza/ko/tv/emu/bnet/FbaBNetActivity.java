/*
 * Runs an FBA emulator game inside a battle-net room. It switches between single play (runType 1)
 * and two-player play (runType 2) as players join and leave, and it draws a top bar with names,
 * player icons and ping signal icons. In onCreate an FbaBNetBnetListener built with this activity
 * is registered with BattleNetManager, and onDestroy removes it. Delayed steps are queued on
 * timeoutHandler as messages 3000 to 3004 or as posted runnables. A joining challenger saves the
 * single-play state to slot 99. After a match the result view and continue timers are shown, and a
 * player leaving either restores slot 99 or returns to the menu.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.arc.Emulator;
import cn.elreza.arc.FBAEmulatorActivity;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerEntry;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.emu.FbaSettingActivity;
import cn.elreza.ko.tv.emu.GamePadListener;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.views.BNetPlayerStatus;
import cn.elreza.ko.tv.views.BNetResult;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageAnimations;

public class FbaBNetActivity extends FBAEmulatorActivity {

    static final Logger LOG = Logger.getLogger(FbaBNetActivity.class);
    /**
     * Indexed by seat: index 0 is player id 1 and index 1 is player id 2. updateTopBar uses the
     * coloured icon for an occupied seat and the gray one for a waiting seat.
     */
    private static final String[] playerIconFiles;
    private static final String[] grayPlayerIconFiles;

    static {
        playerIconFiles = new String[]{"vs_ico_p1.png", "vs_ico_p2.png"};
        grayPlayerIconFiles = new String[]{"vs_ico_p1_gray.png", "vs_ico_p2_gray.png"};
    }

    BNetPlayerStatus playerStatusView;
    BNetResult resultView;
    private ImageView textUpView;
    private ImageView textDownView;
    /**
     * 1 means single play and 2 means two-player play. It is read from the intent with default 1,
     * then changed by updateRunType, onChallengerComeIn and onPlayerLeave.
     */
    int runType;
    boolean continueClicked;
    /**
     * True while a single-play state saved in slot 99 waits to be restored. onPlayerLeave restores
     * it when set and otherwise returns to the menu.
     */
    private boolean restartPending;
    /**
     * Set in onCreate and cleared once runBattle or startGame launches the emulator.
     */
    boolean gameLaunchPending;
    /**
     * Required by readyToContinue. showResult clears it, so each new round waits for a fresh
     * start.
     */
    boolean hasReceivedStart;
    /**
     * Set by updateRunType when two-player play drops to one player. onChallengerComeIn clears it.
     * updateTopBar shows this entry's seat as waiting, and showResult picks its timers by whether
     * it is null.
     */
    PlayerInfo challenger;
    /*************************************************************
     * 监听器定义
     *************************************************************/
    private GamePadListener gamePadListener = new GamePadListener(this);
    private FbaBNetKeyHandler eventHandler;
    /**
     * Starts at 2 in onCreate, and returnToMenu sets it to 0. It is reported with the battle stats
     * in onDestroy.
     */
    int exitCode;
    /**
     * Makes exitActivity a two-step exit in two-player play. onResume resets it.
     */
    private boolean exitPrompted;
    boolean waitingForJoin;
    RelativeLayout challengerLayout;
    ImageView effectView;
    private FbaBNetBnetListener matchListener;
    /**
     * Created in onCreate. It carries the delayed messages 3000 to 3004 and the posted runnables,
     * and onDestroy drops them all.
     */
    FbaBNetHandler timeoutHandler;
    private ImageView[] pingViews;
    private TextView[] nameViews;
    private ImageView[] iconViews;
    boolean resultFailed;

    final void readyToContinue() {
        LOG.debug("readyToContinue() mIsContinueClicked " + continueClicked +
                " Emulator.ispaused() " + Emulator.ispaused() + " mHasReceivedStartCB " + hasReceivedStart);
        // All three conditions must hold: continue was chosen, the emulator reports paused (1),
        // and a start has arrived. Otherwise nothing happens and a later call can try again.
        if (continueClicked && Emulator.ispaused() == 1 && hasReceivedStart) {
            // The flag is cleared before the room check, so one click starts this sequence at most
            // once, even when the room or player is missing.
            continueClicked = false;
            RoomState room = BattleNetManager.getInstance().getUserInfo();
            PlayerInfo me = BattleNetManager.getInstance().getCurrentGame();
            if (room == null || me == null) {
                return;
            }
            updateTopBar();
            ImageAnimations.playEffect(effectView, 0, this);
            showLoading();
            playerStatusView.refreshStatus();
            playerStatusView.setHintYellow(R.string.ko_bnet_ready_to_battle);

            // After 2 seconds FbaBNetFinishLoadingRunnable runs. readyToBattle follows the same
            // steps but posts a reset runnable after 5 seconds instead.
            this.timeoutHandler.postDelayed(new FbaBNetFinishLoadingRunnable(this), 2000);
        }
    }

    private void showComeInAnimation() {
        challengerLayout.setVisibility(View.VISIBLE);
        ImageAnimations.playEffect(effectView, 0, this);
        // The two banner images slide in from opposite sides over 1000 ms while the effect plays.
        ImageAnimations.slideInRight(textUpView, 1000, null);
        ImageAnimations.slideInLeft(textDownView, 1000, null);
    }

    private void hideComeInAnimation() {
        ImageAnimations.stopEffect(effectView);
        ImageAnimations.slideOutRight(textUpView, 500, (Animation.AnimationListener) null);
        // Only the lower banner gets a listener, so the end of its 500 ms slide-out is the single
        // hook after the intro hides.
        ImageAnimations.slideOutLeft(textDownView, 500, new FbaBNetFadeOutListener(this));
    }

    final void runBattle() {
        LOG.debug("runBattle()");
        // Pings are refreshed on every call, even when the game already runs. This also
        // reschedules the periodic 3004 refresh.
        updatePingIndicators();
        if (gameStarted) {
            return;
        }
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo me = BattleNetManager.getInstance().getCurrentGame();
        // When ready, the emulator starts with the room's start time and maxPlayers, 2, this
        // player's role, the manager's number and this player's id. When not ready, only the
        // waiting overlay is refreshed and a later call retries.
        if (BattleNetManager.getInstance().isReady()) {
            LOG.debug("runBattle() start game");
            if (room != null && me != null) {
                hideLoading();

                gameLaunchPending = false;
                ImageAnimations.stopEffect(effectView);
                Emulator.runGame(runType, room.startTime, room.maxPlayers, 2, me.role.getValue(), BattleNetManager.getInstance().getNumber(), me.id.getValue());
                // Setting gameStarted makes the early return above block a second launch until
                // onChallengerComeIn clears it.
                gameStarted = true;
                showLoading();
            }
        } else {
            LOG.debug("runBattle() game not start");
            if (room != null && me != null) {
                updateTopBar();
                ImageAnimations.playEffect(effectView, 0, this);
                showLoading();
                playerStatusView.refreshStatus();
                playerStatusView.setHintYellow(R.string.ko_bnet_ready_to_battle);

            }
        }
    }

    final void showResult() {
        LOG.debug("showResult()");
        // Results are handled only in two-player play. In single play this method does nothing.
        if (runType == 2) {
            hasReceivedStart = false;
            playerStatusView.setVisibility(View.GONE);
            // The round counts as failed if any entry in the settings player map has status 4.
            if (isAllPlayersPresent()) {
                // 显示结算界面
                ImageAnimations.playEffect(effectView, 1, this);
                resultView.setVisibility(View.VISIBLE);
                resultView.requestFocus();
                resultView.updateResults(mGame.getGameId());
                // With no challenger, 3001 is sent after 3 s and 3002 after 20 s. With a
                // challenger, any pending 3002 and 3003 are dropped and only 3002 is sent, after 5
                // s.
                if (challenger == null) {
                    this.timeoutHandler.sendEmptyMessageDelayed(3001, 3 * 1000);
                    this.timeoutHandler.sendEmptyMessageDelayed(3002, 20 * 1000);
                } else {
                    this.timeoutHandler.removeMessages(3002);
                    this.timeoutHandler.removeMessages(3003);
                    this.timeoutHandler.sendEmptyMessageDelayed(3002, 5 * 1000);
                }
            } else {
                // On failure all result timers are dropped, the failure hint is shown, and
                // FbaBNetExitRunnable runs 2 s later.
                this.timeoutHandler.removeMessages(3001);
                this.timeoutHandler.removeMessages(3002);
                this.timeoutHandler.removeMessages(3003);

                resultView.setVisibility(View.GONE);
                showLoading();
                playerStatusView.hideAllSeats();
                playerStatusView.setHintOrange(R.string.ko_bnet_result_failed);
                resultFailed = true;
                this.timeoutHandler.postDelayed(new FbaBNetExitRunnable(this), 2000);
            }
            // Runs in both the success and failure branches of two-player play.
            Emulator.clearBattleActive();
        }
    }

    private boolean isAllPlayersPresent() {
        // Starts true, so null settings or an empty map count as all present. The loop stops at
        // the first status-4 entry.
        boolean ret = true;
        CoinInfo room = BattleNetManager.getInstance().getSettings();
        if (room != null) {
            SparseArray<PlayerEntry> players = room.getPlayerMap();
            for (int i = 0; i < players.size(); i++) {
                PlayerEntry player = players.valueAt(i);
                if (player.status.getValue() == 4) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    final void updatePingIndicators() {
        // Any queued 3004 is removed first and one is re-sent at the end, so repeated calls never
        // stack refreshes. The 3 s cycle continues in both run types.
        this.timeoutHandler.removeMessages(3004);
        if (runType == 2) {
            SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
            if (players != null) {
                for (int i = 0; i < players.size(); i++) {
                    int id = players.keyAt(i);
                    // Each entry is looked up again by its key. A null value hides that seat's
                    // ping icon instead of showing one.
                    PlayerInfo player = players.get(id);
                    if (player != null) {
                        int ping = Emulator.getUdpPing(player.id.getValue());
                        // Only ids 1 and 2 have ping views; id - 1 puts id 1 at index 0 and id 2
                        // at index 1.
                        if (id <= 0 || id > 2) {
                            continue;
                        }
                        String path = ResourceLoader.getUriString(signalIconFile(ping));
                        ImageLoader.getInstance().displayImage(path, pingViews[id - 1], 0);
                        pingViews[id - 1].setVisibility(View.VISIBLE);
                    } else {
                        if (id <= 0 || id > 2) {
                            continue;
                        }
                        pingViews[id - 1].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        this.timeoutHandler.sendEmptyMessageDelayed(3004, (long) 3000);
    }

    final boolean isViewShowing() {
        boolean ret = false;
        if (playerStatusView.isShown()) {
            ret = true;
        } else if (resultView.isShown()) {
            ret = true;
        } else if (effectView.isShown()) {
            ret = true;
        }
        return ret;
    }

    void onChallengerComeIn(PlayerInfo challenger) {
        LOG.info("challengerComeIn()");
        timeoutHandler.removeMessages(3001);
        this.timeoutHandler.removeMessages(3002);
        this.timeoutHandler.removeMessages(3003);
        ImageAnimations.stopEffect(effectView);

        resultView.setVisibility(View.GONE);
        playerStatusView.setVisibility(View.GONE);
        continueClicked = false;
        this.challenger = null;
        waitingForJoin = false;
        runType = 2;

        showComeInAnimation();
        // A save to slot 99 happens only when no restore is pending and the emulator is not
        // paused. For example, a second challenger arriving while a save is pending clears the
        // flag, so a later leave returns to the menu instead of restoring.
        if (restartPending || Emulator.ispaused() != 0) {
            restartPending = false;
        } else {
            restartPending = true;
            saveState(99);
        }
        // Cleared so that startGame and runBattle can launch the two-player game. After 2 s
        // message 3000 is sent.
        gameStarted = false;
        this.timeoutHandler.sendEmptyMessageDelayed(3000, 2000);
    }

    private boolean handleKeyEvent(KeyEvent event) {
        return true;
    }

    private String signalIconFile(int ping) {
        String ret;
        // Bands are 75 wide. For example, ping 100 falls in 75..149 and gives signal_4, and 300 or
        // more gives signal_1. Zero or negative pings also give signal_1.
        if (ping > 0 && ping < 75) {
            ret = "vs_ico_signal_5.png";
        } else if (ping >= 75 && ping < 150) {
            ret = "vs_ico_signal_4.png";
        } else if (ping >= 150 && ping < 225) {
            ret = "vs_ico_signal_3.png";
        } else if (ping >= 225 && ping < 300) {
            ret = "vs_ico_signal_2.png";
        } else {
            ret = "vs_ico_signal_1.png";
        }
        return ret;
    }

    final void returnToMenu() {
        // 0 marks a menu exit for the report in onDestroy. The manager's engine is started again
        // before the base class exits.
        exitCode = 0;
        BattleNetManager.getInstance().startEngine();
        super.exitActivity();
    }

    private void processIntent() {
        LOG.debug("processIntent()");
        // Defaults to 1, single play, when the extra is absent.
        runType = getIntent().getIntExtra(ExtraKeys.KEY_GAME_RUN_TYPE, 1);
    }

    private void initViews() {
        LOG.debug("initUI()");
        // 玩家ping
        pingViews = new ImageView[2];
        // Both seats start with the full-signal icon and the gray player icons, until
        // updatePingIndicators and updateTopBar fill in real values.
        pingViews[0] = (ImageView) findViewById(R.id.fba_bnet_iv_p1_ping);
        String imagePath = ResourceLoader.getUriString("vs_ico_signal_5.png");
        ImageLoader.getInstance().displayImage(imagePath, pingViews[0], 0);
        pingViews[1] = (ImageView) findViewById(R.id.fba_bnet_iv_p2_ping);
        ImageLoader.getInstance().displayImage(imagePath, pingViews[1], 0);

        // 玩家名字
        nameViews = new TextView[2];
        nameViews[0] = (TextView) findViewById(R.id.fba_bnet_iv_p1_name);
        nameViews[1] = (TextView) findViewById(R.id.fba_bnet_iv_p2_name);
        // 玩家图标
        iconViews = new ImageView[2];
        iconViews[0] = (ImageView) findViewById(R.id.fba_bnet_iv_p1_icon);
        imagePath = ResourceLoader.getUriString("vs_ico_p1_gray.png");
        ImageLoader.getInstance().displayImage(imagePath, iconViews[0], 0);
        iconViews[1] = (ImageView) findViewById(R.id.fba_bnet_iv_p2_icon);
        imagePath = ResourceLoader.getUriString("vs_ico_p2_gray.png");
        ImageLoader.getInstance().displayImage(imagePath, iconViews[1], 0);
        // 挑战者来了动画
        challengerLayout = (RelativeLayout) findViewById(R.id.fba_bnet_lyt_challenger_come_in);
        effectView = (ImageView) findViewById(R.id.fba_bnet_iv_effect);
        textUpView = (ImageView) findViewById(R.id.fba_bnet_iv_challenger_come_in_text_up);
        imagePath = ResourceLoader.getUriString("vs_pic_text_join_1.png");
        ImageLoader.getInstance().displayImage(imagePath, textUpView, 0);
        textDownView = (ImageView) findViewById(R.id.fba_bnet_iv_challenger_come_in_text_down);
        imagePath = ResourceLoader.getUriString("vs_pic_text_join_2.png");
        ImageLoader.getInstance().displayImage(imagePath, textDownView, 0);
        playerStatusView = (BNetPlayerStatus) this.findViewById(R.id.fba_bnet_lyt_player_status);
        resultView = (BNetResult) this.findViewById(R.id.fba_bnet_lyt_result);
        // The result view's back and continue buttons report to listeners built with this
        // activity.
        resultView.setBackClickListener(new FbaBackClickListener(this));
        resultView.setContinueClickListener(new ContinueClickListener(this));
    }

    private void checkPlayerStatus() {
        LOG.debug("initPlayerStatus()");
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        if (room == null) {
            // Without room info the screen shows a toast, restarts the engine and finishes. finish
            // only schedules closing, so onCreate still runs the rest of its setup.
            ToastUtils.showResource(this, R.string.ko_bnet_room_or_player_unavailable);
            BattleNetManager.getInstance().startEngine();
            finish();
            return;
        }
        // Called from onCreate before processIntent, so runType is still 0 here. The runType 1
        // filter in updateTopBar then does not apply.
        updateTopBar();
    }

    private void updateRunType() {
        SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
        boolean isGaming = BattleNetManager.getInstance().isGaming();
        if (players != null) {
            // Single play becomes two-player play when two players are listed and the manager is
            // not gaming. Two-player play falls back to single play when fewer than two remain.
            if (runType == 1 && players.size() == 2 && !isGaming) {
                // 有人加入，开始多人对战
                runType = 2;
            } else if (runType == 2 && players.size() < 2) {
                // 只剩一人，开始单人游戏
                runType = 1;
                // The entry returned by getGameRoom is kept as challenger, so updateTopBar shows
                // its seat as waiting.
                challenger = BattleNetManager.getInstance().getGameRoom();
                updateTopBar();
                showLoading();
                playerStatusView.hideAllSeats();
                playerStatusView.setHintYellow(R.string.ko_bnet_match_ready_to_single_play);
            }
        }
    }

    final void updateTopBar() {
        LOG.debug("updateTopBar()");
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
        if (players != null) {
            // Seat i shows player id i+1. In single play, any player other than this one is
            // treated as absent. Example: runType 1 with ids 1 (me) and 2 gives seat 0 the "me"
            // label with a coloured icon, and seat 1 "waiting" with a gray icon.
            for (int i = 0; i < 2; i++) {
                PlayerInfo p = players.get(i + 1);
                if (runType == 1 && p != null && !p.equals(player)) {
                    p = null;
                }
                // A player equal to challenger is also drawn as waiting, even when present in the
                // map.
                if (p != null && !p.equals(challenger)) {
                    if (p.equals(player)) {
                        // 我
                        nameViews[i].setText(getString(R.string.ko_bnet_player_me));
                    } else {
                        // 其他人
                        nameViews[i].setText(p.name);
                    }
                    String path = ResourceLoader.getUriString(playerIconFiles[i]);
                    ImageLoader.getInstance().displayImage(path, iconViews[i], 0);
                } else {
                    // 等待
                    nameViews[i].setText(getString(R.string.ko_bnet_waiting_player));
                    String path = ResourceLoader.getUriString(grayPlayerIconFiles[i]);
                    ImageLoader.getInstance().displayImage(path, iconViews[i], 0);
                }
            }
        }
    }

    final void readyToBattle() {
        LOG.debug("readyToBattle()");
        hideComeInAnimation();
        // The restart runs before the room check, so it happens even when the method then returns
        // early.
        Emulator.restart(2);
        // 获取当前游戏房间
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo me = BattleNetManager.getInstance().getCurrentGame();
        if (room == null || me == null) {
            return;
        }
        updateTopBar();
        ImageAnimations.playEffect(effectView, 0, this);
        showLoading();
        playerStatusView.refreshStatus();
        playerStatusView.setHintYellow(R.string.ko_bnet_ready_to_battle);

        this.timeoutHandler.postDelayed(new FbaBNetResetRunnable(this), 5000);
    }

    final void waitingForContinue() {
        LOG.debug("waitingForContinue()");
        // Replaces any pending continue timeout with a fresh 20 s one, then hides the result and
        // stops the engine while waiting.
        this.timeoutHandler.removeMessages(3002);
        this.timeoutHandler.sendEmptyMessageDelayed(3002, 20 * 1000);
        ImageAnimations.stopEffect(effectView);

        resultView.setVisibility(View.GONE);
        showLoading();
        playerStatusView.hideAllSeats();
        playerStatusView.setHintYellow(R.string.ko_bnet_waiting_for_continue);
        BattleNetManager.getInstance().stopEngine();
    }

    /**
     * Cancels the pending continue timeout (message 3002); waitingForContinue arms it again.
     */
    final void cancelTimeout() {
        this.timeoutHandler.removeMessages(3002);
    }

    /**
     * Shows the battle again once the continue countdown is over: the emulator, paused since the
     * result, resumes.
     */
    final void showBattleView() {
        resumeGame2();
    }

    boolean dispatchResultKey(KeyEvent ke) {
        // Returns the result view's own handled flag for the key.
        return resultView.dispatchKeyEvent(ke);
    }

    final void onContinueTimeout() {
        // Both this method and onPlayerLeave lock on the activity, so the two never run at the
        // same time.
        synchronized (this) {
            LOG.debug("waitingForContinueTimeout()");
            if (runType == 2) {
                this.timeoutHandler.removeMessages(3001);
                this.timeoutHandler.removeMessages(3002);
                this.timeoutHandler.removeMessages(3003);
                resultView.setVisibility(View.GONE);
                ImageAnimations.stopEffect(effectView);

                playerStatusView.hideAllSeats();
                playerStatusView.setHintOrange(R.string.ko_bnet_waiting_for_continue_timeout);
                showLoading();
                // Only two-player play reacts. All result timers are cleared, the timeout hint is
                // shown, and 3003 is sent after 2 s.
                this.timeoutHandler.sendEmptyMessageDelayed(3003, 2000);
            }
        }
    }

    final void onPlayerLeave() {
        synchronized (this) {
            LOG.debug("onPlayerLeave() " + restartPending);
            hideLoading();
            if (runType == 2) {
                // With a saved slot, the game drops to single play: the emulator runs alone, slot
                // 99 is loaded and play resumes. Without one, the player is sent to the menu. In
                // single play this method only hides loading.
                if (restartPending) {
                    runType = 1;
                    Emulator.runGame(runType, 0, 0, 0, 0, 0, 0);
                    gameStarted = true;

                    loadState(99);
                    restartPending = false;
                    resumeGame2();
                    if (BattleNetManager.getInstance().getUserInfo() != null) {
                        updateTopBar();
                    }
                } else {
                    returnToMenu();
                }
            }
        }
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.ko_emu_fba_bnet_activity);
    }

    @Override
    protected void startGame() {
        LOG.debug("resumeProcess() " + gameStarted);
        // updateRunType runs first, so the branch below uses the current player count. Once
        // gameStarted is set, later calls change only the run type.
        updateRunType();
        if (!gameStarted) {
            if (runType == 2) {
                LOG.debug("resumeProcess() RUN_TYPE_MULTIPLE_UDP");
                runBattle();
            } else if (runType == 1) {
                LOG.debug("resumeProcess() RUN_TYPE_SINGLE_UDP");
                Emulator.runGame(runType, 0, 0, 0, 0, 0, 0);
                gameStarted = true;
                gameLaunchPending = false;
            }
        }

    }

    @Override
    protected void pauseIfNeeded() {

    }

    @Override
    protected void showLoadingScreen() {
    }

    @Override
    protected void onStatusMessage(final int state, final String message) {
        // Switches to the UI thread and passes only the state; the message text is not used.
        runOnUiThread(new FbaBNetErrorRunnable(this, state));
    }

    @Override
    protected InputEventListener getIEventHandler() {
        return eventHandler;
    }

    @Override
    protected GamePadListener getOnGamePadChangeListener() {
        return gamePadListener;
    }

    @Override
    public void hideLoading() {
        LOG.debug("hideLoading() sub");
        runOnUiThread(new FbaBNetReleaseRunnable(this));
        LOG.debug("hideLoading() " + playerStatusView.getVisibility() + " isloading " +playerStatusView.isLoading());
    }

    @Override
    public void openPreferences() {
        startActivity(new Intent(this, FbaSettingActivity.class));
    }

    @Override
    public void exitActivity() {
        // In two-player play the first call opens BattleNetExitActivity with request code 501, and
        // a second call exits. Single play exits at once.
        if (runType == 2) {
            if (!exitPrompted) {
                exitPrompted = true;
                startActivityForResult(new Intent(this, BattleNetExitActivity.class), 501);
            } else {
                exitPrompted = false;
                returnToMenu();
            }
        } else {
            returnToMenu();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the room is checked before the intent is read. The handler and flags
        // exist before showLoading uses runType and before the listener is registered last.
        super.onCreate(savedInstanceState);
        initViews();
        checkPlayerStatus();
        processIntent();
        matchListener = new FbaBNetBnetListener(this);
        timeoutHandler = new FbaBNetHandler(this);
        continueClicked = false;
        restartPending = false;
        exitPrompted = false;
        gameLaunchPending = true;
        waitingForJoin = false;
        hasReceivedStart = false;
        eventHandler = new FbaBNetKeyHandler(this, mGame, 0);
        challenger = null;
        // Stays 2 unless returnToMenu sets 0 before destruction.
        exitCode = 2;
        resultFailed = false;
        showLoading();
        BattleNetManager.getInstance().addListener(matchListener);
    }

    @Override
    protected void onDestroy() {
        eventHandler = null;
        gamePadListener = null;
        restartPending = false;
        continueClicked = false;
        // Passing null drops every pending message and runnable, so none of them runs after
        // destruction.
        this.timeoutHandler.removeCallbacksAndMessages(null);

        BattleNetManager.getInstance().removeListener(matchListener);
        // 上报战斗结束
        if (mGame != null) {
            int playerId = BnetManager.getInstance().getUserId();
            int gameId = mGame.getGameId();
            // Reports this user's id, the game id, 12 and the exit code for the finished battle.
            StatReporter.reportBattleWithU1(this, playerId, gameId, 12, exitCode);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that each return to this screen needs a fresh two-step exit in two-player play.
        exitPrompted = false;
    }

    @Override
    public void showLoading() {
        LOG.debug("showLoading() sub");
        ImageAnimations.playEffect(effectView, 0, this);
        playerStatusView.setVisibility(View.VISIBLE);
        // The status view's loading style follows the mode: true only in two-player play.
        playerStatusView.setLoading(runType == 2);
    }

    @Override
    protected void showLoading(DialogInterface.OnCancelListener listener) {
        // The cancel listener is ignored, and the plain overlay is shown instead.
        this.showLoading();
    }
}
