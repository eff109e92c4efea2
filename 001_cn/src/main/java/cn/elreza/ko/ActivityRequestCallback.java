/*
 * Wraps a request callback so a KOActivity can track and report on the request. onStart adds the
 * task to the activity's pendingRequests and onFinish removes it, so onPause cancels only requests
 * still running. Failures and errors go to the listener first, then appear as a toast on the
 * activity.
 */
package cn.elreza.ko;

import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class ActivityRequestCallback extends DefaultResponseCallback {
    final KOActivity activity;
    private final ApiRequest2 task;
    private final DefaultResponseCallback listener;

    ActivityRequestCallback(KOActivity activity, DefaultResponseCallback responseCallback, ApiRequest2 task, DefaultResponseCallback listener) {
        super(responseCallback);
        this.activity = activity;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is created only by KOActivity.sendRequest, so a null list means no request has
        // gone through that method.
        if (activity.pendingRequests != null) {
            activity.pendingRequests.add(task);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        if (listener != null) {
            listener.onFailure(response);
        }
        DefaultResponseCallback.showResponseErrorToast(activity, response);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (listener != null) {
            listener.onError(errorCode, message);
        }
        DefaultResponseCallback.showErrorToast(activity, errorCode, message);
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to ApiResponse, so any other object type throws ClassCastException
        // before the listener sees it.
        onResponse((ApiResponse) obj);
    }

    public void onResponse(ApiResponse response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (activity.pendingRequests != null) {
            activity.pendingRequests.remove(task);
        }
    }
}
