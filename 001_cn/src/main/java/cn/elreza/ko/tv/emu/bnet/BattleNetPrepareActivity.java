/*
 * Runs the automatic matching screen for a battle-net game and launches the FBA battle activity.
 * onCreate resolves the game, creates the listener and handler, then binds the status view and
 * effect image. Every onResume registers the listener and restarts matching; onPause unregisters
 * it and drops every pending handler message. The final methods show an outcome on the status view
 * and schedule a follow-up handler message or exit runnable 2.5 s later. startSinglePlay and
 * onGameStarted launch the emulator with runType 1 or 2 respectively.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.views.BNetPlayerStatus;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageAnimations;

import java.io.File;

public class BattleNetPrepareActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(BattleNetPrepareActivity.class);
    PrepareHandler handler;
    GameInfo game;
    private PrepareBnetListener roomListener;
    private BNetPlayerStatus playerStatus;
    private ImageView thunderFlash;

    private void notifyGamePadResumed() {
        playerStatus = (BNetPlayerStatus) findViewById(R.id.bnet_prepare_player_status);
        thunderFlash = (ImageView) findViewById(R.id.bnet_prepare_iv_thunder_flash);
    }

    private void readBlurBackgroundExtra() {
        try {
            game = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.KEY_GAME);
            if (game != null && game.getGameId() > 0) {
                // Swaps in GameManager's record for the same id. An id of 0 or less keeps the
                // intent's copy, and any exception counts as no game.
                game = GameManager.getInstance().getGameById(game.getGameId());
            }
        } catch (Exception e) {
            game = null;
        }

        if (game == null) {
            ToastUtils.show(this, getString(R.string.ko_bnet_game_unknown));
            finish();
        }
    }

    /**
     * The empty body means the framework's back handling never runs here.
     */
    @Override
    public void onBackPressed() {
    }

    private void recycleBlurBitmap() {
        // Matching restarts on each resume: stop any game, show the yellow matching hint with
        // loading, and post message 2000 after 5000 ms.
        BattleNetManager.getInstance().stopGame();
        playerStatus.setHintYellow(R.string.ko_bnet_match_player);
        playerStatus.startLoading();

        handler.sendEmptyMessageDelayed(2000, 5000L);
    }

    final void applyBlurBackground() {
        playerStatus.setHintOrange(R.string.ko_bnet_enter_room_timeout);
        // PrepareExitRunnable runs 2500 ms after the timeout hint appears.
        handler.postDelayed(new PrepareExitRunnable(this), 2500);
    }

    final void clearBackground() {
        playerStatus.setHintOrange(R.string.ko_bnet_match_player_timeout);
        // Message 2002 follows both this hint and the player-exit hint, after 2500 ms.
        handler.sendEmptyMessageDelayed(2002, 2500);
    }

    final void hideSystemUi() {
        playerStatus.setHintOrange(R.string.ko_bnet_match_player_but_player_exit);
        handler.sendEmptyMessageDelayed(2002, 2500);
    }

    final void showSinglePlayHint() {
        playerStatus.setHintOrange(R.string.ko_bnet_match_ready_to_single_play);
        handler.sendEmptyMessageDelayed(2003, 2500);
    }

    final void startSinglePlay() {
        startGameActivity(1);
    }

    final void onGameStarted() {
        ImageAnimations.stopEffect(thunderFlash);
        startGameActivity(2);
    }

    final void onMatchReady() {
        RoomState room = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo player = BattleNetManager.getInstance().getCurrentGame();
        if (room == null || player == null) {
            return;
        }
        // The engine's own record of the player has no figure: it is the account's, as in level mode.
        player.iconUrl = BnetManager.getInstance().getUserAvatar();
        ImageAnimations.playEffect(thunderFlash, 0, this);
        // Loading stops before refreshStatus redraws the status view; message 2004 follows 2500 ms
        // later.
        playerStatus.stopLoading();
        playerStatus.refreshStatus();
        playerStatus.setHintYellow(R.string.ko_bnet_ready_to_battle);
        handler.sendEmptyMessageDelayed(2004, 2500);
    }

    private void startGameActivity(int runType) {
        Intent i = null;
        if (game == null) {
            return;
        }
        // 未指定模拟器类型时默认使用 FBA
        if (game.getSourceType() == 0) {
            // The value 5 is stored in game itself, so the launched activity also receives 5.
            game.setSourceType(5);
        }
        String ROM_DIR = StoragePathManager.getInstance(this).getGameDir(this, game.getSourceType());
        // Only source type 5 gets an intent; any other type shows the not-supported toast and
        // keeps this screen open.
        switch (game.getSourceType()) {
            case 5:
                i = new Intent();
                i.setClass(this, FbaBNetActivity.class);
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
        // The matching screen closes after launching the emulator.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.elreza.ko.core.R.layout.ko_battle_prepare_activity);
        // 获取传递过来的游戏信息，不存在则提示并退出
        readBlurBackgroundExtra();
        roomListener = new PrepareBnetListener(this);
        handler = new PrepareHandler(this);
        // Views are bound in onCreate because onResume, which runs afterwards, uses playerStatus
        // and handler straight away.
        notifyGamePadResumed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here as well as in onBackPressed; every other key goes to the base
        // class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 禁止使用返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        BattleNetManager.getInstance().removeListener(roomListener);
        // Dropping all messages and runnables on pause keeps delayed steps from acting while the
        // screen is in the background; the next onResume starts matching anew.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        BattleNetManager.getInstance().addListener(roomListener);
        recycleBlurBitmap();
        super.onResume();
    }

    @Override
    public boolean isCustomFocusMode() {
        return true;
    }

}
