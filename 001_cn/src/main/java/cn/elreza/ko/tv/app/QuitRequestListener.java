/*
 * On a quit request, quits the emulator game through EmulatorManager and then finishes the
 * sub-process activity, in that order.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.tv.receivers.VGPQuitCallback;

class QuitRequestListener implements VGPQuitCallback {
    final KoCoreSubProcessActivity activity;

    QuitRequestListener(KoCoreSubProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVgpQuit() {
        KoCoreSubProcessActivity.logger.debug("OnReceiverQuitListener", "onRequestQuit()");
        EmulatorManager.getInstance().quitGame();
        activity.finish();
    }
}
