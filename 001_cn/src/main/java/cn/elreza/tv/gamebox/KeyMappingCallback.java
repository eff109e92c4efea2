/*
 * On dismissal, switches off the provider of the shared GamePadManager2 instance; the stored
 * activity is not read here.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.tv.dialog.DismissListener;

class KeyMappingCallback implements DismissListener {
    final PadKeyMappingActivity activity;

    KeyMappingCallback(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        GamePadManager2.getInstance().setProviderEnabled(false);
    }
}
