/*
 * Handles the server-list reply started by BattleNetManager.enterGameLobby. The first slot goes to
 * the service's sendData with the game id, and its time sets the manager's clock offset. onFinish
 * then reopens the 5-second request window.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.model.ServerTimeSlot;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class EnterGameLobbyCallback extends DefaultResponseCallback<ServerTimeSlot[]> {
    final BattleNetManager manager;
    private final int gameId;

    EnterGameLobbyCallback(BattleNetManager manager, int id) {
        this.manager = manager;
        gameId = id;
    }

    @Override
    public void onSuccess(final ApiResponse<ServerTimeSlot[]> response) {
        BattleNetManager.LOG.debug("[enterGameLobby] Get game server info success! ");
        // Only the first slot is used; a null or empty array leaves the offset unchanged.
        if (response.data != null && response.data.length > 0 && manager.service != null) {
            final ServerTimeSlot info = response.data[0];
            manager.service.sendData(gameId, info);
            // The offset is server time minus local time: a server time of 1,000,500 ms read at a
            // local 1,000,000 ms gives 500, which getServerTime adds.
            manager.serverTimeOffset = info.time.getValue() - System.currentTimeMillis();
            BattleNetManager.LOG.debug("[enterGameLobby] Get game server info [mGameServerTimeOffset] " + manager.serverTimeOffset);
        }
    }

    @Override
    public void onFinish() {
        // 重置请求时间, 允许立即发起下一次请求
        BattleNetManager.LOG.debug("[enterGameLobby] reset limit time");
        manager.lastRequestTime = 0;
    }
}
