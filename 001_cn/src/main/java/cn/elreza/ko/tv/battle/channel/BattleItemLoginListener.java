/*
 * Login result handler created for a single click. It dismisses the loading dialog, then on status
 * 0 opens the battle hall for the captured entry. On any other status it formats the returned
 * message into the login-failed string and shows it as a toast.
 */
package cn.elreza.ko.tv.battle.channel;

import cn.elreza.ko.bnet.StatusListener;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.battle.channel.vo.BattleItemEntry;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.BattleHallActivity;

class BattleItemLoginListener implements StatusListener {
	final BattleItemClickListener parent;

	private final KoCoreBaseActivity activity;

	private final BattleItemEntry entry;

	BattleItemLoginListener(BattleItemClickListener parent, KoCoreBaseActivity activity, BattleItemEntry entry) {
		this.parent = parent;
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public void onStatus(int status, String message) {
		MainBattleListActivity.log.debug("clientLogin --> " + " result " + status + " message " + message);
		activity.dismissLoading();
		// Only status 0 counts as success; every other value goes to the failure toast.
		if (status == 0) {
			BattleHallActivity.startActivity2(parent.activity, entry.getGame());
		} else {
			ToastUtils.show(parent.activity, String.format(parent.activity.getString(R.string.ko_battle_online_login_failed), message));
		}
	}
}
