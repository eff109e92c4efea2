/*
 * Turns the HTTP client's events for one ApiRequest2 into calls on that owner's callback, reading
 * its request, encrypted flag and cacheMode when the reply arrives. The client's onFinish drops
 * the owner from inFlight.
 */
package cn.elreza.ko.download;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;

import cn.elreza.ko.util.CipherUtils;

class ResponseHandler extends AsyncHttpResponseHandler {
    final ApiRequest2 owner;

    ResponseHandler(ApiRequest2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        ApiRequest2.logger.error(content, error);
        ApiRequest2.logger.error(owner.request.toString());
        // -9 超时，-6 无法解析主机，其他为 0
        int errorCode = 0;
        if (error instanceof SocketTimeoutException) {
            errorCode = -9;
        } else if (error instanceof UnknownHostException) {
            errorCode = -6;
        } else if ("can't resolve host".equals(content)) {
            errorCode = -6;
        }
        if (owner.callback != null) {
            owner.callback.onError(errorCode, content);
            owner.callback.onFinish();
            owner.callback = null;
        }
    }

    @Override
    public void onFinish() {
        // Runs after success or failure; removing the owner ends the strong reference that kept it
        // and this handler alive while waiting.
        ApiRequest2.inFlight.remove(owner);
    }

    @Override
    public void onStart() {
        if (owner.callback != null) {
            owner.callback.onStart();
        }
    }

    @Override
    public void onSuccess(String s) {
        // Order matters: the body is URL-decoded, then decrypted, then parsed. A failure in any
        // step lands in the catch and reports -5 with the exception message.
        try {
            if (owner.isUrlEncoded()) {
                s = URLDecoder.decode(s, "UTF-8");
            }
            String jsonStr = s;
            if (owner.encrypted) {
                jsonStr = CipherUtils.decryptFromBase64(s);
            }
            ApiResponse response = owner.parseResponse(jsonStr);
            if (owner.callback != null) {
                if (response == null) {
                    owner.callback.onError(-4, "Invalid json format, failed to convert!");
                } else {
                    if (response.code == 0) {
                        owner.callback.onSuccess(response);
                        // Only successful replies are cached, and only while a callback is set.
                        // The stored text is the URL-decoded but still encrypted body, which is
                        // the form readFromCache decrypts when encrypted is on.
                        if (owner.cacheMode != 0) {
                            try {
                                CacheManager.saveCache(owner.request, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApiRequest2.logger.error("Failed to save cache: " + e.getMessage());
                            }
                        }
                    } else {
                        owner.callback.onFailure(response);
                    }
                }
                // onFinish follows every outcome, and clearing the callback keeps a later event
                // from reporting this request again.
                owner.callback.onFinish();
                owner.callback = null;
            }
        } catch (Exception e) {
            ApiRequest2.logger.error("KOResponseHandler.onSuccess.error ", e);
            if (owner.callback != null) {
                owner.callback.onError(-5, e.getMessage());
                owner.callback.onFinish();
                owner.callback = null;
            }
        }
    }
}
