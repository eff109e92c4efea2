/*
 * Passes the answer to RankingManager.loadUsersResult to every non-null listener in
 * usersResultListeners, as the list stands when the response arrives. Success hands each listener
 * the PageInfo with true. onError and onFailure first run the DefaultResponseCallback handling,
 * then give each listener null with false.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

class UsersResultCallback extends DefaultResponseCallback<PageInfo> {
	final RankingManager owner;
	
	UsersResultCallback(RankingManager rankingManager) {
		this.owner = rankingManager;
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		RankingManager.log.debug("requestMyWeeklyRanking onRequestError() {errorcode,errormsg} = {" + code + msg + "}");
		if (owner.usersResultListeners != null) {
			for (ChangeListener listener : owner.usersResultListeners) {
				// addUsersResultListener stores whatever it is given, so null entries are skipped
				// here rather than called.
				if (null != listener)
				listener.onPageLoaded(null, false);
			}
		}
	}

	@Override
	public void onSuccess(ApiResponse<PageInfo> result) {
		RankingManager.log.debug("requestMyWeeklyRanking success! ");
		if (owner.usersResultListeners != null) {
			for (ChangeListener listener : owner.usersResultListeners) {
				if (null != listener)
				listener.onPageLoaded(result.data, true);
			}
		}
	}

	@Override
	public void onFailure(ApiResponse<PageInfo> result) {
		super.onFailure(result);
		RankingManager.log.debug("requestMyWeeklyRanking onRequestFailure()");
		if (owner.usersResultListeners != null) {
			for (ChangeListener listener : owner.usersResultListeners) {
				if (null != listener)
				listener.onPageLoaded(null, false);
			}
		}
	}
}
