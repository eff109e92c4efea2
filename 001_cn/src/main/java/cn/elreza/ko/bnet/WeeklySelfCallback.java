/*
 * Passes the answer to RankingManager.loadWeekendSelfList to every listener in
 * weeklySelfListeners, as the list stands when the response arrives. Success hands each listener
 * the PageInfo with true. onError and onFailure first run the DefaultResponseCallback handling,
 * then give each listener null with false.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class WeeklySelfCallback extends DefaultResponseCallback<PageInfo> {
	final RankingManager owner;
	
	WeeklySelfCallback(RankingManager rankingManager) {
		this.owner = rankingManager;
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		RankingManager.log.debug("requestMyWeeklyRanking onRequestError() {errorcode,errormsg} = {" + code + msg + "}");
		if (owner.weeklySelfListeners != null) {
			for (ChangeListener listener : owner.weeklySelfListeners) {
				listener.onPageLoaded(null, false);
			}
		}
	}

	@Override
	public void onSuccess(ApiResponse<PageInfo> result) {
		RankingManager.log.debug("requestMyWeeklyRanking success! ");
		if (owner.weeklySelfListeners != null) {
			for (ChangeListener listener : owner.weeklySelfListeners) {
				// result.data is passed even when it is null, so a listener can receive true with
				// no page.
				listener.onPageLoaded(result.data, true);
			}
		}
	}

	@Override
	public void onFailure(ApiResponse<PageInfo> result) {
		super.onFailure(result);
		RankingManager.log.debug("requestMyWeeklyRanking onRequestFailure()");
		if (owner.weeklySelfListeners != null) {
			for (ChangeListener listener : owner.weeklySelfListeners) {
				listener.onPageLoaded(null, false);
			}
		}
	}


}
