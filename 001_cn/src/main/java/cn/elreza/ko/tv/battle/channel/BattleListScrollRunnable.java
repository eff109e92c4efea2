/*
 * Task that scrolls the horizontal list to an offset equal to the launcher width dimension and
 * moves focus to the first item. While scrollX is still 0 it reposts activity.delayedTask every 20
 * ms, using selectedIndex as the retry counter.
 */
package cn.elreza.ko.tv.battle.channel;

class BattleListScrollRunnable implements Runnable {
	final MainBattleListActivity activity;

	BattleListScrollRunnable(MainBattleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int x = activity.battleListView.getWidth();
		int y = activity.battleListView.getHeight();
		int max = activity.getResources().getDimensionPixelSize(R.dimen.ko_spec_v2_game_launcher_width);
		MainBattleListActivity.log.debug("code  width " + x + "  height " + y + " " + activity.battleListView.getMeasuredWidth() + " " + max);
		activity.horizontalScroll.smoothScrollTo(max, 0);
		if (activity.firstItemView != null) {
			// Focus is cleared from the list container first so requestFocus lands on the first
			// item.
			activity.battleListView.clearFocus();
			activity.firstItemView.requestFocus();
		}
		// 滚动尚未生效时延迟重试，最多 20 次
		if (activity.horizontalScroll.getScrollX() == 0 && activity.selectedIndex < 20) {
			// Each retry increments selectedIndex; from 0 that allows at most 20 reposts, 20 × 20
			// ms = 400 ms of extra waiting.
			activity.handler.postDelayed(activity.delayedTask, 20);
			activity.selectedIndex++;
		}
		MainBattleListActivity.log.debug("mScrollViewMoveCount " + activity.selectedIndex);
		MainBattleListActivity.log.debug("mCodeView left "
				+ activity.battleListView.getX()
				+ "  hsv "
				+ activity.horizontalScroll.getX()
				+ " group "
				+ activity.itemContainer.getX()
				+ " scrollX "
				+ activity.horizontalScroll.getScrollX()
		);
	}
}
