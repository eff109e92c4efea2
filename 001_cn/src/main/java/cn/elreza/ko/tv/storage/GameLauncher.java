/*
 * Routes a GameInfo or a download record to the right way of starting a game. App games are
 * started directly through the package manager or AppUtil, and other games go to
 * GamePrepareActivity with the game, the start source and any extras attached. In the three
 * starters that check it, source type 7 takes the direct path, and startGameFromBattle sends type
 * 8 there too. startGame keeps the last started game's local name in a static field, so switching
 * games first sends the PSP quit broadcast and makes the emulator quit. The pad helpers open the
 * prepare screen only for a known pad whose key map does not match.
 */
package cn.elreza.ko.tv.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.AppUtil;

import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.GamePrepareActivity;

import java.io.File;

/**
 * 游戏启动器
 */
public class GameLauncher {
    private static final Logger LOG = Logger.getLogger(GameLauncher.class);
    /**
     * Local name of the game last passed to startGame. It is shared by every caller in the process
     * and is null until the first start.
     */
    private static String lastPackage;


    /**
     * When the package has no launch intent, for example because it is not installed, this falls
     * back to opening the game file with openGameFolder.
     */
    public static void launchGame(Activity activity, final GameInfo gameItem) {
        String packageName = gameItem.getPackageName();

        PackageManager pm = activity.getPackageManager();
        Intent i = pm.getLaunchIntentForPackage(packageName);

        if(i != null) {
            activity.startActivity(i);
        } else {
            openGameFolder(activity, gameItem);
        }
    }

    /**
     * Opens the prepare screen for pad setup only when deviceId is positive, the pad manager knows
     * the device and its key map does not match; otherwise it does nothing. It uses a slow fade,
     * while startGamePrepareFromActivity uses the blur transition.
     */
    public static final void startGamePrepareForPad(Activity act, int deviceId){
        if (deviceId > 0) {
            GamePad gp = GamePadManager2.getInstance().getGamePad(deviceId);
            if (gp != null && !gp.checkMatchedKeyMap()) {

                Intent intent = new Intent(act, GamePrepareActivity.class);
                intent.putExtra(PrefKeys.deviceIdKey, deviceId);

                act.startActivity(intent);
                act.overridePendingTransition(R.anim.ko_fade_in_slow, R.anim.ko_fade_out_slow);
            }
        }
    }
    
