/*
 * Passes the answer to RankingManager.loadWeekendTopList to every listener in
 * top20WeeklyListeners, as the list stands when the response arrives. Success hands each listener
 * the RankList with true. onError and onFailure first run the DefaultResponseCallback handling,
 * then give each listener null with false.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.listener.RankListListener;
import cn.elreza.ko.bnet.model.RankList;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class Top20WeeklyCallback extends DefaultResponseCallback<RankList> {
	final RankingManager owner;
	
	Top20WeeklyCallback(RankingManager rankingManager) {
		this.owner = rankingManager;
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		RankingManager.log.debug("requestTop20Weekly onRequestError() {errorcode,errormsg} = {" + code + msg + "}");
		if (owner.top20WeeklyListeners != null) {
			for (RankListListener listener : owner.top20WeeklyListeners) {
				listener.onRankListLoaded(null, false);
			}
		}
	}

	@Override
	public void onSuccess(ApiResponse<RankList> result) {
		RankingManager.log.debug("requestTop20Weekly success! ");
		if (owner.top20WeeklyListeners != null) {
			for (RankListListener listener : owner.top20WeeklyListeners) {
				// result.data is passed even when it is null, so a listener can receive true with
				// no list.
				listener.onRankListLoaded(result.data, true);
			}
		}
	}

	@Override
	public void onFailure(ApiResponse<RankList> result) {
		super.onFailure(result);
		RankingManager.log.debug("requestTop20Weekly onRequestFailure()");
		if (owner.top20WeeklyListeners != null) {
			for (RankListListener listener : owner.top20WeeklyListeners) {
				listener.onRankListLoaded(null, false);
			}
		}
	}

}
