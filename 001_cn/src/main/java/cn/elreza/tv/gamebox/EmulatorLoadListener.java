package cn.elreza.tv.gamebox;

import cn.elreza.emulator.model.NativeLib;
import cn.elreza.emulator.nativelibs.LibLoadListener;

/**
 * Hands the native library loader's results to the loading screen.
 */
class EmulatorLoadListener implements LibLoadListener {

    private final LoadingLibsProgressActivity activity;

    EmulatorLoadListener(LoadingLibsProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLibCheckFailed(int status, String libName) {
        activity.loadFailed(status, libName);
    }

    @Override
    public void onLibsUpdated(NativeLib[] nativeLibsList) {
        activity.onLibsLoaded(nativeLibsList);
    }
}
