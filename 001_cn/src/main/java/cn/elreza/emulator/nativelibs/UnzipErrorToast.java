/*
 * Runnable posted by UnzipCallback.onError that shows the load-failed toast with the manager's
 * weakly held context, on the manager's handler.
 */
package cn.elreza.emulator.nativelibs;

import cn.elreza.emulator.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * Send Toast to show error when unzip
 */
class UnzipErrorToast implements Runnable {
    final UnzipCallback callback;

    UnzipErrorToast(UnzipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showResource(callback.manager.contextRef.get(), R.string.ko_load_libs_failed);
    }
}
