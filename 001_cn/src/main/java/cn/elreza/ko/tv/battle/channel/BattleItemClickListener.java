/*
 * Click handler for battle game tiles. It reads the entry from the clicked BattleGameItemView and,
 * for an online entry, does one of three things: it opens the battle hall, waits on a login
 * already in progress, or starts a login that BattleItemLoginListener completes. Offline entries
 * only show a toast.
 */
package cn.elreza.ko.tv.battle.channel;

import android.view.View;
import android.widget.Toast;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.battle.channel.view.BattleGameItemView;
import cn.elreza.ko.tv.battle.channel.vo.BattleItemEntry;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.BattleHallActivity;

class BattleItemClickListener implements View.OnClickListener {
	final MainBattleListActivity activity;

	BattleItemClickListener(MainBattleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Throws ClassCastException if this listener is set on any other view type.
		BattleItemEntry battleGameEntry = ((BattleGameItemView) v).getBattleGameEntry();
		if (battleGameEntry == null) {
			return;
		}
		if (battleGameEntry.isOnline()) {
			// Stored before the login checks so BattleListLoginListener can open this entry when
			// the pending login finishes.
			activity.selectedEntry = battleGameEntry;
			if (activity.waitingLogin) {
				// 正在登录中
				activity.showLoadingDialog();
				// Records that a game was chosen during the wait; BattleListLoginListener checks
				// this flag to either launch the hall or show the failure toast.
				activity.initialized = true;
				ToastUtils.showWithDuration(activity, activity.getResources().getString(R.string.ko_battle_online_wait_for_login), Toast.LENGTH_SHORT);
				return;
			}
			if (BnetManager.getInstance().isLoggedIn()) {
				BattleHallActivity.startActivity2(activity, battleGameEntry.getGame());
			} else {
				// 如果没有登录, 则先登录
				final KoCoreBaseActivity baseActivity = activity;
				baseActivity.showLoadingDialog();
				BnetManager.getInstance().setListener(activity, new BattleItemLoginListener(this, baseActivity, battleGameEntry));
			}
		} else {
			ToastUtils
					.showWithDuration(activity.getApplicationContext(), activity.getResources().getString(R.string.ko_battle_hall_online_counts), Toast.LENGTH_SHORT);
		}
	}
}
