/*
 * Delivers search results to SearchGameActivity. Success passes the server's SearchResult straight
 * through, while failure and error both build an empty result with no games and a blank keyword,
 * so the screen is refreshed either way. Each call passes false as the second argument.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.GameSimple;
import cn.elreza.ko.tv.app2.SearchResult;

import java.lang.ref.WeakReference;

/**
 * 搜索游戏结果的回调
 */
class SearchResponseCallback extends DefaultResponseCallback<SearchResult> {

    /**
     * Weak reference so a pending search does not keep the activity alive; each result handler
     * skips the update once it is cleared.
     */
    private WeakReference<SearchGameActivity> activityRef;

    public SearchResponseCallback(SearchGameActivity activity) {

        activityRef = new WeakReference<SearchGameActivity>(activity);
    }

    //数据获取失败
    @Override
    public void onFailure(ApiResponse<SearchResult> data) {
        super.onFailure(data);
        SearchGameActivity activity = activityRef.get();
        if (activity != null) {
            // A zero-length gamesList lets the screen show this result the same way as a real
            // search that found no games.
            SearchResult fakeResult = new SearchResult();
            fakeResult.gamesList = new GameSimple[0];
            fakeResult.keyword = "";
            activity.showSearchResult(fakeResult, false);
        }
    }

    @Override
    public void onSuccess(ApiResponse<SearchResult> data) {
        SearchGameActivity.logger.debug("onResponseSucceed()");
        SearchGameActivity activity = activityRef.get();
        if (activity != null) {
            activity.showSearchResult(data.data, false);
        }
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        SearchGameActivity.logger.debug("onResponseError()");
        SearchGameActivity activity = activityRef.get();
        if (activity != null) {
            SearchResult fakeResult = new SearchResult();
            fakeResult.gamesList = new GameSimple[0];
            fakeResult.keyword = "";
            activity.showSearchResult(fakeResult, false);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
