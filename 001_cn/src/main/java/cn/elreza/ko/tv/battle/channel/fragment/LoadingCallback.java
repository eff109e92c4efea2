/*
 * Receives ResourceLoader progress for LoadingFragment. Progress updates the status text, an error
 * shows the retry view, and success launches the emulator and then opens the battle list screen.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import cn.elreza.ko.resource.LoadListener;
import cn.elreza.ko.tv.app.KoTvApplication;

public class LoadingCallback implements LoadListener {
    final LoadingFragment fragment;

    public LoadingCallback(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The application instance is cast, so it must be a KoTvApplication.
        KoTvApplication app = (KoTvApplication) KoTvApplication.getInstance();
        app.launchEmulator();
        fragment.openMainActivity();
    }

    @Override
    public void onProgress(int type, int progress) {
        fragment.setStatusText(type, progress);
    }

    @Override
    public void onError(String error) {
        fragment.showRetryView();
    }
}
