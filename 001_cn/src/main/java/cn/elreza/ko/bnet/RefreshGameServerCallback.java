/*
 * Handles the server-list reply started by BattleNetManager.refreshGameServer, in the same way as
 * EnterGameLobbyCallback, except that the first slot goes to the service's sendDataTo. The offset
 * is set from that slot's time, and onFinish resets the manager's request timestamp to 0 so the
 * next request is not held back.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.model.ServerTimeSlot;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class RefreshGameServerCallback extends DefaultResponseCallback<ServerTimeSlot[]> {
    final BattleNetManager manager;
    private final int gameId;

    RefreshGameServerCallback(BattleNetManager manager, int id) {
        this.manager = manager;
        gameId = id;
    }

    @Override
    public void onSuccess(final ApiResponse<ServerTimeSlot[]> response) {
        BattleNetManager.LOG.debug("[refreshGameServer] Get game server info success! ");
        if (response.data != null && response.data.length > 0) {
            final ServerTimeSlot info = response.data[0];

            manager.service.sendDataTo(gameId, info);
            // The offset is negative when the local clock is ahead, for example a server 1000 ms
            // behind gives -1000.
            manager.serverTimeOffset = info.time.getValue() - System.currentTimeMillis();
            BattleNetManager.LOG.debug("[refreshGameServer] Get game server info [mGameServerTimeOffset] " + manager.serverTimeOffset);
        }
    }

    @Override
    public void onFinish() {
        BattleNetManager.LOG.debug("[refreshGameServer] reset limit time");
        // Runs after success or failure, so a finished request never blocks the next one for the
        // rest of the 5 seconds.
        manager.lastRequestTime = 0;
    }
}
