/*
 * Counts the outcomes of a request in preferences: a success adds one to LAUNCH_TIMES, while both
 * failure and error add one to UNREPORTED_LAUNCH_TIMES. The context is held weakly, so once it has
 * been collected, each callback does nothing.
 */
package cn.elreza.ko.tv.report;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.PrefUtil;

import java.lang.ref.WeakReference;

/**
 * 统计请求成功与失败的次数
 */
class PlayCounter extends DefaultResponseCallback<Void> {

    private WeakReference<Context> contextRef;

    public PlayCounter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onFailure(ApiResponse<Void> response) {
        bumpCounter();
    }

    @Override
    public void onError(int code, String message) {
        bumpCounter();
    }

    @Override
    public void onSuccess(ApiResponse<Void> response) {
        Context ctx = contextRef.get();
        if (ctx != null) {
            // A missing key reads as 0, so the first success stores 1, and a stored 4 becomes 5.
            int tmp = PrefUtil.getInt(ctx, PreferenceKeys.LAUNCH_TIMES, 0);
            PrefUtil.putInt(ctx, PreferenceKeys.LAUNCH_TIMES, tmp + 1);
        }
    }

    // 失败和出错都累计到失败次数里
    private void bumpCounter() {
        Context ctx = contextRef.get();
        if (ctx != null) {
            // A missing key reads as 0, so the first failure or error stores 1.
            int tmp = PrefUtil.getInt(ctx, PreferenceKeys.UNREPORTED_LAUNCH_TIMES, 0);
            PrefUtil.putInt(ctx, PreferenceKeys.UNREPORTED_LAUNCH_TIMES, tmp + 1);
        }
    }

}
