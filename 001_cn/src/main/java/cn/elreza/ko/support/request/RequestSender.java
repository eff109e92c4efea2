/*
 * Sends the request that a RequestParams2 describes through a new ApiRequest2 typed to Void, so
 * the callback receives an ApiResponse with no data type to parse.
 */
package cn.elreza.ko.support.request;

import android.content.Context;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.ResponseCallback;
import cn.elreza.ko.support.request.params.RequestParams2;

/**
 * 网络请求发送者
 */
public class RequestSender {
    private static final Logger LOG = Logger.getLogger(RequestSender.class);

    /**
     * 发起网络请求。
     */
    public static final void send(Context pContext, RequestParams2 pParams, ResponseCallback<ApiResponse<Void>> pCallback) {
        // A new requester is built for each call, so no requester state carries over between
        // sends. pParams must not be null, since getParams is called on it.
        ApiRequest2<Void> request = new ApiRequest2<Void>();
        request.request(pContext, pParams.getParams(), Void.class, pCallback);
    }

}
