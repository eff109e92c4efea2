package cn.elreza.ko.tv.battle.channel;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

/**
 * Key handling for list items; isFirstColumn decides which edge keys are swallowed.
 */
class BattleListKeyListener2 implements View.OnKeyListener {

    private boolean isFirstColumn = false;
    final MainBattleListActivity activity;

    public BattleListKeyListener2(MainBattleListActivity activity , boolean isFirstColumn) {
        this.activity = activity;
        this.isFirstColumn = isFirstColumn;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = false;

        // Up is never consumed. The list's focus frame, turned off when down opened the menu, is
        // on again; the placeholder takes focus, the bottom menu resets and the home background
        // returns, then returning false lets normal handling go on.
        if (i == KeyEvent.KEYCODE_DPAD_UP) {
            activity.focusManager.setFocusEnabled(true);
            if (activity.placeholderView != null) {
                activity.placeholderView.requestFocus();
            }
            activity.bottomMenuGroup.collapseItems();
            String defaultBg = ResourceLoader.getUriString("ko_vs_bg_home.jpg");
            ImageLoader.getInstance().displayImage(defaultBg, activity.topLayout);
            activity.menuLayout.setVisibility(View.INVISIBLE);
        } else {
            // Consuming a key keeps focus in place: left and down in the first column, right and
            // down elsewhere.
            if (isFirstColumn) {
                if (i == KeyEvent.KEYCODE_DPAD_LEFT || i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    handled = true;
                }
            } else {
                if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    handled = true;
                } else if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    handled = true;
                }
            }
        }
        return handled;
    }

}
