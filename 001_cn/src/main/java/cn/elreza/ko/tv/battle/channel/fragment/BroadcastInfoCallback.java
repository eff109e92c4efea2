/*
 * Receives the room-player list for BattleBroadcastFragment and logs the reply. When data arrives,
 * it stores the list, makes it the next one shown and starts the rotation timer.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.RoomPlayers;

import java.lang.ref.WeakReference;

class BroadcastInfoCallback extends DefaultResponseCallback<RoomPlayers[]> {

    /**
     * If the fragment has already been collected, get returns null and the reply is dropped.
     */
    private WeakReference<BattleBroadcastFragment> activityRef;

    public BroadcastInfoCallback(BattleBroadcastFragment parent) {
        super();
        activityRef = new WeakReference<BattleBroadcastFragment>(parent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(int code, String content) {
        BattleBroadcastFragment.LOG6.debug("BattleInfoRequestCallback onRequestError() "+code+"msg:"+content);
        super.onError(code,content);
    }

    @Override
    public void onSuccess(ApiResponse<RoomPlayers[]> response) {
        BattleBroadcastFragment.LOG6.debug("BattleInfoRequestCallback onResponseSucceed() " + response.rawData);
        BattleBroadcastFragment.LOG6.debug("BattleInfoRequestCallback " + response.data);
        // Logs 0 as the length when no array came back.
        BattleBroadcastFragment.LOG6.debug("BattleInfoRequestCallback " + (response.data == null ? 0 : response.data.length));
        BattleBroadcastFragment parent = activityRef.get();
        RoomPlayers[] data = response.data;
        // Null data leaves broadcastInfos, its index and broadcastType as they were.
        if (parent == null || data == null) return;
        parent.broadcastInfos = data;
        parent.broadcastIndex = 0;
        // Whichever callback arrives last decides which list the next tick shows; this one selects
        // the room-player case.
        parent.broadcastType = BattleBroadcastFragment.BROADCAST_TYPE_3;
        parent.startBroadcastTimer(parent);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(ApiResponse<RoomPlayers[]> response) {
        super.onFailure(response);
    }
}
