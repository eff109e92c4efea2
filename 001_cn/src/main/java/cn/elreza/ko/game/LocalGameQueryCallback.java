/*
 * Stores a game found by a local query. When the response carries a positive game id, its info is
 * saved with play type 5; failures get only the default handling.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;

/**
 * 查询本地游戏信息的回调
 */
class LocalGameQueryCallback extends DefaultResponseCallback<GameResponse> {

    final GameManager gameManager;

    LocalGameQueryCallback(final GameManager gameManager) {
        this.gameManager = gameManager;
    }


    @Override
    public void onSuccess(ApiResponse<GameResponse> response) {
        // Missing data or a non-positive id skips the insert and both log lines.
        if (response.data != null && response.data.getGameIdValue() > 0) {
            GameManager.logger.info("addLocalGame() start");
            GameInfo gameInfo = response.data.toGameInfo();
            gameInfo.setPlayType(5);
            gameManager.gameStore.insertGame(gameInfo);
            GameManager.logger.info("Query local game info success! ");
        }
    }

    @Override
    public void onFailure(ApiResponse<GameResponse> response) {
        super.onFailure(response);

    }

}
