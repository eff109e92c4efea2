/*
 * Hands today's BattleStats from loadTodaySelfDetail to the one StatsListener given with that
 * call, and only on success with non-null data. Errors and failures take only the inherited
 * DefaultResponseCallback handling and never reach the listener.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.listener.StatsListener;
import cn.elreza.ko.bnet.model.BattleStats;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class TodayDetailCallback extends DefaultResponseCallback<BattleStats> {
	final RankingManager owner;
	private final StatsListener listener;
	
	TodayDetailCallback(RankingManager rankingManager, StatsListener statsListener) {
		this.owner = rankingManager;
		this.listener = statsListener;
	}

	@Override
	public void onSuccess(ApiResponse<BattleStats> result) {
		RankingManager.log.debug("requestUserRecordsToday success! ");
		if (result.data != null)
			listener.onStatsLoaded(result.data);
	}

}
