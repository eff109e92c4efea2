/*
 * Dispatches option clicks from game rows to the manager activity by option code. Codes 1 and 2
 * open the action dialog, 3 starts the game, 4 refreshes the item status, 5 to 7 show status
 * toasts and 8 opens the game's file. Any other code is ignored.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.tv.views.GameOptionListener;
import cn.elreza.ko.util.AppUtil;

import java.io.File;

/**
 * 游戏菜单操作监听器
 */
class GameOptionHandler implements GameOptionListener {

    final GameManagerActivity activity;

    GameOptionHandler(GameManagerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGameOptionClick(final GameInfo game, final int option) {
        switch (option) {
            case 1:
            case 2:
                activity.showActionDialog(game, option);
                break;
            case 3:
                GameLauncher.startGameSimple(activity, game, 3);
                break;
            case 4:
                activity.updateGameItemStatus(game);
                break;
            case 5:
                activity.showToast(R.string.ko_downloading);
                break;
            case 6:
                activity.showToast(R.string.ko_installing);
                break;
            case 7:
                activity.showToast(R.string.ko_wait_downloading);
                break;
            case 8:
                // Joins the game's file path and file name with the platform separator, so dir and
                // name give dir/name on a system whose separator is a slash.
                StringBuffer path = new StringBuffer(game.getFilePath());
                path.append(File.separator).append(game.getFileName());
                AppUtil.openFile(activity, path.toString());
                break;
        }
    }
}
