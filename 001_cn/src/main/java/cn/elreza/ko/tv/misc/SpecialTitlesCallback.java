/*
 * Collects icon URLs of the special themes for the startup preload, stopping at five, and reports
 * them to StartupLoader.onUrlsLoaded. Error and failure report null, so the shared pending count
 * still drops.
 */
package cn.elreza.ko.tv.misc;

import android.text.TextUtils;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.SceneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊主题接口.
 */
class SpecialTitlesCallback extends DefaultResponseCallback<SceneInfo[]> {

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        StartupLoader.onUrlsLoaded(null);
    }

    @Override
    public void onSuccess(ApiResponse<SceneInfo[]> response) {
        List<String> iconUrls = null;
        if (response != null) {
            StartupLoader.log.debug("data is" + response.rawData);
            SceneInfo[] dataList = response.data;
            int max = 5;
            if (dataList != null && dataList.length > 0) {
                iconUrls = new ArrayList<String>();
                for (SceneInfo data : dataList) {
                    if (data != null) {
                        String iconUrl = data.iconUrl;
                        if (!TextUtils.isEmpty(iconUrl)) {
                            iconUrls.add(iconUrl);
                        }
                        // The list grows by at most one per entry, so the equality test stops the
                        // loop at the cap: with seven entries that all have icons, the loop ends
                        // after the fifth. Entries without an icon are skipped and do not count.
                        if (iconUrls.size() == max) {
                            break;
                        }
                    }
                }
            }
        }
        StartupLoader.onUrlsLoaded(iconUrls);
    }

    @Override
    public void onFailure(ApiResponse<SceneInfo[]> response) {
        super.onFailure(response);
        StartupLoader.onUrlsLoaded(null);
    }

}
