/*
 * Handles the answer to a game info request. A game with a positive id is passed to
 * GameManager.updateGame. Errors and failures are logged with the request type given at
 * construction.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;

/**
 * 游戏信息请求的回调
 */
class GameListRequestCallback extends DefaultResponseCallback<GameResponse> {

    final GameManager gameManager;
    /**
     * Used only to tag log lines, so failures from different kinds of request can be told apart.
     */
    private int requestType;

    public GameListRequestCallback(GameManager gameManager, int requestType) {
        this.gameManager = gameManager;
        this.requestType = requestType;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        GameManager.logger.error("onRequestError (" + this.requestType + "): " + errorCode + ", msg: " + errorMsg);
    }

    @Override
    public void onSuccess(ApiResponse<GameResponse> gameResponseData) {
        GameInfo game = gameResponseData.data.toGameInfo();
        // A null game, or an id of zero or less, is dropped without a log entry or an update.
        if (game != null && game.getGameId() > 0) {
            GameManager.logger.info("onResponseSucceed (" + this.requestType + ") " + game.getLocalName());
            gameManager.updateGame(game);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(ApiResponse<GameResponse> response) {
        super.onFailure(response);
        GameManager.logger.error("onResponseFailure (" + this.requestType + "): " + response.message);
    }
}
