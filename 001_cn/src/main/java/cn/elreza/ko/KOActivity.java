/*
 * Activity base that sends API requests through ApiRequest2 and tracks the running ones in
 * pendingRequests, which ActivityRequestCallback fills and empties, so onPause can cancel them. At
 * most five tracked requests are allowed; further sendRequest calls are dropped with a warning.
 */
package cn.elreza.ko;

import android.app.Activity;

import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class KOActivity extends Activity {
    private static final Logger LOG = Logger.getLogger(KOActivity.class);
    /**
     * Created lazily by the first sendRequest; null means this activity has never sent a request.
     */
    List<ApiRequest2<?>> pendingRequests;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pendingRequests != null) {
            for (ApiRequest2<?> request : pendingRequests) {
                request.cancel(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public <T> void sendRequest(ApiRequest apiRequest, Class<T> clazz, DefaultResponseCallback<T> callback) {
        // Uses cacheType 0.
        sendRequest(apiRequest, clazz, callback, 0);
    }

    public <T> void sendRequest(ApiRequest apiRequest, Class<T> clazz, DefaultResponseCallback<T> callback, int cacheType) {
        // The cap counts only requests that onStart has added. With five tracked, a sixth call
        // returns early and its callback is never called.
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        } else if (pendingRequests.size() >= 5) {
            LOG.warn("Too many requests are running in a time. Ignore this one.");
            return;
        }
        ApiRequest2<T> request2 = new ApiRequest2<>(cacheType);
        // The same callback is passed both as the wrapped responseCallback and as the listener.
        request2.request(this, apiRequest, clazz, new ActivityRequestCallback(this, callback, request2, callback));
    }
}
