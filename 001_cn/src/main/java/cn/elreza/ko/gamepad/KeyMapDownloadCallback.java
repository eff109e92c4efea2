/*
 * Handles the result of one key map download for one pad. It applies a map that arrived, clears
 * the pad's ready flag and reports the outcome to the manager's listeners through setKeyMap.
 */
package cn.elreza.ko.gamepad;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.gp.keymap.KeyMapCallback;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;

class KeyMapDownloadCallback extends KeyMapCallback {
    final GamePadManager manager;
    private final GamePad pad;

    KeyMapDownloadCallback(GamePadManager pManager, Context context, GamePad pGamePad) {
        super(context);
        manager = pManager;
        pad = pGamePad;
    }

    @Override
    public void onSuccess(ApiResponse<KOKeyMap> pData) {
        super.onSuccess(pData);
        GamePadManager.logger.debug("Resp from downloadKeyMapAsync: " + pData.rawData);
        KOKeyMap keyMap = pData.data;
        // A map is applied only when data arrived, which also copies its brand, label, name and
        // mode into the pad.
        if (keyMap != null) {
            manager.applyKeyMap(pad, keyMap);
            GamePadManager.logger.debug("downloadKeyMapAsync succeed: " + pad.name);
            GamePadManager.logger.debug("downloadKeyMapAsync succeed: " + keyMap);
        }
        pad.ready = false;
        // A success without data still reaches setKeyMap with null, the same as a failure.
        manager.setKeyMap(pad, keyMap);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // ready is cleared here as well, so it ends false on any path that reaches onFinish.
        pad.ready = false;
    }

    @Override
    public void onFailure(ApiResponse<KOKeyMap> pData) {
        super.onFailure(pData);
        GamePadManager.logger.warn("downloadKeyMapAsync failed, code= " + pData.resultCode);
        pad.ready = false;
        manager.setKeyMap(pad, null);
    }
}
