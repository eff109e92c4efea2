package cn.elreza.emulator;

import cn.elreza.ko.gamepad.ServiceReadyListener;

/**
 * When the gamepad service becomes ready, tells it again that a settings screen has the pads.
 */
class PreferenceReloadListener implements ServiceReadyListener {
    private final EmuBasePreference screen;

    PreferenceReloadListener(EmuBasePreference screen) {
        this.screen = screen;
    }

    @Override
    public void onReady() {
        screen.mGPAgent.notifyPadSelected(0);
    }
}
