/*
 * Handles the single-game lookup made when the app is opened to view a game. On success it
 * converts the returned model into a GameInfo and opens the details screen; on error or failure it
 * shows a toast naming the requested ID. onFinish closes the context if it is an Activity,
 * whatever the result.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.GameBaseModel;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.GameDetailsActivity;

/**
 * Request game entry.
 */
class GameEntryCallback extends DefaultResponseCallback<GameBaseModel> {

    private int gameId;
    private Context context;

    /**
     * Constructor
     *
     * @param context the context.
     * @param gameId  the unique game ID.
     */
    public GameEntryCallback(Context context, int gameId) {
        this.gameId = gameId;
        this.context = context;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        StartupLoader.log.error("ErrorCode: " + errorCode + ", msg: " + errorMessage);
        // gameId + "" turns the integer into the single format argument of the message string.
        ToastUtils.showFormatted(context, R.string.ko_request_game_info_failed, new Object[]{gameId + ""});
    }

    @Override
    public void onSuccess(ApiResponse<GameBaseModel> response) {
        GameBaseModel gbm = response.data;
        GameInfo game = gbm.toGameInfo();
        StartupLoader.log.debug("onResponseSucceed: " + gbm);
        // The details screen opens only when the incoming action read from StartupLoader's shared
        // static is VIEW_GAME; the game travels as an extra under PrefKeys.baseKeyOne.
        if ("ko.intent.action.VIEW_GAME".equals(StartupLoader.incomeAction)) {
            context.startActivity(new Intent(context, GameDetailsActivity.class).putExtra(PrefKeys.baseKeyOne, game));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        StartupLoader.finishActivity(context);
    }

    @Override
    public void onFailure(ApiResponse<GameBaseModel> response) {
        super.onFailure(response);
        StartupLoader.log.error("onResponseFailure: " + response.message);
        ToastUtils.showFormatted(context, R.string.ko_request_game_info_failed, new Object[]{gameId + ""});
    }
}
