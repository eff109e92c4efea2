/*
 * Runnable posted when unzipped files fail the manifest check; it shows the load-failed toast
 * using the manager's weakly held context.
 */
package cn.elreza.emulator.nativelibs;

import cn.elreza.emulator.R;
import cn.elreza.ko.util.ToastUtils;

class UnzipFailedToast implements Runnable {
    final UnzipCallback callback;

    UnzipFailedToast(UnzipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showResource(callback.manager.contextRef.get(), R.string.ko_load_libs_failed);
    }
}
