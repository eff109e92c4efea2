/*
 * Handles the delayed refresh messages queued by BattleHallBaseFragment.scheduleRefresh. It holds
 * the fragment weakly and ignores messages once the fragment has been collected. Message 257 asks
 * the battle net to refresh the game server. Message 258 clears serverTimeRefreshed so a later
 * past-window check can queue another batch.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.bnet.BattleNetManager;

import java.lang.ref.WeakReference;

class GameHandler extends Handler {
    private WeakReference<BattleHallBaseFragment> fragmentRef;

    public GameHandler(BattleHallBaseFragment context) {
        fragmentRef = new WeakReference<BattleHallBaseFragment>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        BattleHallBaseFragment f = fragmentRef.get();
        if (null == f) {
            return;
        }
        switch (what) {
            case 257: // 刷新游戏服务器信息
                BattleNetManager battleNetManager = BattleNetManager.getInstance();
                if (null != battleNetManager) battleNetManager.refreshGameServer(f.getActivity(), f.gameId);
                // Returns without calling super, so 257 is fully handled here.
                return;
            case 258: // 允许再次刷新
                f.serverTimeRefreshed = false;
                break;
        }
        super.handleMessage(msg);
    }
}
