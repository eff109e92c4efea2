/*
 * Base callback that logs errors and failures and forwards onStart, onError, onFinish and
 * onFailure to an optional delegate. onSuccess is left to subclasses and is not forwarded. Its
 * static helpers turn error codes into toast messages.
 */
package cn.elreza.ko.download;

import android.content.Context;

import cn.elreza.ko.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ToastUtils;

public abstract class DefaultResponseCallback<T> implements ResponseCallback<ApiResponse<T>> {

    private DefaultResponseCallback<T> delegate;
    private Logger logger = Logger.getLogger(DefaultResponseCallback.class);

    public DefaultResponseCallback() {
    }

    public DefaultResponseCallback(DefaultResponseCallback<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Maps codes from ApiRequest2 and ResponseHandler: -1 shows no network, -9 timeout, and -6 or
     * -8 request failed. Others, such as -4 for bad JSON, -5 for a handling error and 0, also show
     * request failed; errorMessage is not displayed.
     */
    public static void showErrorToast(Context context, int errorCode, String errorMessage) {
        switch (errorCode) {
            case -8:
            case -6:
                ToastUtils.showResource(context, R.string.ko_network_req_failed);
                break;

            case -9:
                ToastUtils.showResource(context, R.string.ko_network_req_time_out);
                break;

            case -1:
                ToastUtils.showResource(context, R.string.ko_network_not_available);
                break;

            default:
                ToastUtils.showResource(context, R.string.ko_network_req_failed);
        }
    }

    /**
     * Switches on resultCode, the reply's code key, not on code, which holds the status; 110 shows
     * the region/country message and everything else shows request failed.
     */
    public static void showResponseErrorToast(Context context, ApiResponse<?> response) {
        switch (response.resultCode) {
            case 1:
                ToastUtils.showResource(context, R.string.ko_network_req_failed);
                break;

            case 110:
                ToastUtils.showResource(context, R.string.ko_network_resp_error_region_country_unavailable);
                break;

            default:
                ToastUtils.showResource(context, R.string.ko_network_req_failed);
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        logger.error("errorCode: " + errorCode + ", errorMessage: " + errorMessage);
        if (delegate != null) {
            delegate.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }

    @Override
    public void onFailure(ApiResponse<T> response) {
        logger.error("onResponseFailure:" + response.message);
        if (delegate != null) {
            delegate.onFailure(response);
        }
    }
}
