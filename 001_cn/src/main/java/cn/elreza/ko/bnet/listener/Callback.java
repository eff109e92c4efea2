/*
 * Callback interface that receives network session events: connect and disconnect, start, stop and
 * reset, state changes, updates to the player list, per-player actions, room config, viewport,
 * network statistics and error codes, each delivered through its own method.
 */
package cn.elreza.ko.bnet.listener;

import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;

public interface Callback {

    public void onNetStats(NetStats stats);

    public void onViewport(Rect2 viewport);

    public void onErrorCode(int protocolId);

    public void onPlayersUpdated(PlayerInfo[] players);

    public void onDisconnected();

    public void onConnected();

    public void onPlayerAction(int playerId, PlayerInfo player, int action);

    public void onRoomConfig(RoomConfig roomConfig);

    public void onStateChanged(int state);

    public void onStart();

    public void onStop();

    public void onReset();

}
