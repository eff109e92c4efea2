/*
 * Binder stub handed to GamePadManager by initGamePad that answers virtual gamepad requests by
 * forwarding them to a VgpListener. Start requests pass straight through. The game list is rebuilt
 * as new MGameSummary objects built from the same six values, so the returned list shares no
 * element objects with the listener's list.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.gamepad.server.MGameSummary;
import cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl;

import java.util.ArrayList;
import java.util.List;

class VGamePadRequestListenerAidl extends IOnVGPRequestDataListenerAidl.Stub {
    final KoCoreApplicationImpl owner;
    private VgpListener mOnVGPRequestDataListener;

    VGamePadRequestListenerAidl(KoCoreApplicationImpl owner, VgpListener mOnVGPRequestDataListener) {
        this.owner = owner;
        this.mOnVGPRequestDataListener = mOnVGPRequestDataListener;
    }

    @Override
    public void startKoTvGamebox() {
        mOnVGPRequestDataListener.startKoTvGamebox();
    }

    @Override
    public void startMyGameById(int i) {
        mOnVGPRequestDataListener.startMyGameById(i);
    }

    @Override
    public List<MGameSummary> onRequestMyGameList() {
        List<MGameSummary> list = mOnVGPRequestDataListener.getMyGameList();
        List<MGameSummary> retList = new ArrayList<MGameSummary>();

        for (int i = 0; i < list.size(); i++) {
            MGameSummary game = list.get(i);
            retList.add(new MGameSummary(game.gameId, game.gameName, game.enName, game.icoUrl,
                    game.rate, game.language));
        }
        return retList;
    }
}
