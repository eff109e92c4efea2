package cn.elreza.ko.tv.battle.channel.fragment;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.BattleRecord;

import java.lang.ref.WeakReference;

/**
 * Receives the battle record list for BattleBroadcastFragment. When data arrives, it makes the
 * battle list the next one shown and starts the rotation timer.
 */
class BattleInfoCallback extends DefaultResponseCallback<BattleRecord[]> {

    /**
     * Weak, so a reply that arrives after the fragment has been collected finds null and is
     * dropped.
     */
    private WeakReference<BattleBroadcastFragment> activityRef;

    public BattleInfoCallback(BattleBroadcastFragment parent) {
        super();
        activityRef = new WeakReference<BattleBroadcastFragment>(parent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(int code, String content) {
        super.onError(code, content);
    }

    @Override
    public void onSuccess(ApiResponse<BattleRecord[]> response) {
        BattleBroadcastFragment.LOG6.debug("BattleInfoRequestCallback onResponseSucceed() " + response.rawData);
        BattleBroadcastFragment parent = activityRef.get();
        BattleRecord[] data = response.data;
        // A null array leaves the previously loaded records and index untouched.
        if (parent == null || data == null) return;
        parent.battleInfos = data;
        parent.battleIndex = 0;
        // Makes the next tick use the battle case, even if a room-player reply set the other type
        // just before.
        parent.broadcastType = BattleBroadcastFragment.BROADCAST_TYPE_97;
        parent.startBroadcastTimer(parent);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(ApiResponse<BattleRecord[]> response) {
        super.onFailure(response);
    }
}