    /**
     * 启动游戏
     *
     * @param context 上下文
     * @param game    游戏信息
     * @param from    从哪里启动
     * @param inIntent 附加参数
     */
    public static final void startGame(Context context, GameInfo game, int from, Intent inIntent) {
        if(game != null){
            // Switching to a different game sends the PSP quit broadcast and quits the emulator game
            // first. Starting the same game again skips this. Two null names count as equal.
            if(!TextUtils.equals(lastPackage, game.getLocalName())){
                lastPackage = game.getLocalName();
                Intent it = new Intent();
                it.setAction("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
                context.sendBroadcast(it);
                EmulatorManager.getInstance().quitGame();
            }

            // 7: APK 类型的游戏直接启动应用
            if(game.getSourceType() == 7) {
                String packageName = game.getPackageName();
                // isOk stays false when the package name is empty, so the missing-file toast is
                // shown without trying to start anything.
                boolean isOk = false;
                if(!TextUtils.isEmpty(packageName)) {
                    isOk = AppUtil.startApp(context, packageName);
                }
                if(!isOk) {
                    ToastUtils.showResource(context, R.string.ko_no_game_file);
                }
                // Returning here keeps a type 7 game away from GamePrepareActivity.
                return;
            }

            Intent intent = new Intent(context, GamePrepareActivity.class);
            if(inIntent != null) {
                // The caller's extras are copied first, so the game and start source added
                // afterwards override any keys with the same names.
                intent.putExtras(inIntent);
            }
            // NEW_TASK lets the start work when context is not an Activity, such as an application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PrefKeys.baseKeyOne, game);
            intent.putExtra(PrefKeys.startGameFromKey, from);

            context.startActivity(intent);
        }
    }

    /**
     * 启动游戏
     *
     * @param context 上下文
     */
    public static final void startGamePrepare(Context context, int from, Intent inIntent) {
        // Unlike startGame, this attaches no game and sets no NEW_TASK flag, so the prepare screen
        // gets only the caller's extras and the start source.
        Intent intent = new Intent(context, GamePrepareActivity.class);
        if(inIntent != null) {
            intent.putExtras(inIntent);
        }
        intent.putExtra(PrefKeys.startGameFromKey, from);

        context.startActivity(intent);
    }


    /**
     * 从 Activity 启动游戏准备页
     *
     * @param kcba     当前的Activity
     * @param deviceId 手柄id
     */
    public static final void startGamePrepareFromActivity(KoCoreBaseActivity kcba, int deviceId) {
        // Applies the same checks as startGamePrepareForPad but opens the screen through the
        // activity's blur transition.
        if (deviceId > 0) {
            GamePad gp = GamePadManager2.getInstance().getGamePad(deviceId);
            if (gp != null && !gp.checkMatchedKeyMap()) {

                Intent intent = new Intent(kcba, GamePrepareActivity.class);
                intent.putExtra(PrefKeys.deviceIdKey, deviceId);

                kcba.startActivityWithBlur(intent);
            }
        }
    }

    /**
     * 启动游戏
     *
     * @param kcba 当前的Activity
     * @param game 游戏信息
     * @param from 从哪里启动
     */
    public static final void startGameSimple(KoCoreBaseActivity kcba, GameInfo game, int from) {
        // Delegates with isFromBattle set to false.
        startGameFromBattle(kcba, game, from, false);
    }

    /**
     * 启动游戏
     *
     * @param kcba 当前的Activity
     * @param game 游戏信息
     * @param from 从哪里启动
     * @param isFromBattle 是否从对战启动
     */
    public static final void startGameFromBattle(KoCoreBaseActivity kcba, GameInfo game, int from, boolean isFromBattle) {
        if(game != null){
        	// Types 7 and 8 skip the prepare screen and go through launchGame, which opens the
        	// game file when no launch intent exists. Unlike startGame, this sends no quit
        	// broadcast and does not update lastPackage.
        	if(game.getSourceType() == 7 || game.getSourceType() == 8){
            	launchGame(kcba, game);
                return;
            }
            Intent intent = new Intent(kcba, GamePrepareActivity.class);
            intent.putExtra(PrefKeys.baseKeyOne, game);
            intent.putExtra(PrefKeys.startGameFromKey, from);
            // The is_from_battle extra uses a literal key, so the prepare screen must read that
            // same string.
            intent.putExtra("is_from_battle", isFromBattle);
            kcba.startActivityWithBlur(intent);
        }
    }

    /**
     * 启动游戏
     *
     * @param kcba 当前的Activity
     * @param game 游戏信息
     * @param from 从哪里启动
     */
    public static final void startSingleGame(KoCoreBaseActivity kcba, GameInfo game, int from, boolean isFromBattle, int singleGameType) {
        if(game != null){
            // Only type 7 starts directly here, so a type 8 game goes to the prepare screen,
            // unlike in startGameFromBattle.
            if(game.getSourceType() == 7){
                launchGame(kcba, game);
                return;
            }
            Intent intent = new Intent(kcba, GamePrepareActivity.class);
            intent.putExtra(PrefKeys.baseKeyOne, game);
            intent.putExtra(PrefKeys.startGameFromKey, from);
            intent.putExtra("is_from_battle", isFromBattle);
            // singleGameType is passed through unchanged under a literal key.
            intent.putExtra("single_game_type", singleGameType);
            kcba.startActivityWithBlur(intent);
        }
    }


    /**
     * 模拟构建一个GameInfo去启动GamePrepareActivity
     */
    public static final void startGameFromBean(KoCoreBaseActivity kcba, DownloadStatus info, int from) {
        if(info != null){
            // Builds a GameInfo from a download record. The local name is the ticket with the
            // checksum's suffix removed, and replace removes every occurrence: if getSuffix
            // returned ".zip", ticket "abc.zip" would become "abc". The checksum becomes the file
            // path and the ticket becomes the file name.
            GameInfo gameInfo = new GameInfo();
            gameInfo.setEnglishName(info.getFilePath());
            String gameName = info.getTicket().replace(FileUtil.getSuffix(info.getChecksum()), "");
            gameInfo.setLocalName(gameName);
            // This overwrites the English name set from the file path above, so the final English
            // name equals the local name.
            gameInfo.setEnglishName(gameInfo.getLocalName());
            gameInfo.setFilePath(info.getChecksum());
            gameInfo.setFileName(info.getTicket());
            gameInfo.setDownloadSize(info.getDownloadedBytes());

            Intent intent = new Intent(kcba, GamePrepareActivity.class);
            intent.putExtra(PrefKeys.baseKeyOne, gameInfo);
            // The raw download record travels as a second extra next to the built GameInfo.
            intent.putExtra(PrefKeys.baseKeyTwo, info);
            intent.putExtra(PrefKeys.startGameFromKey, from);
            kcba.startActivityWithBlur(intent);
        }
    }

    public static void openGameFolder(Activity act, GameInfo game){
        // Joins the directory and file name with the platform separator; for example,
        // "/sdcard/KOGameBox" and "a.zip" give "/sdcard/KOGameBox/a.zip".
        String filePath = new StringBuffer(game.getFilePath()).append(File.separator).append(game.getFileName()).toString();
        AppUtil.openFile(act, filePath);
    }
}
