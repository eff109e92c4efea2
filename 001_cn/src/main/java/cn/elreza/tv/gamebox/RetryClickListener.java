package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.util.ChannelUtil;

/**
 * In the retry state a click loads the native libraries again; while they load it does nothing.
 */
class RetryClickListener implements View.OnClickListener {

    private final LoadingLibsProgressActivity activity;

    RetryClickListener(LoadingLibsProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.reloadLibs) {
            activity.reloadLibs = false;
            activity.updateRetryState(false);
            NativeLibManager.getInstance().downloadNativeLibsWithListener(activity,
                    ChannelUtil.getVersionCode(activity), activity.libsListener);
        }
    }
}
