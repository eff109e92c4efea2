/*
 * Passes the answer to RankingManager.loadTodaySelfList to every listener in
 * myRankingTodayListeners, as the list stands when the response arrives. Success hands each
 * listener the PageInfo with true. onError and onFailure first run the DefaultResponseCallback
 * handling and then hand each listener null with false.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class MyRankingTodayCallback extends DefaultResponseCallback<PageInfo> {
	final RankingManager owner;
	
	MyRankingTodayCallback(RankingManager rankingManager) {
		this.owner = rankingManager;
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		RankingManager.log.debug("requestMyRankingToday onRequestError() {errorcode,errormsg} = {" + code + msg + "}");
		if (owner.myRankingTodayListeners != null) {
			for (ChangeListener listener : owner.myRankingTodayListeners) {
				// false tells the listener the load failed, and no page comes with it.
				listener.onPageLoaded(null, false);
			}
		}
	}

	@Override
	public void onSuccess(ApiResponse<PageInfo> result) {
		RankingManager.log.debug("requestMyRankingToday success! result = " + result.rawData);
		for (ChangeListener listener : owner.myRankingTodayListeners) {
			listener.onPageLoaded(result.data, true);
		}
	}

	@Override
	public void onFailure(ApiResponse<PageInfo> result) {
		super.onFailure(result);
		RankingManager.log.debug("requestMyRankingToday onRequestFailure()");
		if (owner.myRankingTodayListeners != null) {
			for (ChangeListener listener : owner.myRankingTodayListeners) {
				listener.onPageLoaded(null, false);
			}
		}
	}

}
