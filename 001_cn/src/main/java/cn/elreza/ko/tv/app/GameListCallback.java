/*
 * Answers remote game requests. getGameList turns local games from GameManager into GameDesc
 * records, launchGame starts a game or hands it to the quit listener, and checkGameFile brings the
 * app to the front. All three read state from the KoTvApplication held in activity: its
 * application context, quitListener and the static pspRunning flag.
 */
package cn.elreza.ko.tv.app;

import android.content.Intent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.gamepad.net.GameDesc;
import cn.elreza.gamepad.net.RemoteGameCallback;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.util.AppUtil;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class GameListCallback implements RemoteGameCallback {
    final KoTvApplication activity;
    GameListCallback(KoTvApplication activity) {
        this.activity = activity;
    }

    @Override
    public List<GameDesc> getGameList() {
        // Only games with status 5, 4 or 2 are fetched, and the loop below filters source type 7
        // further.
        List<cn.elreza.ko.gm.model.GameInfo> games = GameManager.getInstance().getGamesByStatus(new Integer[]{5, 4, 2});
        List<GameDesc> gameDescList = new ArrayList<GameDesc>();
        for (cn.elreza.ko.gm.model.GameInfo game : games) {
            KoTvApplication.logger.debug("game status:" + game.getPlayType() + "game type:" + game.getSourceType()+"game apktype:"+game.getVersionCode());
            //来源类型为7的游戏：版本为1，或状态既不是4也不是5时跳过
            if (game.getSourceType() == 7) {
                if(game.getVersionCode() == 1){
                    continue;
                }else if(4 != game.getPlayType()&&5 != game.getPlayType()){
                    continue;
                }

            }

            // GameDesc fields carry other data here: downloadUrl holds the icon URL, installPath
            // the language and progress the rating.
            GameDesc gameDesc = new GameDesc();
            gameDesc.gameId = game.getGameId();
            gameDesc.displayName = game.getDisplayName(activity.application);
            gameDesc.name = game.getEnglishName();
            gameDesc.downloadUrl = game.getIconUrl();
            gameDesc.installPath = game.getLanguage();
            gameDesc.progress = game.getRating();
            gameDescList.add(gameDesc);
        }
        return gameDescList;
    }
    @Override
    public void launchGame(int gid) {
        GameInfo gameInfo = GameManager.getInstance().getGameById(gid);
        // 判断是否当前游戏
        if (GameManager.getInstance().isCurrentGame(gameInfo)) {
            return;
        }
        if (gameInfo != null) {
            // If pspRunning is false, the emulator game is quit and the new one is started
            // directly with launch mode 8. Otherwise the game is only recorded on quitListener.
            if (!KoTvApplication.pspRunning) {
                EmulatorManager.getInstance().quitGame();
                GameLauncher.startGame(activity.application, gameInfo, 8, null);
            } else {
                activity.quitListener.setSelectedGame(gameInfo);
            }

            // This broadcast is sent in both branches, after either the launch or the hand-off.
            Intent i = new Intent();
            i.setAction("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
            activity.application.sendBroadcast(i);

        }else{
            ToastUtils.showResource(activity.application, R.string.ko_no_game_file);
        }
    }
    @Override
    public void checkGameFile() {
        // Starts the app's own package only when it is not already on top.
        if(!activity.isAppOnTop()){
            AppUtil.startApp(activity.getContext(), activity.application.getPackageName());
        }
    }
}
