package cn.elreza.gamepad.net;

import cn.elreza.gamepad.bean.SupportedGamePadEntry;
import cn.elreza.gamepad.core.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;
import java.util.Collections;

/**
 * Hands the answer of the supported-pads request to a {@link NetResponseCallBack}: the JSON array
 * of pads as a list, or the failure.
 */
class GamePadListCallback implements ResultCallback {
    final NetResponseCallBack callBack;

    GamePadListCallback(NetResponseCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(String result) {
        SupportedGamePadEntry[] pads;
        try {
            pads = new Gson().fromJson(result, SupportedGamePadEntry[].class);
        } catch (JsonParseException e) {
            callBack.onFail(e.getMessage());
            return;
        }
        // An empty answer parses to null: no pads.
        callBack.onSuccess(pads == null ? Collections.<SupportedGamePadEntry>emptyList() : Arrays.asList(pads));
    }

    @Override
    public void onError(String errorMessage) {
        callBack.onFail(errorMessage);
    }
}
