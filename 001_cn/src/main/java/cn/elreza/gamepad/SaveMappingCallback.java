/*
 * Logs the outcome of sending a key mapping to the network, with successes at debug level and
 * failures at warning level. Both are logged only when GamePadManager.logEnabled is set, and the
 * manager is only stored.
 */
package cn.elreza.gamepad;

import android.util.Log;

import cn.elreza.gamepad.core.ResultCallback;

class SaveMappingCallback implements ResultCallback {
    final GamePadManager manager;

    SaveMappingCallback(GamePadManager manager) {
        this.manager = manager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(String result) {
        if(GamePadManager.logEnabled) Log.d("GamePadManager", "saveMapping to Net onSuccess:" + result);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(String reason) {
        if(GamePadManager.logEnabled) Log.w("GamePadManager", "saveMapping to Net onFail:" + reason);
    }
}
