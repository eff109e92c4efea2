/*
 * Runs a level-mode battle-net match inside the emulator. onCreate reads the run type, fills the
 * player top bar and registers a listener with the battle-net manager, and startGame or the
 * listener's start callback launches the emulator game once the room is ready. A message handler
 * drives delayed work: a ping refresh every 3 seconds, leaving the room after a timeout or result,
 * and hiding the result panel. When a match ends, showGameResult either leaves at once or shows a
 * result panel whose buttons continue to the prepare screen or exit. Loading indicators are
 * toggled by small runnables posted to the UI thread.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.arc.Emulator;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.views.BNetLevelResultVeiw;
import cn.elreza.ko.tv.views.BNetPicPromptFlash;
import cn.elreza.ko.tv.views.BNetPlayerInfoView;
import cn.elreza.ko.tv.views.BNetPlayerStatus;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageAnimations;

public class FbaBNetLevelModeActivity extends cn.elreza.arc.FBAEmulatorActivity {

    static final Logger log4 = Logger.getLogger(FbaBNetLevelModeActivity.class);
    /**
     * Returned by getIEventHandler and set to null in onDestroy.
     */
    private LevelModeKeyHandler eventHandler; // 事件处理器
    private BNetEventListener gameListener;
    private BNetMessageHandler handler;
    private LevelModeRoomListener networkListener;
    public boolean gameStarted2; // 是否已开始游戏
    BNetLevelResultVeiw resultView; // 显示结果
    /**
     * Exit reason reported in onDestroy: 2 after onCreate, 0 when leaving through exitActivity or
     * a confirmed exit dialog, 1 after an error-driven continue timeout.
     */
    int exitType;
    BNetPicPromptFlash picPromptView;
    /**
     * Player who left, so updateTopBar3 shows that seat as waiting instead of the player.
     */
    PlayerInfo exitedPlayer;
    /**
     * Last result passed to showGameResult; when set, its current level is reported in onDestroy.
     */
    CoinInfo gameResult;
    /**
     * Keyed by role 1 to 4; refreshed from the manager on every result that does not leave at
     * once.
     */
    SparseArray<PlayerInfo> playerMap; // 玩家Map
    BNetPlayerInfoView playerInfoView;
    /**
     * Set once the picture prompt replaces the player info view; after that updatePingDisplay
     * stops writing signal values.
     */
    boolean hasPlayerExited = false;
    /**
     * Local player's role, 1 to 4, taken from the current game in updateTopBar3; while it is 0,
     * doEvent drops all input.
     */
    private int mySlot;
    ImageView effectImage;
    BNetPlayerStatus playerStatusView;
    /**
     * Makes the code 2 branch in OnErrorRunnable run only once for this activity.
     */
    boolean hasShownError;
    /**
     * While false, status codes 1 and 5 in OnErrorRunnable set exit type 1 and trigger the
     * continue timeout.
     */
    boolean isRetryAllowed;
    /**
     * True from onCreate until the emulator game is launched; the listener's onStart calls
     * runBattle3 only while it is set.
     */
    boolean pendingStart;

    public FbaBNetLevelModeActivity() {
        gameStarted2 = false;
    }

    /**
     * Reschedules itself: it removes any queued ping message before posting one 3 seconds later,
     * so only one refresh chain stays queued even when runBattle3 and the handler both call it.
     * Each role 1 to 4 writes its signal at index role minus 1, or -1 when the entry is null; for
     * example role 2 with ping 80 sets index 1 to 80. Roles outside 1..4 are ignored.
     */
    final void updatePingDisplay() {
        this.handler.removeMessages(3004);
        if (this.inputMode == 2) {
            SparseArray<PlayerInfo> playerMap = BattleNetManager.getInstance().getGamesById();
            if (playerMap != null) {
                for (int i = 0; i < playerMap.size(); i++) {
                    int role = playerMap.keyAt(i);
                    PlayerInfo itrInfo = playerMap.get(role);
                    if (itrInfo != null) {
                        int ping = Emulator.getUdpPing(itrInfo.id.getValue());
                        if (!hasPlayerExited && role > 0 && role <= 4) {
                            playerInfoView.setSignal(role - 1, ping);
                        }
                    } else {
                        if (!hasPlayerExited && role > 0 && role <= 4) {
                            playerInfoView.setSignal(role - 1, -1);
                        }
                    }
                }
            }
        }
        // Posted in every run type, so the chain keeps running until onDestroy clears the handler.
        this.handler.sendEmptyMessageDelayed(3004, 3*1000);
    }

    /**
     * Acts only in run type 2. It stops the ping chain, hides the result panel and the effect, and
     * shows the failed hint over a loading indicator. It then schedules leaving the room 2 seconds
     * later through message 3005.
     */
    final void onContinueTimeout() {
        log4.debug("waitingForContinueTimeout()");
        if (this.inputMode == 2) {
            this.handler.removeMessages(3004);
            // 8 is the value of View.GONE.
            this.resultView.setVisibility(8); // 结果显示隐藏
            ImageAnimations.stopEffect(this.effectImage); // 效果隐藏
            this.playerStatusView.hideAllSeats(); // 整体隐藏
            this.playerStatusView.setHintOrange(R.string.ko_bnet_result_failed);
            showLoading();
            this.handler.sendEmptyMessageDelayed(3005, 2*1000);
        }
    }

    /**
     * A null result is ignored. Report type 2 leaves the room at once. Type 0 shows the result
     * panel, hides it and leaves the room after 20 seconds, and requests ranking results for seats
     * 1 to 4. Any other type shows the panel and only hides it after 10 seconds.
     */
    void showGameResult(CoinInfo result) {
        if (result != null) {
            this.gameResult = result;
            int resultType = gameResult.reportType.getValue();
            int currentSlot = gameResult.currentLevel.getValue();
            log4.debug("GameResult:reportType " + resultType);
            log4.debug("GameResult:currentLevel " + currentSlot);
            if (2 == resultType) {
                leaveRoom();
            } else {
                this.playerMap = BattleNetManager.getInstance().getGamesById();
                final int max = 4;
                if (result.reportType.getValue() == 0) {
                    // Player ids in role order 1 to 4, with empty seats left at 0; for example
                    // players in roles 1 and 3 give [id1, 0, id3, 0]. The loop is skipped when the
                    // map is empty.
                    int[] playerIds = new int[max];
                    int size = playerMap.size();
                    int sizeArray = playerIds.length;
                    for (int i = 0; size > 0 && i < sizeArray; i++) {
                        PlayerInfo playerInfo = (PlayerInfo) playerMap.get(i + 1);
                        if (playerInfo != null) {
                            playerIds[i] = playerInfo.id.getValue();
                        }
                    }
                    resultView.setVisibility(View.VISIBLE);
                    String localPlayer = BnetManager.getInstance().getUserAccount();
                    PlayerInfo localPlayerInfo = BattleNetManager.getInstance().getCurrentGame();
                    if (playerMap != null) {
                        resultView.updateResult(result, playerMap, localPlayerInfo, localPlayer);
                    }
                    // Both messages use the same 20-second delay, so the panel is hidden and the
                    // room is left together.
                    this.handler.sendEmptyMessageDelayed(3006, 20*1000);
                    this.handler.sendEmptyMessageDelayed(3005, 20*1000);
                    // Results come back through the LevelModeRoomListener that onResume registers
                    // with the ranking manager.
                    RankingManager.getInstance().loadUsersResult(this, mGame.getGameId(), playerIds);
                } else {
                    resultView.setVisibility(View.VISIBLE);
                    String localPlayer = BnetManager.getInstance().getUserAccount();
                    PlayerInfo localPlayerInfo = BattleNetManager.getInstance().getCurrentGame();
                    if (playerMap != null) {
                        resultView.updateResult(result, playerMap, localPlayerInfo, localPlayer);
                    }
                    this.handler.sendEmptyMessageDelayed(3006, 10*1000);
                }
            }
        }
    }

    @Override
    public void openPreferences() {
        Intent intent = new Intent(this, cn.elreza.ko.tv.emu.FbaSettingActivity.class);
        this.startActivity(intent);
    }

    /**
     * In run type 2 with more than one visible game, asks for confirmation in
     * BattleNetExitActivity (request 501, battle type 2) and continues in onActivityResult.
     * Otherwise it shows the exit loading effect and requests exit at once with exit type 0.
     */
    @Override
    public void exitActivity() {
        if (this.inputMode == 2) {
            if (BattleNetManager.getInstance().getVisibleGames().size() > 1) {
                Intent intent = new Intent(this, cn.elreza.ko.tv.emu.bnet.BattleNetExitActivity.class);
                intent.putExtra(cn.elreza.ko.tv.misc.PrefKeys.battleTypeKey, 2);
                this.startActivityForResult(intent, 501);
            } else {
                showExitLoading2();
                exitType = 0;
                this.onExitRequestResult();
            }
        } else {
            showExitLoading2();
            exitType = 0;
            this.onExitRequestResult();
        }
    }

    /**
     * Calls startEngine on the manager before the base exitActivity; the timeout message, result
     * handling, prepare navigation and the missing-room case all leave through here.
     */
    protected void leaveRoom() {
        BattleNetManager.getInstance().startEngine();
        super.exitActivity();
    }

    final void leaveAfterResult() {
        this.leaveRoom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log4.debug("" + "onActivityResult " + resultCode);
        // Only an OK result whose confirm flag is true leads to exit; any other result leaves the
        // match running. data is read without a null check, so an OK result must carry an Intent.
        if (resultCode == RESULT_OK) {
            if (data.getBooleanExtra(cn.elreza.ko.tv.misc.PrefKeys.confirmExitKey, false)) {
                showLoading();
                exitType = 0;
                this.onExitRequestResult();
            }
        }
    }

    boolean dispatchResultKey(KeyEvent ke) {
        return resultView.dispatchKeyEvent(ke);
    }

    @Override
    public void hideLoading() {
        log4.debug("hideLoading() sub");
        runOnUiThread(new HideLoadingRunnable(this));
    }

    private void showExitLoading2() {
        log4.debug("showExitLoading() sub");
        runOnUiThread(new ExitLoadingRunnable(this));
    }

    /**
     * Called first in onCreate after the base setup, because later steps such as updateTopBar3 and
     * the loading runnables expect these views to be non-null.
     */
    private void initViews() {
        log4.debug("initUI()");
        this.effectImage = (android.widget.ImageView) findViewById(R.id.fba_bnet_iv_effect);
        this.playerInfoView = (BNetPlayerInfoView) findViewById(R.id.fba_bnet_bpi_players);

        this.resultView = (BNetLevelResultVeiw) findViewById(R.id.fba_bnet_lyt_result);
        this.picPromptView = (BNetPicPromptFlash) findViewById(R.id.fba_bnet_pf_me);
        this.playerStatusView = (BNetPlayerStatus) findViewById(R.id.fba_bnet_lyt_player_status);

        // 结果Click
        this.resultView.setBackClickListener(new ResultExitClickListener(this));
        this.resultView.setContinueClickListener(new ResultContinueClickListener(this));
    }

    /**
     * Starts the prepare screen with the same game, then calls leaveRoom.
     */
    final void goToPrepare() {
        // 跳转到Prepare
        Intent intent = new Intent();
        intent.putExtra(cn.elreza.ko.resource.ExtraKeys.KEY_GAME, super.mGame);
        intent.setClass(FbaBNetLevelModeActivity.this, BattleNetLevelModePrepareActivity.class);
        startActivity(intent);
        leaveRoom();
    }

    /**
     * 初始化玩家状态
     */
    private void initPlayerStatus2() {
        log4.debug("initPlayerStatus()");
        // Without room state the player sees a toast and the activity leaves at once.
        if (BattleNetManager.getInstance().getUserInfo() != null) {
            updateTopBar3();
        } else {
            ToastUtils.showResource(this, R.string.ko_bnet_room_or_player_unavailable);
            leaveRoom();
        }
    }

    /**
     * Fills the four seats of the player info view from the manager's role map. The local player
     * shows as "me", other players by name, and empty seats or the exited player's seat as
     * waiting. It also stores the local role in mySlot, which doEvent needs. Nothing changes when
     * the current player or the map is missing.
     */
    final void updateTopBar3() {
        log4.debug("updateTopBar()");
        PlayerInfo cur = BattleNetManager.getInstance().getCurrentGame();
        SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
        if (cur != null && players != null) {
            this.mySlot = cur.role.getValue();
            // With one player in run type 2, the room's role goes to onExtraData as P1 to P4; a
            // role outside 1..4 passes null.
            if (players.size() == 1 && this.inputMode == 2) {
                int index = BattleNetManager.getInstance().getGameRoom().role.getValue();
                String name = null;
                switch (index) {
                    case 1:
                        name = "P1";
                        break;
                    case 2:
                        name = "P2";
                        break;
                    case 3:
                        name = "P3";
                        break;
                    case 4:
                        name = "P4";
                        break;
                }
                onExtraData(name);
            }
            for (int i = 0; i < 4; i++) {
                PlayerInfo p = (PlayerInfo) players.get(i + 1);
                // Filled seats are indexed by role minus 1 and waiting seats by i; the two match
                // while a player's role equals its map key.
                if (p != null && !p.equals(exitedPlayer)) {
                    if (p.equals(cur)) {
                        this.playerInfoView.setPlayer(-1 + p.role.getValue(), getResources().getString(R.string.ko_bnet_player_me), true);
                        continue;
                    }
                    this.playerInfoView.setPlayer(-1 + p.role.getValue(), p.name, true);
                    continue;
                }
                this.playerInfoView.setPlayer(i, getString(R.string.ko_bnet_waiting_player), false);
            }
        }
    }

    /**
     * 从Intent读取运行模式
     */
    private void processIntent3() {
        log4.debug("processIntent()");
        // Defaults to run type 1 when the intent carries no run type.
        this.inputMode = getIntent().getIntExtra(ExtraKeys.KEY_GAME_RUN_TYPE, 1);
    }

    /**
     * True when either the loading effect or the result panel is on screen.
     */
    final boolean isBNetViewShown() {
        if (!this.effectImage.isShown() && !this.resultView.isShown()) {
            return false;
        }
        return true;
    }

    /**
     * Starts the ping chain, then acts only if the emulator game is not yet running. When the
     * manager is ready and the room and local player exist, it launches the emulator with the
     * room's start time, max players, 4 seats, the local role, the manager's number and the local
     * id, then clears pendingStart and sets gameStarted. When the manager is not ready, it
     * refreshes the top bar and keeps the loading effect running until the listener's onStart
     * calls this method again.
     */
    final void runBattle3() {
        log4.debug("runBattle()");
        updatePingDisplay();
        if (!this.gameStarted) {
            RoomState room = BattleNetManager.getInstance().getUserInfo();
            PlayerInfo local = BattleNetManager.getInstance().getCurrentGame();
            if (BattleNetManager.getInstance().isReady()) {
                log4.debug("runBattle() start game");
                if (room != null && local != null) {
                    hideLoading();
                    pendingStart = false;
                    ImageAnimations.stopEffect(this.effectImage);
                    Emulator.runGame(this.inputMode, room.startTime, room.maxPlayers, 4, local.role.getValue(), BattleNetManager.getInstance().getNumber(), local.id.getValue());
                    this.gameStarted = true;
                    showLoading();
                    return;
                }
                return;
            }
            log4.debug("runBattle() game not start");
            if (room != null && local != null) {
                updateTopBar3();
                ImageAnimations.playEffect(this.effectImage, 0, this);
                showLoading();
            }
        }
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.ko_emu_fba_bnet_kov_activity);
    }

    /**
     * Empty override, so the base pause behaviour does not run for this activity.
     */
    @Override
    protected void pauseIfNeeded() {
    }

    /**
     * Run type 2 defers to runBattle3, which may wait for the room. Run type 1 starts at once,
     * with the local role as fixed player, or with player 0 when there is no current game. Other
     * run types start nothing.
     */
    @Override
    protected void startGame() {
        log4.debug("resumeProcess() " + this.gameStarted);
        if (!this.gameStarted) {
            if (this.inputMode == 2) {
                log4.debug("resumeProcess() RUN_TYPE_MULTIPLE_UDP");
                this.runBattle3();
            } else {
                if (this.inputMode == 1) {
                    log4.debug("resumeProcess() RUN_TYPE_SINGLE_UDP");
                    PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
                    if (player != null) {
                        this.fixedPlayer = player.role.getValue();
                        Emulator.runGame(this.inputMode, 0, 0, 0, this.fixedPlayer, 0, 0);
                    } else {
                        Emulator.runGame(this.inputMode, 0, 0, 0, 0, 0, 0);
                    }
                    this.gameStarted = true;
                    this.pendingStart = false;
                }
            }
        }
    }

    /**
     * Value 0 goes to the base handling, value 1 posts the picture prompt for the current player,
     * and any other value is ignored.
     */
    @Override
    protected void onLoadFinished(int address) {
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        if (address == 0) {
            super.onLoadFinished(address);
        } else {
            if (address == 1) {
                runOnUiThread(new ShowPicPromptRunnable(this, player));
                return;
            }
        }
    }

    @Override
    protected void showLoadingScreen() {
    }

    @Override
    public void showLoading() {
        log4.debug("showLoading() sub");
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    /**
     * Each status message is handled on the UI thread by OnErrorRunnable, chosen by its code; the
     * message text is not used.
     */
    @Override
    protected void onStatusMessage(int address, String message) {
        runOnUiThread(new OnErrorRunnable(this, address));
    }

    @Override
    protected InputEventListener getIEventHandler() {
        return this.eventHandler;
    }

    /**
     * Order matters. processIntent3 sets the run type before initPlayerStatus2 reads it, and the
     * views are found before they are written. pendingStart is set before the listener is
     * registered, so an early onStart still calls runBattle3.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mySlot = 0;
        initViews(); // 初始化View
        processIntent3();
        initPlayerStatus2(); // 初始化玩家状态

        this.gameListener = new BNetEventListener(this);
        this.handler = new BNetMessageHandler(this);
        this.eventHandler = new LevelModeKeyHandler(this, mGame, 0); // 事件处理器
        this.pendingStart = true;
        this.isRetryAllowed = false;
        this.exitType = 2;
        showLoading();
        BattleNetManager.getInstance().addListener(this.gameListener);
    }

    /**
     * Removes all pending handler messages and the listener before reporting, so no delayed ping
     * or leave runs afterwards. It reports the exit type, plus the level reached when a result was
     * received.
     */
    @Override
    protected void onDestroy() {
        hideLoading(); // 隐藏loading
        this.eventHandler = null; // 事件处理器
        this.handler.removeCallbacksAndMessages(null);
        BattleNetManager.getInstance().removeListener(this.gameListener);
        if (super.mGame != null) {
            StatReporter.reportBattleWithU1(this, BnetManager.getInstance().getUserId(), super.mGame.getGameId(), 12, this.exitType);
        }
        if (this.gameResult != null) {
            StatReporter.reportExitLevel(this, this.gameResult.currentLevel.getValue());
        }
        super.onDestroy();
    }

    /**
     * Empty override, so the system back button does not run the default back handling; exiting
     * goes through exitActivity instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ranking listener is registered only between onResume and onPause, so ranking results
        // are delivered only while the activity is in the foreground.
        if (this.networkListener != null) {
            RankingManager.getInstance().removeUsersResultListener(this.networkListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once and reused on each resume, so the same instance can be removed again in
        // onPause.
        if (this.networkListener == null) {
            this.networkListener = new LevelModeRoomListener(this);
        }
        RankingManager.getInstance().addUsersResultListener(this.networkListener);
    }

    /**
     * Routes input to the local seat by replacing the incoming index with mySlot minus 1; for
     * example role 3 sends as player 2. Events are dropped while no role in 1..4 is known.
     */
    @Override
    public void doEvent(int action, int keyCode, int val) {
        if (this.mySlot > 0 && mySlot <= 4) {
            super.doEvent(-1 + this.mySlot, keyCode, val);
        }
    }
}
