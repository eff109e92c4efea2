/*
 * Turns the category list response into icon URLs for the startup image preload and hands them to
 * StartupLoader.onUrlsLoaded, which merges the results of four such callbacks. Each of the three
 * handlers reports once, with null on error or failure, so the pending request count there still
 * goes down for this request.
 */
package cn.elreza.ko.tv.misc;

import android.text.TextUtils;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏类别
 */
class CategoryNamesCallback extends DefaultResponseCallback<CategoryInfo[]> {

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        StartupLoader.onUrlsLoaded(null);
    }

    @Override
    public void onSuccess(ApiResponse<CategoryInfo[]> response) {
        // Stays null when the response or its array is null or empty; onUrlsLoaded treats that
        // like an error, so nothing is added but the count still drops.
        List<String> iconUrls = null;
        if (response != null) {
            StartupLoader.log.debug("data is" + response.rawData);
            CategoryInfo[] categoryInfos = response.data;
            if (categoryInfos != null && categoryInfos.length > 0) {
                iconUrls = new ArrayList<String>();
                for (CategoryInfo data : categoryInfos) {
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
    public void onFailure(ApiResponse<CategoryInfo[]> response) {
        super.onFailure(response);
        StartupLoader.onUrlsLoaded(null);
    }

}
