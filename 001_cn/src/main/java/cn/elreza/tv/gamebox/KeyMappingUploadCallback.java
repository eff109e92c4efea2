/*
 * Upload response callback for PadKeyMappingActivity. It overrides only success, which shows the
 * map-upload-success toast; failure handling is left to DefaultResponseCallback.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.util.ToastUtils;

class KeyMappingUploadCallback<T> extends DefaultResponseCallback<T> {
    final PadKeyMappingActivity activity;

    KeyMappingUploadCallback(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<T> response) {
        ToastUtils.showResource(activity, R.string.ko_map_toast_map_upload_success);
    }
}
