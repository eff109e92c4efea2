/*
 * Runnable posted to the manager's handler that shows the libs-load-failed toast, using the
 * context held by the manager's weak reference.
 */
package cn.elreza.emulator.nativelibs;

import cn.elreza.emulator.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * Send Toast to show download result
 */
class DownloadFailedToast implements Runnable {
    final DownloadCallback callback;

    DownloadFailedToast(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showResource(callback.manager.contextRef.get(), R.string.ko_load_libs_failed);
    }
}
