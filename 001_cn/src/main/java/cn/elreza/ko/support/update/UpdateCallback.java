/*
 * Handles the version check reply for UpdateManager. Failures are forwarded as check failures. A
 * success is compared with the installed version code before anything is cached or broadcast. If
 * either the manager or its context is gone, onSuccess does nothing.
 */
package cn.elreza.ko.support.update;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.ResponseCallback;
import cn.elreza.ko.util.ChannelUtil;

import java.lang.ref.WeakReference;

/**
 * 版本检测请求回调
 */
class UpdateCallback implements ResponseCallback<ApiResponse<VersionResponse>> {

    private WeakReference<UpdateManager> managerRef;

    public UpdateCallback(UpdateManager pManager) {
        managerRef = new WeakReference<UpdateManager>(pManager);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int errCode, String pErrDetail) {
        UpdateManager um = managerRef.get();
        um.broadcastCheckFail(pErrDetail);
    }

    @Override
    public void onSuccess(ApiResponse<VersionResponse> pApiResponse) {
        UpdateManager manager = managerRef.get();
        // data is read before the manager check, so pApiResponse itself must be non-null.
        VersionResponse response = pApiResponse.data;
        if (manager != null) {
            Context context = manager.contextRef.get();
            if (context != null) {
                if (response == null) {
                    manager.broadcastCheckSuccess(false, null);
                    return;
                }
                // A version counts as new only when it is strictly greater. With latest 12 and
                // installed 12, the result is no update, and both the cache and the check time
                // stay unchanged. Only a newer response is saved with true, which also moves the
                // next check time forward.
                if (response.getLatestVerCode() <= ChannelUtil.getVersionCode(context)) {
                    // 没有新版本
                    manager.broadcastCheckSuccess(false, null);
                    return;
                }
                // 缓存最后刷新时间
                manager.saveVersionResponse(response, true);
                // 通知有新版本
                manager.broadcastCheckSuccess(true, response);
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(ApiResponse<VersionResponse> pApiResponse) {
        // The failed response's message field becomes the error text passed to the listeners.
        managerRef.get().broadcastCheckFail(pApiResponse.message);
    }
}
