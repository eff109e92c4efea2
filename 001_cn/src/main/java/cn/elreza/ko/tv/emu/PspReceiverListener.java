/*
 * Quit callback whose onVgpQuit makes the EmulatorManager singleton quit the current game.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.tv.receivers.VGPQuitCallback;

class PspReceiverListener implements VGPQuitCallback {
    final PspMainActivity activity;

    PspReceiverListener(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVgpQuit() {
        EmulatorManager.getInstance().quitGame();
    }
}
