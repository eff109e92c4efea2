package cn.elreza.gamepad.virtual;

import android.os.IInterface;

import cn.elreza.gamepad.server.MGameSummary;

import java.util.List;

/**
 * Data requests answered over Binder: a game list and two launch commands.
 */
public interface IOnVGPRequestDataListenerAidl extends IInterface {
    List<MGameSummary> onRequestMyGameList();

    void startKoTvGamebox();

    void startMyGameById(int gameId);
}
