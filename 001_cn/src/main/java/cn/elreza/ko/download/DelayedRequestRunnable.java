/*
 * Carries the arguments of a delayed call from requestDelayed to a main-thread Handler, then runs
 * doRequest on the owner as a POST (method 0) when the delay ends.
 */
package cn.elreza.ko.download;

import android.content.Context;

class DelayedRequestRunnable implements Runnable {

    private final ResponseCallback callback;
    private final Class resultClass;
    private final ApiRequest request;
    private final Context context;
    final ApiRequest2 owner;

    DelayedRequestRunnable(ApiRequest2 owner, Context context, ApiRequest apiRequest, Class resultClass, ResponseCallback callback) {
        this.owner = owner;
        this.context = context;
        this.request = apiRequest;
        this.resultClass = resultClass;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.doRequest(context, request, resultClass, 0, callback);
    }
}
