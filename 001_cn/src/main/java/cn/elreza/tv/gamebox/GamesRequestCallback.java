/*
 * Builds the games list for GamesShowActivity from a successful request. It stores the raw
 * GameDetail array on the activity, converts each entry to a GameInfo, merges in local download
 * state and passes the filtered list to showGames. Errors and failures only run the default
 * handling, so nothing is shown for them.
 */
package cn.elreza.tv.gamebox;

import java.util.ArrayList;
import java.util.List;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.GameDetail;

/**
 * 游戏列表请求回调
 */
class GamesRequestCallback extends DefaultResponseCallback<GameDetail[]> {

    final GamesShowActivity activity;

    GamesRequestCallback(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(ApiResponse<GameDetail[]> response) {
        GamesShowActivity.log.debug(response.rawData);

        List<GameInfo> games = new ArrayList<GameInfo>();
        if (response != null) {
            activity.gameArray = response.data;
            if (activity.gameArray != null) {
                // Runs once per response, before any local lookup in the loop.
                GameManager.getInstance().recycleGames(activity);
                for (GameDetail gameDetail : activity.gameArray) {
                    GameInfo game = gameDetail.getGameModel();
                    GameInfo localGame = GameManager.getInstance().getGameById(game.getGameId());
                    // Local state wins for play type, task and order, so a game the manager
                    // already tracks keeps its progress in the freshly fetched entry.
                    if (localGame != null) {
                        game.setPlayType(localGame.getPlayType());
                        game.setTask(localGame.getTask());
                        game.setOrder(localGame.getOrder());
                    }
                    // Source type 7 entries are kept only with version code 0, and every other
                    // source type is kept.
                    if (game.getSourceType() == 7) {
                        if (game.getVersionCode() == 0) {
                            games.add(game);
                        }
                    } else {
                        games.add(game);
                    }
                }
            }
        }
        activity.showGames(games);
    }

    @Override
    public void onFailure(ApiResponse<GameDetail[]> response) {
        super.onFailure(response);
    }

}
