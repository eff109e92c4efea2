/*
 * Key handler for list items. It records the view that received the key and reacts to two D-pad
 * keys: down expands the bottom menu and takes focus away from the list, right scrolls the row
 * when the item is selected.
 */
package cn.elreza.ko.tv.battle.channel;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.tv.battle.channel.view.BattleGameItemView;
import cn.elreza.ko.tv.battle.channel.view.ItemKeyDownListener;

class BattleListKeyListener implements ItemKeyDownListener {
	final MainBattleListActivity activity;

	BattleListKeyListener(MainBattleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemKeyDown(int keyCode, KeyEvent event, View view) {
		// Recorded for every key, including keys that the switch ignores.
		activity.placeholderView = view;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.ko_bg_soild_black));
				activity.bottomMenuGroup.expandItems();
				// The floating focus frame is hidden and disabled while the menu is expanded.
				activity.focusManager.hideFloatFocusView();
				activity.focusManager.setFocusEnabled(false);
				activity.menuLayout.setVisibility(View.VISIBLE);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (((BattleGameItemView) view).selected) {
					int selectedItemWidth = activity.horizontalScroll.getWidth();
					// Scrolls by the scroll view's own width, not by the width of an item.
					activity.horizontalScroll.scrollTo(selectedItemWidth, 0);
				}
				break;
		}
	}
}
