/*
 * Sets the static sensorSdkAvailable flag to false while the watched view has focus, and back to
 * true when it loses focus. Because the flag is static, every reader in the process sees the
 * change.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.util.SdkVersionUtils;

/**
 * Focus change listener
 */
class ModifyNickNameFocusListener implements View.OnFocusChangeListener {
    final ModifyNickNameActivity activity;

    ModifyNickNameFocusListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            SdkVersionUtils.sensorSdkAvailable = false;
        } else {
            SdkVersionUtils.sensorSdkAvailable = true;
        }
    }
}
