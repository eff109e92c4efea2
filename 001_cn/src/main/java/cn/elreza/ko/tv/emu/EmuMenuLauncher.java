/*
 * Opens the in-game menu. It builds an intent for PspMenuActivity when the game's source type is 6
 * and for EmuMenuActivity otherwise, carrying the game, menu config, battle mode and single-game
 * type, then starts it from a DelayedStartThread after delay milliseconds.
 */
package cn.elreza.ko.tv.emu;

import android.app.Activity;
import android.content.Intent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.PrefKeys;

public class EmuMenuLauncher {

    private static final Logger LOG = Logger.getLogger(EmuMenuLauncher.class);

    public static void launchMenu(Activity activity, GameInfo gameInfo, int delay, int menuConfig,
            boolean battleMode, int singleGameType) {
        Intent intent = new Intent();
        if (gameInfo.getSourceType() == 6) {
            intent.setClass(activity, PspMenuActivity.class);
        } else {
            intent.setClass(activity, EmuMenuActivity.class);
        }
        intent.putExtra(PrefKeys.baseKeyOne, gameInfo);
        intent.putExtra(PrefKeys.menuConfigKey, menuConfig);
        intent.putExtra("is_fba_battle", battleMode);
        intent.putExtra("single_game_type", singleGameType);
        // A positive delay pauses the game before the wait; with 0 the menu starts without a pause
        // call.
        if (delay > 0) {
            EmulatorManager.getInstance().pauseGame();
        }
        // 延迟delay毫秒后启动菜单界面
        new DelayedStartThread(delay, activity, intent).start();
        if(gameInfo.getSourceType() == 6) {
            DpadMotionInputHandler.menuStateFlag =1;
        }
    }

}
