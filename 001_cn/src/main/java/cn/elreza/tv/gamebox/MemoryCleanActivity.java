/*
 * Acts as a launch relay for a single game. On creation it runs a memory cleanup, reads the game
 * and its launch options from the starting intent, then opens either the matching emulator screen
 * or, for battle launches, a battle preparation screen, passing the game along and finishing
 * itself. parseIntent fills the instance fields that recycleBlurBitmap reads, so onCreate must
 * keep that order. When the activity is destroyed it unbinds the gamepad service and ends the
 * process.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.app.KoCoreSubProcessActivity;
import cn.elreza.ko.tv.emu.FbaMainActivity;
import cn.elreza.ko.tv.emu.FcMainActivity;
import cn.elreza.ko.tv.emu.GbaMainActivity;
import cn.elreza.ko.tv.emu.MameMainActivity;
import cn.elreza.ko.tv.emu.PspMainActivity;
import cn.elreza.ko.tv.emu.SFcMainActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetLevelModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetPrepareActivity;
import cn.elreza.ko.tv.memory.MemoryManager;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;

/**
 * 所有 的游戏的启动界面
 */
public class MemoryCleanActivity extends KoCoreSubProcessActivity {
    private static final Logger LOG = Logger.getLogger(MemoryCleanActivity.class);
    private GameInfo gameInfo;
    private boolean fromBattle;
    private int fbaGameMode;
    private int singleGameType;

    /**
     * Only runs MemoryManager.cleanMemory on this activity; onCreate calls it even before
     * super.onCreate.
     */
    private void readBlurBackgroundExtra() {
        new MemoryManager().cleanMemory(this);
    }

    /**
     * Chooses and starts the next screen from gameInfo. When gameInfo is null, because the extra
     * was missing or unreadable, it returns without a toast and leaves this activity open.
     */
    private void recycleBlurBitmap() {
        if (gameInfo == null) {
            return;
        }
        // Game id 100011 recorded with source type 0 is moved to type 5, so it takes the FBA
        // branch below instead of the MAME one. The change is made on the same GameInfo object
        // that is later attached to the intent.
        if (gameInfo.getSourceType() == 0 && gameInfo.getGameId() == 100011) {
            // 特殊处理
            gameInfo.setSourceType(5);
        }
        Intent intent = null;
        int gameType = gameInfo.getSourceType();
        if (!fromBattle) {
            String supportFilePath = StoragePathManager.getInstance(this).getGameDir(this, gameType);
            LOG.debug("gameType " + gameType + ", filePath " + gameInfo.getFilePath() + ", fileName " + gameInfo.getFileName() + ", mainPath " + supportFilePath);
            // The ROM is expected at filePath, then the platform separator, then fileName; for
            // example "/games" and "kof.zip" give "/games/kof.zip". If that file is absent, the
            // user sees a toast and this screen closes.
            String gameFileAbsPath = gameInfo.getFilePath() + File.separator + gameInfo.getFileName();
            File gameFile = new File(gameFileAbsPath);
            //判断游戏本地路径是否有效
            if (!gameFile.exists()) {
                ToastUtils.showResource(this, R.string.ko_no_game_file);
                finish();
                return;
            }
            // Source types map to emulators as 0 MAME, 4 GBA, 5 FBA, 2 FC, 3 SFC and 6 PSP, and
            // any other type leaves intent null. MAME and FBA get the directory with a trailing
            // separator, and FC, SFC and PSP get the bare directory. GBA gets a roms subfolder, so
            // "/data/gba" becomes "/data/gba/roms".
            switch (gameType) {
                case 0:
                    intent = new Intent(this, MameMainActivity.class);
                    intent.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, supportFilePath.concat(File.separator));
                    break;
                case 4:
                    intent = new Intent(this, GbaMainActivity.class);
                    intent.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, supportFilePath.concat(File.separator).concat("roms"));
                    break;
                case 5:
                    intent = new Intent(this, FbaMainActivity.class);
                    intent.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, supportFilePath.concat(File.separator));
                    intent.putExtra("single_game_type", singleGameType);
                    intent.putExtra(PrefKeys.startGameFromKey, fbaGameMode);
                    break;
                case 2:
                    intent = new Intent(this, FcMainActivity.class);
                    intent.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, supportFilePath);
                    break;
                case 3:
                    intent = new Intent(this, SFcMainActivity.class);
                    intent.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, supportFilePath);
                    break;
                case 6:
                    intent = new Intent(this, PspMainActivity.class);
                    intent.putExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH, supportFilePath);

            }
        } else {
            LOG.debug("FromBattle fileName " + gameInfo.getFileName());
            // Engine value 2 selects the level-mode preparation screen; every other value uses the
            // regular battle preparation screen.
            int gEngineType = BattleNetManager.getInstance().getEngineValue(gameInfo.getGameId());
            if (gEngineType == 2) {
                intent = new Intent(this, BattleNetLevelModePrepareActivity.class);
            } else {
                intent = new Intent(this, BattleNetPrepareActivity.class);
            }
            LOG.debug("FromBattle GameID " + gameInfo.getGameId());
            LOG.debug("FromBattle GameMode " + gEngineType);
        }
        // The game is attached only when a target was found. On success this screen finishes,
        // while an unsupported type shows a toast and keeps the screen open.
        if (intent != null) {
            intent.putExtra(ExtraKeys.KEY_GAME, gameInfo);
            startActivity(intent);
            LOG.debug("startActivity: " + intent);
            finish();
        } else {
            ToastUtils.showResource(this, R.string.ko_not_support_game);
        }
    }

    private void parseIntent(Intent intent) {
        LOG.info("processIntent()");
        // A failed cast or deserialization is caught and treated as no game, which makes the
        // launch step return early.
        try {
            gameInfo = (GameInfo) intent.getSerializableExtra(ExtraKeys.KEY_GAME);
        } catch (Exception e) {
            e.printStackTrace();
            gameInfo = null;
        }
        fromBattle = intent.getBooleanExtra("is_from_battle", false);

        // When the extras are absent, the defaults are FBA start mode 4 and single game type 0.
        // Both values are forwarded only on the FBA branch.
        fbaGameMode = intent.getIntExtra(PrefKeys.startGameFromKey, 4);
        singleGameType = intent.getIntExtra("single_game_type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readBlurBackgroundExtra();
        super.onCreate(savedInstanceState);
        // 解析 Intent
        parseIntent(getIntent());
        recycleBlurBitmap();
    }

    @Override
    protected void onDestroy() {
        // After the gamepad service is unbound, System.exit(0) terminates the process hosting this
        // activity, so nothing else in that process outlives this screen.
        super.onDestroy();
        GamePadManager3.getInstance().unbindGamePadService(getApplicationContext());
        System.exit(0);
    }
}
