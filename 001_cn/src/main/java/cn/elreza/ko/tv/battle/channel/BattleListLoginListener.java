/*
 * Handles the result of the list screen's login. It clears waitingLogin, hides the loading dialog
 * and refreshes the profile on success. It acts on a game choice only if initialized was set,
 * meaning a tile was clicked while the login was pending.
 */
package cn.elreza.ko.tv.battle.channel;

import cn.elreza.ko.bnet.StatusListener;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.BattleHallActivity;

class BattleListLoginListener implements StatusListener {
	final MainBattleListActivity activity;

	BattleListLoginListener(MainBattleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(int status, String message) {
		activity.waitingLogin = false;
		activity.dismissLoading();
		MainBattleListActivity.log.debug("UserManager.LOGIN_SUCCESS 0   result " + status + " message  " + message);
		if (status == 0) {
			activity.refreshProfile();
			if (activity.initialized) {
				BattleHallActivity.startActivity2(activity, activity.selectedEntry.getGame());
			}
		} else {
			if (activity.initialized) {
				ToastUtils.show(activity, String.format(activity.getString(R.string.ko_battle_online_login_failed), message));
			}
		}
	}
}
