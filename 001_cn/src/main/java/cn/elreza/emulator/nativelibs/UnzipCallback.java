/*
 * Runs when FileUnzipper finishes. Only onResult and onError have behavior, and both post toasts
 * only while the manager's weak context still yields a context.
 */
package cn.elreza.emulator.nativelibs;

import cn.elreza.ko.util.DataCallback;

import java.util.ArrayList;

/**
 * 解压完成后检查依赖库，通过则保存依赖库信息并通知监听器，
 * 否则提示加载失败。
 */
class UnzipCallback implements DataCallback {
    final NativeLibManager manager;

    private String libName;

    public UnzipCallback(NativeLibManager manager,String libName) {
        this.manager = manager;
        this.libName = libName;
    }

    @Override
    public void onResult(ArrayList<String> allFileNames) {
        NativeLibManager.logger.debug("Unzip finished.");
        // The manager's listener is passed here, so each missing or mismatched file is reported
        // through onLibCheckFailed before the failure toast.
        if (manager.libsMatchRemote(manager.remoteLibs, manager.listener)) {
            if (manager.contextRef != null && manager.contextRef.get() != null) {
                // The manifest is saved only while the context is still reachable, but the
                // listener is notified either way.
                manager.saveLibsInfo(manager.contextRef.get());
                manager.contextRef.clear();
                manager.contextRef = null;
            }
            if (manager.listener != null) {
                manager.listener.onLibsUpdated(manager.remoteLibs.nativeLibs);
            }
        } else {
            if (manager.contextRef != null && manager.contextRef.get() != null) {
                manager.handler.post(new UnzipFailedToast(this));
            }
        }
    }

    @Override
    public void onError(String s) {
        if (manager.contextRef != null && manager.contextRef.get() != null) {
            manager.handler.post(new UnzipErrorToast(this));
        }
    }

    @Override
    public void onDuration(long duration) {
    }

    @Override
    public void onPosition(long position) {
    }
}
