/*
 * Handles the result of looking up one searched game. With a game id above zero, the payload
 * becomes a GameInfo: source type 7 opens GameDetailsActivity, and any other type opens
 * DownLoadWebActivity with search and spare URLs and reports a download click. Failures and errors
 * only log and defer to the base callback, and onFinish resets the result fragment's focus flag.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.fragments.SearchResultFragment;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;

import java.lang.ref.WeakReference;

/**
 * 搜索游戏的结果
 */
class SearchGameCallback extends DefaultResponseCallback<GameResponse> {
    /**
     * Weak, so a pending request does not hold the search screen in memory; onSuccess drops the
     * result once the screen is gone.
     */
    private WeakReference<SearchGameActivity> activityRef;

    public SearchGameCallback(SearchGameActivity activity) {
        activityRef = new WeakReference<SearchGameActivity>(activity);
    }

    @Override
    public void onSuccess(ApiResponse<GameResponse> data) {
        SearchGameActivity.logger.debug("onSuccess()");
        SearchGameActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // A missing payload or a game id of zero or less ends the callback without navigation or
        // reporting.
        if (data.data != null && data.data.getGameIdValue() > 0) {
            GameInfo gameInfo = data.data.toGameInfo();
            // Source type 7 returns right after opening details, so that path sends no click
            // report.
            if (gameInfo.getSourceType() == 7) {
                showGameDetails(gameInfo);
                return;
            }
            // Category 100000 and click source 6 match the details path; the spare URL travels
            // under its own key.
            Intent webIntent = new Intent(activity, DownLoadWebActivity.class);
            String searchUrl = UrlConfig.buildSearchUrl(gameInfo);
            String spareSearchUrl = UrlConfig.buildSpareSearchUrl(gameInfo);
            webIntent.putExtra(PrefKeys.webUrlKey, searchUrl);
            webIntent.putExtra(PrefKeys.spareWebUrlKey, spareSearchUrl);
            webIntent.putExtra(PrefKeys.baseKeyOne, gameInfo);
            webIntent.putExtra(PrefKeys.categoryIdKey, 100000);
            webIntent.putExtra(PrefKeys.clickGameFromKey, 6);
            activity.startActivityWithBlur(webIntent);
            // 点击事件上报
            ClickEvent clickEvent = new ClickEvent();
            // The report repeats the intent's values: action and ref 6 and category 100000, tied
            // to the game's id.
            clickEvent.setAction(6);
            clickEvent.setGameId(gameInfo.getGameId());
            clickEvent.setCategory(100000);
            clickEvent.setRef(6);
            StatReporter.reportDownloadClick(activity, clickEvent);
        }

    }

    /**
     * 显示游戏详情
     */
    private void showGameDetails(GameInfo gameInfo) {
        SearchGameActivity.logger.debug("startGameDetailsActiviyaty");
        SearchGameActivity activity = activityRef.get();
        Intent intent = new Intent();
        intent.setClass(activity, GameDetailsActivity.class);
        intent.putExtra(PrefKeys.baseKeyOne, gameInfo);
        intent.putExtra(PrefKeys.categoryIdKey, 100000);
        intent.putExtra(PrefKeys.clickGameFromKey, 6);
        // Only this path adds startGameFromKey 10; the web path leaves it out.
        intent.putExtra(PrefKeys.startGameFromKey, 10);
        activity.startActivityWithBlur(intent);
    }

    //数据获取失败
    @Override
    public void onFailure(ApiResponse<GameResponse> data) {
        SearchGameActivity.logger.debug("onFailure()");
        super.onFailure(data);
    }

    @Override
    public void onError(int code, String error) {
        SearchGameActivity.logger.debug("onError()");
        super.onError(code, error);
    }

    @Override
    public void onFinish() {
        SearchGameActivity.logger.debug("afterResponseEnd()");
        super.onFinish();
        SearchGameActivity activity = activityRef.get();
        // The flag is reset only when the activity still exists and its resultFragment is non-null
        // and attached.
        if (activity != null) {
            SearchResultFragment fragment = activity.resultFragment;
            if (fragment != null && fragment.isAdded()) {
                fragment.resetFocusFlag();
            }
        }
    }
}
