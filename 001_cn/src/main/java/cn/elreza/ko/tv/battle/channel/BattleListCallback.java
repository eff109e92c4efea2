/*
 * Success callback for the battle list request: it hides the loading dialog, logs the raw response
 * and hands the parsed entry array to the activity to build item views.
 */
package cn.elreza.ko.tv.battle.channel;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.battle.channel.vo.BattleItemEntry;

class BattleListCallback extends DefaultResponseCallback<BattleItemEntry[]> {

	final MainBattleListActivity activity;

	BattleListCallback(MainBattleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse<BattleItemEntry[]> apiResponse) {
		activity.dismissLoading();
		MainBattleListActivity.log.debug("requestBattleList() onResponseSucceed");
		// Loading is dismissed even for a null response, which simply adds no items.
		if (apiResponse != null) {
			MainBattleListActivity.log.debug(apiResponse.rawData);
			activity.addItemViews(apiResponse.data);
		}

	}
}
