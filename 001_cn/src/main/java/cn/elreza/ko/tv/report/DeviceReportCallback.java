/*
 * Marks the device report as done for the current app version once its request succeeds.
 */
package cn.elreza.ko.tv.report;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.ChannelUtil;

import java.lang.ref.WeakReference;

/* package */ class DeviceReportCallback extends DefaultResponseCallback<Void> {

    /**
     * Held weakly so the pending request doesn't keep the Context alive; if the Context has been
     * collected, nothing is recorded.
     */
    private WeakReference<Context> contextRef;

    public DeviceReportCallback(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onSuccess(ApiResponse<Void> voidApiResponse) {
        final Context context = contextRef.get();
        if (context != null) {
            // Same key that reportDevice2 reads, so each new version code starts out unreported.
            PrefUtil.putBoolean(context, PreferenceKeys.IS_DEVICE_REPORTED.concat(String.valueOf(ChannelUtil.getVersionCode(context))), true);
        }
    }
}
