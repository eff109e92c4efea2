/*
 * Collects the icon URL of each non-null game summary whose icon is non-empty and passes the list
 * to StartupLoader.onUrlsLoaded, which merges it with the other preload lists. Error and failure
 * report null, so the shared pending count still drops by one.
 */
package cn.elreza.ko.tv.misc;

import android.text.TextUtils;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.GameSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 新推荐游戏
 */
class RecommendGamesCallback extends DefaultResponseCallback<GameSummary[]> {

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        StartupLoader.onUrlsLoaded(null);
    }

    @Override
    public void onSuccess(ApiResponse<GameSummary[]> response) {
        // Null when the response or its array is null or empty; a non-empty array whose icons are
        // all empty gives an empty list, which onUrlsLoaded also ignores.
        List<String> iconUrls = null;
        if (response != null) {
            StartupLoader.log.debug("data is" + response.rawData);
            GameSummary[] dataList = response.data;
            if (dataList != null && dataList.length > 0) {
                iconUrls = new ArrayList<String>();
                for (GameSummary data : dataList) {
                    if (data != null) {
                        String iconUrl = data.iconUrl;
                        if (!TextUtils.isEmpty(iconUrl)) {
                            iconUrls.add(iconUrl);
                        }
                    }
                }
            }
        }
        StartupLoader.onUrlsLoaded(iconUrls);
    }

    @Override
    public void onFailure(ApiResponse<GameSummary[]> response) {
        super.onFailure(response);
        StartupLoader.onUrlsLoaded(null);
    }

}
