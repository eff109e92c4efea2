/*
 * Background thread that requestDelayed starts when called off the main thread: it sleeps for the
 * delay, then runs doRequest on the owner as a POST on itself. If interrupted while sleeping, the
 * request is never sent and the callback gets nothing.
 */
package cn.elreza.ko.download;

import android.content.Context;

class DelayedRequestThread extends Thread {

    private final ResponseCallback callback;
    private final Class resultClass;
    private final ApiRequest request;
    private final Context context;
    private final long delayMillis;
    final ApiRequest2 owner;

    DelayedRequestThread(ApiRequest2 owner, long delayMillis, Context context, ApiRequest apiRequest, Class resultClass, ResponseCallback callback) {
        super();
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.context = context;
        this.request = apiRequest;
        this.resultClass = resultClass;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            owner.doRequest(context, request, resultClass, 0, callback);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
