/*
 * Tracks the selected grid position on the games screen and moves the name view's selected state
 * from the old tile to the new one.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.views.GameItemView;
import cn.elreza.ko.widget.list.listener.ItemSelectedListener;

/**
 * 游戏列表选择事件监听
 */
class ShowItemSelectedListener implements ItemSelectedListener {

    final GamesShowActivity activity;

    ShowItemSelectedListener(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View parent, int position, boolean hasFocus, View focusView) {
        GamesShowActivity.log.debug("onItemSelected:" + position);
        // Re-selecting position 0 still runs the update, unlike re-selecting any other position.
        // Positions for which getChildAt returns null are skipped.
        if (activity.selectedPosition != position || position == 0) {
            GameItemView item = ((GameItemView) activity.gridView.getChildAt(activity.selectedPosition));
            if (null != item) {
                item.getNameView().setSelected(false);
            }
            activity.selectedPosition = position;
            item = ((GameItemView) activity.gridView.getChildAt(activity.selectedPosition));
            if (null != item) {
                item.getNameView().setSelected(true);
            }

        }
    }
}
