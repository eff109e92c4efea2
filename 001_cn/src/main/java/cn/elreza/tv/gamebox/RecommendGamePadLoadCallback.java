/*
 * On success, stores the returned DeviceInfo array as the activity's padItems and its length as
 * supportedIndex. It then applies the blurred background.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.DeviceInfo;

class RecommendGamePadLoadCallback extends DefaultResponseCallback<DeviceInfo[]> {
    final RecommendGamePadActivity activity;

    RecommendGamePadLoadCallback(RecommendGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<DeviceInfo[]> response) {
        RecommendGamePadActivity.logger.info(response.rawData);
        if (response != null) {
            activity.padItems = response.data;
            activity.supportedIndex = activity.padItems.length;
        }
        activity.applyBlurBackground();
    }
}
