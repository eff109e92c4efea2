/*
 * Gathers image URLs of the recommended titles for the startup preload and reports them through
 * StartupLoader.onUrlsLoaded. Each entry contributes its top image, and an entry whose position
 * value is 1 also contributes its background image. Error and failure report null, so the merge
 * still counts this request.
 */
package cn.elreza.ko.tv.misc;

import android.text.TextUtils;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.GameMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐标题.
 */
class RecommendTitlesCallback extends DefaultResponseCallback<GameMeta[]> {

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        StartupLoader.onUrlsLoaded(null);
    }

    @Override
    public void onSuccess(ApiResponse<GameMeta[]> response) {
        List<String> recommendUrls = null;
        if (response != null) {
            StartupLoader.log.debug("data is" + response.rawData);
            GameMeta[] dataList = response.data;
            if (dataList != null && dataList.length > 0) {
                recommendUrls = new ArrayList<String>();
                for (GameMeta data : dataList) {
                    if (data != null) {
                        String url = data.topImg;
                        if (!TextUtils.isEmpty(url)) {
                            recommendUrls.add(url);
                        }
                        // This check is separate from the top image check, so an entry at position
                        // 1 with an empty top image can still add its background. Example: three
                        // entries with top images, one of them at position 1 with a background,
                        // give four URLs.
                        if (data.position.getValue() == 1) {
                            String backgroundUrl = data.bgImg;
                            if (!TextUtils.isEmpty(backgroundUrl)) {
                                recommendUrls.add(backgroundUrl);
                            }
                        }
                    }
                }
            }
        }
        StartupLoader.onUrlsLoaded(recommendUrls);
    }

    @Override
    public void onFailure(ApiResponse<GameMeta[]> response) {
        super.onFailure(response);
        StartupLoader.onUrlsLoaded(null);
    }

}
