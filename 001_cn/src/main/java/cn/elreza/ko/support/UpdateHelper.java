/*
 * Offers static entry points for update setup and for sending API requests. sendRequest drops
 * params that lack a positive request id and hands every other request to RequestSender.
 */
package cn.elreza.ko.support;

import android.app.Activity;
import android.content.Context;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.ResponseCallback;
import cn.elreza.ko.support.request.RequestSender;
import cn.elreza.ko.support.request.params.RequestParams2;

/**
 * 升级助手，方便初始化升级所需信息和请求网络
 */
public class UpdateHelper {

    private static final Logger LOG = Logger.getLogger(UpdateHelper.class);

    public static final void setDebugMode(boolean debugMode) {
    }

    public static final void setServerUrl(String pUrl) {
    }

    public static final void setChannel(Context pContext, String pChannel) {
    }

    public static final void detachActivity(Activity pActivity) {

    }

    public static final void attachActivity(Activity pActivity) {

    }

    /**
     * 发起网络请求。
     */
    public static final void sendRequest(Context pContext, RequestParams2 pParams, ResponseCallback<ApiResponse<Void>> pCallback) {
        // A null params object, or a request id of zero or below, drops the request and the
        // callback is never called. The id is the int default 0 until setRequestId runs.
        if (pParams != null && pParams.getRequestId() > 0) {
            RequestSender.send(pContext, pParams, pCallback);
        }
    }
}
