/*
 * Turns the gamepad list request result into a call to showGamepadList. A success passes the
 * returned entries as a list, while errors and failures pass null after the default handling.
 */
package cn.elreza.tv.gamebox;

import java.util.ArrayList;
import java.util.List;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.ShareInfo;

/**
 * 接口手柄列表回调
 */
class GamePadListCallback extends DefaultResponseCallback<ShareInfo[]> {

    final GamePadSupportedListActivity activity;

    GamePadListCallback(GamePadSupportedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        activity.showGamepadList(null);
    }

    @Override
    public void onSuccess(ApiResponse<ShareInfo[]> response) {
        GamePadSupportedListActivity.log.debug(response.rawData);

        List<ShareInfo> games = new ArrayList<ShareInfo>();
        // A success without data still shows an empty list rather than null, and the raw array is
        // also kept in activity.gamepads.
        if (response != null) {
            activity.gamepads = response.data;
            if (activity.gamepads != null) {
                for (ShareInfo game : activity.gamepads) {
                    games.add(game);
                }
            }
        }
        activity.showGamepadList(games);
    }

    @Override
    public void onFailure(ApiResponse<ShareInfo[]> response) {
        super.onFailure(response);
        activity.showGamepadList(null);
    }
}
