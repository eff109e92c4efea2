/*
 * Handles a successful user-stats response by passing its data to the prepare activity, which
 * refreshes the shown battle record; only the success path is handled here.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.tv.app2.UserStats;

class BattleRecordCallback extends DefaultResponseCallback<UserStats> {

    final BattleNetLevelModePrepareActivity activity;

    BattleRecordCallback(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<UserStats> response) {
        BattleNetLevelModePrepareActivity.logger.debug("requestBattleRecord ");
        activity.refreshMyBattleRecord(response.data);
    }
}
