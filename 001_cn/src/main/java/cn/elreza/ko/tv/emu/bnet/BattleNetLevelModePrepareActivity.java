/*
 * Runs the waiting room for a level-mode battle-net match and launches the FBA level-mode emulator
 * when play starts. onCreate resolves the game, then builds the listener, handler and seat click
 * listener before binding the views. Each onResume registers the listener and calls
 * applyBlurBackground. The package-private methods, such as hideSystemUi, refreshPlayers and
 * onPlayerExit, can be reached from the helper objects that are built with this activity. They
 * read room and player state from BattleNetManager and draw it into four seat views, each indexed
 * by player role minus one.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.UserStats;
import cn.elreza.ko.tv.dialog.PromptDialog;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.views.BNetPlayerItem;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.widget.image.ImageAnimations;

import java.io.File;

public class BattleNetLevelModePrepareActivity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(BattleNetLevelModePrepareActivity.class);
    long elapsedTime;
    PrepareActivityHandler handler;
    GameInfo game;
    /**
     * Set in onCreate and cleared by the first hideSystemUi that reads it. As a result, a
     * non-owner's focus moves to the change-room button only on that first entry, while the
     * owner's focus goes to the start button every time.
     */
    private boolean pendingFocus;
    private PrepareActivityBnetListener battleListener;
    private TextView roomIdText;
    private ImageView thunderFlash;
    private TextView waitingHint;
    KoButton startGameButton;
    KoButton changeRoomButton;
    private BNetPlayerItem[] playerItems;
    private PlayerItemClickListener playerClickListener;

    private void readBlurBackgroundExtra() {
        roomIdText = (TextView) findViewById(R.id.bnet_level_mode_prepare_tv_room_id);
        thunderFlash = (ImageView) findViewById(R.id.bnet_level_mode_prepare_iv_thunder_flash);
        waitingHint = (TextView) findViewById(R.id.bnet_level_mode_prepare_tv_waiting_hint);
        startGameButton = (KoButton) findViewById(R.id.bnet_level_mode_prepare_btn_start_game);
        changeRoomButton = (KoButton) findViewById(R.id.bnet_level_mode_prepare_btn_change_room);
        // Seat i+1 lives at index i. Role values 1 to 4 map here by subtracting one, and every
        // lookup below checks that range first.
        playerItems = new BNetPlayerItem[4];
        playerItems[0] = (BNetPlayerItem) findViewById(R.id.bnet_level_mode_prepare_item_p1);
        playerItems[1] = (BNetPlayerItem) findViewById(R.id.bnet_level_mode_prepare_item_p2);
        playerItems[2] = (BNetPlayerItem) findViewById(R.id.bnet_level_mode_prepare_item_p3);
        playerItems[3] = (BNetPlayerItem) findViewById(R.id.bnet_level_mode_prepare_item_p4);
        for (int i = 0; i < 4; i++) {
            // playerClickListener must already exist; onCreate creates it before calling this
            // method, otherwise every seat would get null.
            playerItems[i].setOnClickListener(playerClickListener);
            playerItems[i].setSeatIcon(i + 1);
        }
        // Stays hidden until the room state shows this player as the owner.
        startGameButton.setVisibility(View.GONE);
        startGameButton.setOnClickListener(new PrepareReadyClickListener(this));
        changeRoomButton.setOnClickListener(new PrepareStartClickListener(this));
    }

    private void recycleBlurBitmap() {
        try {
            game = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.KEY_GAME);
            if (game != null && game.getGameId() > 0) {
                // Replaces the intent's copy with GameManager's record for the same id; an id of 0
                // or less keeps the intent's copy.
                game = GameManager.getInstance().getGameById(game.getGameId());
            }
        } catch (Exception e) {
            // Any failure while reading or casting the extra is treated like a missing game.
            game = null;
        }

        if (game == null) {
            ToastUtils.show(this, getString(R.string.ko_bnet_game_unknown));
            // finish() only schedules the close, so onCreate carries on building the listener,
            // handler and views after this.
            finish();
        }
    }

    private void applyBlurBackground() {
        BattleNetManager.getInstance().stopGame();
        showLoading(false);
        // Handler message 2000 fires after 5000 ms unless it is removed first;
        // removeCallbacksAndMessages in onDestroy clears it.
        handler.sendEmptyMessageDelayed(2000, 5000L);
    }

    final void clearBackground() {
        dismissLoading();
        ToastUtils.showResource(this, R.string.ko_bnet_enter_room_timeout);
        finish();
    }

    final void hideSystemUi() {
        logger.debug("enterRoomSuccess");
        // Reads the game id, so game must be non-null whenever this runs.
        requestBattleRecord();
        dismissLoading();
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        if (room == null || player == null) {
            return;
        }
        // The engine's player record is overwritten with the signed-in account's name and avatar
        // before the seat is drawn.
        player.name = BnetManager.getInstance().getUserAccount();
        player.iconUrl = BnetManager.getInstance().getUserAvatar();
        logger.debug("enterRoomSuccess myIndex:" + player.role.getValue() + "  roomID:" + room.roomId.getValue());

        ImageAnimations.playEffect(thunderFlash, 3, this);

        // Ownership is detected by comparing bossId with this player's id. For example, bossId 7
        // and id 7 means this player may start the game.
        final int manId = room.bossId.getValue();
        final int mySequence = player.id.getValue();
        final int myIndex = player.role.getValue();

        final int roomId = room.roomId.getValue();
        // A room id of 0 or less leaves the label as the layout defines it.
        if (roomId > 0) {
            final String roomIdText1 = getString(R.string.ko_bnet_room_id, roomId);
            roomIdText.setVisibility(View.VISIBLE);
            roomIdText.setText(roomIdText1);
        }
        // All four seats are cleared, then only this player's seat is filled; other players appear
        // only once refreshPlayers runs.
        resetPlayerPanel();

        if (1 <= myIndex && myIndex <= 4) {
            logger.debug("setCurentPlayer after enterRoomSuccess");
            playerItems[myIndex - 1].bindPlayer(player, manId, mySequence);
        }

        // Re-enables focus, which onResume turned off while the room was being entered.
        focusManager.setFocusEnabled(true);

        if (manId == mySequence) {
            startGameButton.setVisibility(View.VISIBLE);
            waitingHint.setVisibility(View.GONE);
            if (pendingFocus) {
                pendingFocus = false;
                startGameButton.requestFocus();
            } else {
                startGameButton.requestFocus();
            }
        } else {
            startGameButton.setVisibility(View.GONE);
            waitingHint.setVisibility(View.VISIBLE);
            if (pendingFocus) {
                pendingFocus = false;
                changeRoomButton.requestFocus();
            }
        }

        // PrepareRefreshRunnable is posted 200 ms later only when the change-room button ended up
        // focused.
        if (changeRoomButton.hasFocus()) {
            handler.postDelayed(new PrepareRefreshRunnable(this), 200);
        }

    }

    private void requestBattleRecord() {
        // 请求今日战绩
        StringBuilder builder = new StringBuilder();
        // The endpoint is the configured base URL plus a fixed query that asks for today's record
        // of this user.
        builder.append(UrlConfig.getConfig().baseUrl).append("/client_process.php?act=client_get_today_self_detail");
        String baseUrl = builder.toString();
        BnetManager bm = BnetManager.getInstance();
        ApiRequest request = new ApiRequest(baseUrl, false);
        request.put("game_id", String.valueOf(game.getGameId()));
        request.put("skey", bm.getSessionId());
        request.put("user_id", String.valueOf(bm.getUserId()));
        // The response is parsed into UserStats and delivered to BattleRecordCallback, which holds
        // this activity.
        sendRequest(request, UserStats.class, new BattleRecordCallback(this));
    }

    final void refreshPlayers() {
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
        if (room == null || player == null) {
            return;
        }
        logger.debug("updatePlayerStatus  players.size: " + players.size());
        final int manId = room.bossId.getValue();
        final int mySequence = player.id.getValue();
        for (int i = 0; i < 4; i++) {
            // players is keyed by seat 1 to 4. An empty seat yields null, which clears that view.
            PlayerInfo tmpPlayer = players.get(i + 1);
            playerItems[i].bindPlayer(tmpPlayer, manId, mySequence);
        }

        // Unlike hideSystemUi, this moves focus on every call: to start for the owner and to
        // change room for anyone else.
        if (manId == mySequence) {
            startGameButton.setVisibility(View.VISIBLE);
            waitingHint.setVisibility(View.GONE);
            startGameButton.requestFocus();
        } else {
            startGameButton.setVisibility(View.GONE);
            waitingHint.setVisibility(View.VISIBLE);
            changeRoomButton.requestFocus();
        }

        // The runnable posted depends on which button holds focus afterwards: PrepareRetryRunnable
        // for change room, PrepareOpponentRunnable for start. Neither is posted if focus went
        // elsewhere.
        if (changeRoomButton.hasFocus()) {
            handler.postDelayed(new PrepareRetryRunnable(this), 200);
        } else if (startGameButton.hasFocus()) {
            handler.postDelayed(new PrepareOpponentRunnable(this), 200);
        }

    }

    final void onStartGame() {
        ImageAnimations.stopEffect(thunderFlash);
        SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
        // runType is 2 when more than one player is present, for example two seated players; a
        // null or single-entry array gives runType 1.
        if (players != null && players.size() > 1) {
            // 多人模式
            startGameActivity(2);
        } else {
            startGameActivity(1);
        }
    }

    final void notifyStartGame() {
        logger.debug("sendStartNotify");
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        SparseArray<PlayerInfo> players = BattleNetManager.getInstance().getGamesById();
        if (room == null || player == null || players == null) {
            return;
        }
        // 只有房主可以开始游戏
        if (!room.bossId.equals(player.id)) {
            return;
        }
        // A lone owner is asked through a dialog; with two or more players only startMonitor is
        // called and nothing is launched here.
        if (players.size() <= 1) { // 单人
            showSinglePlayDialog();
            logger.debug("sendStartNotify  showDialog");
        } else { // 多人
            BattleNetManager.getInstance().startMonitor();
            logger.debug("sendStartNotify  startGame");
        }
    }

    final void changeRoom() {
        logger.debug("changeRoom");
        // Changing room reuses the resume path: stop the game, show loading and post message 2000
        // again.
        applyBlurBackground();
        StatReporter.reportRoomChange(this);
    }

    private void resetPlayerPanel() {
        logger.debug("resetPlayerPanel");
        for (int i = 0; i < 4; i++) {
            // Binding null, with owner id and own id both 0, empties a seat.
            playerItems[i].bindPlayer(null, 0, 0);
            playerItems[i].hideWaitingHint();
        }
    }

    private void showSinglePlayDialog() {
        logger.debug("showDialog");
        PromptDialog dlg = new PromptDialog(this);
        dlg.setMessage(R.string.ko_bnet_single_play_hint);
        dlg.setConfirmButton(R.string.ko_confirm, new LeaveRoomClickListener(this, dlg));
        dlg.setCancelButton(R.string.ko_bnet_still_waiting, new DismissDialogClickListener(this, dlg));
        showDialog(dlg, true);
        dlg.applyContentView();
    }

    void onPlayerExit(int reason, PlayerInfo player) {
        logger.debug("onPlayerExit");
        PlayerInfo me = BattleNetManager.getInstance().getCurrentGame();
        if (me != null && player != null) {
            // remove is true when the departing player equals this device's own player.
            boolean remove = me.equals(player);
            int index = player.role.getValue();
            if (1 <= index && index <= 4) {
                playerItems[index - 1].hideWaitingHint();
            }
            // 1: 被踢出房间
            if (reason == 1) {
                // A kicked own player is toasted as "you" and the activity finishes without
                // refreshing; a kicked other player is named, and the seats are redrawn.
                ToastUtils.showFormatted(this, R.string.ko_bnet_player_kicked_out, remove ? getString(R.string.ko_you) : player.name);
                if (remove) {
                    finish();
                    return;
                }
            } else {
                // Any other reason shows a toast only for other players; this player's own
                // departure is silent.
                if (!remove) {
                    ToastUtils.showFormatted(this, R.string.ko_bnet_player_leave, player.name);
                }
            }
        }
        // Also reached when either player is null, so the seats are redrawn on every path except
        // this player being kicked.
        refreshPlayers();

    }

    void onBattleMessage(RoomConfig msg) {
        if (msg == null) {
            return;
        }
        logger.debug("onReceiveBattleMessage");
        // msg.roomId is used as the key into the player table.
        PlayerInfo player = BattleNetManager.getInstance().getGameInfo(msg.roomId);
        // Players already marked ready get no waiting hint.
        if (player == null || player.ready) {
            return;
        }
        int index = player.role.getValue();
        if (1 <= index && index <= 4) {
            // Seats that show no player are skipped, so a hint never appears on an empty seat.
            if (!playerItems[index - 1].hasPlayer()) {
                return;
            }
            playerItems[index - 1].showWaitingHint();
            // Message 2005 carries the seat number in arg1 and fires 5000 ms later;
            // clearBattleMessage takes the same seat number.
            Message timeoutMsg = handler.obtainMessage(2005, index, 0);
            handler.sendMessageDelayed(timeoutMsg, 5000L);
        }
    }

    void onBattleNotice(Rect2 msg) {
        if (msg == null) {
            return;
        }
        // Here msg.top is the key into the player table.
        PlayerInfo player = BattleNetManager.getInstance().getGameInfo(msg.top);
        if (player == null || player.ready) {
            return;
        }
        int index = player.role.getValue();
        if (1 <= index && index <= 4) {
            playerItems[index - 1].showReadyIcon();
        }
    }

    void refreshMyBattleRecord(UserStats stats) {
        if (stats == null) {
            return;
        }
        logger.debug("refreshMyBattleRecord");
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        if (room == null || player == null) {
            return;
        }
        player.total = stats.total;
        int count = 0;
        int score = 0;
        // Parsing stops at the first failure. If totalCheckpoint fails, score also stays 0.
        try {
            count = Integer.parseInt(stats.totalCheckpoint);
            // 分数带千位分隔符
            score = Integer.parseInt(stats.maxScore.replace(",", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Values that failed to parse are stored as 0.
        player.pass = new IntValue(count);
        player.score = new IntValue(score);
        int index = player.role.getValue();
        if (1 <= index && index <= 4) {
            // Rebinds only this player's seat with the new totals.
            playerItems[index - 1].bindPlayer(player, room.bossId.getValue(), player.id.getValue());
        }
    }

    @Override
    public void onBackPressed() {
        // startEngine runs before the default handling closes the activity.
        BattleNetManager.getInstance().startEngine();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_battle_level_mode_prepare_activity);
        // game is resolved first; the rest of onCreate runs even if this call has already called
        // finish().
        recycleBlurBitmap();
        pendingFocus = true;
        battleListener = new PrepareActivityBnetListener(this);
        handler = new PrepareActivityHandler(this);
        playerClickListener = new PlayerItemClickListener(this);
        // Must follow the assignment of playerClickListener, which this method hands to each seat.
        readBlurBackgroundExtra();
    }

    @Override
    protected void onDestroy() {
        logger.debug("onDestroy");
        // Unregisters the listener added in onResume and drops pending handler messages and
        // runnables, so none of them run after destruction.
        BattleNetManager.getInstance().removeListener(battleListener);
        handler.removeCallbacksAndMessages(null);
        finish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        logger.debug("onPause");
        MusicPlayer mp = MusicPlayer.getInstance();
        // Music is stopped and released whenever the screen leaves the foreground.
        mp.stop2();
        mp.release();
        super.onPause();
    }

    @Override
    protected void onResume() {
        logger.debug("onResume");
        BattleNetManager.getInstance().addListener(battleListener);
        // Each resume restarts room entry: stopGame, the loading view, and message 2000 after five
        // seconds.
        applyBlurBackground();
        super.onResume();
        // Focus stays off until hideSystemUi turns it back on after the room is entered.
        focusManager.setFocusEnabled(false);
    }

    @Override
    public boolean isCustomFocusMode() {
        return true;
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    /**
     * Accepts only seats 1 to 4; any other value does nothing, including skipping the music stop.
     */
    void clearBattleMessage(int index) {
        if (1 <= index && index <= 4) {
            logger.debug("clearBattleMessage");
            playerItems[index - 1].hideWaitingHint();
            MusicPlayer mp = MusicPlayer.getInstance();
            mp.stop2();
            mp.release();
        }
    }

    private void startGameActivity(int runType) {
        Intent i = null;
        if (game == null) {
            return;
        }
        // 未指定模拟器类型时默认使用 FBA
        if (game.getSourceType() == 0) {
            // A source type of 0 is written back into game as 5 before the directory is looked up.
            game.setSourceType(5);
        }
        String ROM_DIR = StoragePathManager.getInstance(this).getGameDir(this, game.getSourceType());
        // Only source type 5 yields an intent. Any other type shows the not-supported toast, and
        // this activity stays open.
        switch (game.getSourceType()) {
            case 5:
                i = new Intent();
                i.setClass(this, FbaBNetLevelModeActivity.class);
                // The ROM directory is passed with a trailing separator, so a directory "dir"
                // becomes "dir/".
                i.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, ROM_DIR.concat(File.separator));
                break;
        }
        if (i == null) {
            ToastUtils.showResource(this, R.string.ko_not_support_game);
            return;
        }

        i.putExtra(ExtraKeys.KEY_GAME, game);
        i.putExtra(ExtraKeys.KEY_GAME_RUN_TYPE, runType);
        startActivity(i);
        logger.debug("startActivity: " + i);
        // The waiting room closes once the emulator activity has been started.
        finish();
    }
}
