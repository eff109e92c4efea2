/*
 * Requests the supported gamepad list through KeyMapUploader.post, wrapping the caller's callback
 * in GamePadListCallback.
 */
package cn.elreza.gamepad.net;

import cn.elreza.gamepad.core.KeyMapUploader;

/**
 * 网络API发起类
 */
public class NetApiRequseter {

    /**
     * 更新可适配手柄列表
     */
    private static final String URL_GetSupportGamePads = "http://api.gamebox.example/tv/game_adaptercontrol.fcg";

    /**
     * 更新可适配手柄
     * 
     * @param callBack 请求结果回调
     */
    public static void getSupportGamePads(NetResponseCallBack callBack) {
        // The request body is an empty string.
        KeyMapUploader.post(new GamePadListCallback(callBack), URL_GetSupportGamePads, "");
    }

}
