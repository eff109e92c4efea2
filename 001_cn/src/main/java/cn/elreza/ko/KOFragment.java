/*
 * Forwards sendRequest to the host activity when that host is a KOActivity, so requests share its
 * pending list, five-request cap and onPause cancellation. With any other host, or when detached
 * and getActivity returns null, the request is silently dropped and the callback never runs.
 */
package cn.elreza.ko;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;

import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.log.Logger;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class KOFragment extends Fragment {
    private static final Logger LOG = Logger.getLogger(KOFragment.class);

    public <T> void sendRequest(ApiRequest apiRequest, Class<T> clazz, DefaultResponseCallback<T> callback) {
        if (getActivity() instanceof KOActivity) {
            ((KOActivity) getActivity()).sendRequest(apiRequest, clazz, callback);
        }
    }

    public <T> void sendRequest(ApiRequest apiRequest, Class<T> clazz, DefaultResponseCallback<T> callback, int cacheType) {
        if (getActivity() instanceof KOActivity) {
            ((KOActivity) getActivity()).sendRequest(apiRequest, clazz, callback, cacheType);
        }
    }
}
