/*
 * Receives the stats response for BattleHallMainFragment, holding the fragment through a
 * WeakReference so a pending request does not keep it reachable. Success passes the parsed
 * UserStats, possibly null, to showPersonalInfo. An error other than code 219 calls
 * requestTodayDetail again, and that method's three-send limit bounds the retries. Failures are
 * only logged.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.UserStats;

class TodayDetailCallback extends DefaultResponseCallback<UserStats> {
    private WeakReference<BattleHallMainFragment> ownerRef;

    public TodayDetailCallback(BattleHallMainFragment owner) {
        ownerRef = new WeakReference<BattleHallMainFragment>(owner);
    }

    @Override public void onFailure(ApiResponse<UserStats> response) {
        super.onFailure(response);
        BattleHallMainFragment.logger.debug("onRequestFailure() json string = " + response.rawData);
    }

    @Override public void onSuccess(ApiResponse<UserStats> response) {
        UserStats stats;
        BattleHallMainFragment.logger.debug("onResponseSucceed() json string = " + response.rawData);
        // A cleared reference means the fragment is gone, and the result is dropped.
        BattleHallMainFragment owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        if (response == null) {
            return;
        }
        stats = response.data;
        owner.showPersonalInfo(stats);
    }

    @Override public void onError(int errorCode, String pErrorMsg) {
        super.onError(errorCode, pErrorMsg);
        BattleHallMainFragment.logger.debug("onRequestError() pErrorMsg = " + pErrorMsg);
        BattleHallMainFragment owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        // Code 219 ends retrying; otherwise a retry is tried, and once three sends have happened
        // since the last resume requestTodayDetail returns false without sending.
        switch (errorCode) {
            case 219:
                break;
            default:
                owner.requestTodayDetail();
                break;
        }
    }
}
