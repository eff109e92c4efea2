/*
 * Callback with two success overloads, one for a parsed gamepad list and one for raw string data,
 * plus a failure hook.
 */
package cn.elreza.gamepad.net;

import cn.elreza.gamepad.bean.SupportedGamePadEntry;

import java.util.List;

/**
 * 网络请求回调接口定义
 */
public interface NetResponseCallBack {

    void onSuccess(List<SupportedGamePadEntry> supportedGamePads);

    void onSuccess(String data);

    void onFail(String errorString);

}
