/*
 * Forwards gamepad list selection to the adapter, which moves its highlight and redraws.
 * Selections that arrive before the activity's adapter exists are dropped.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.widget.list.listener.ItemSelectedListener;

/**
 * 手柄选中事件
 */
class GamePadItemClickListener implements ItemSelectedListener {

    final GamePadSupportedListActivity activity;

    GamePadItemClickListener(GamePadSupportedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View parent, int position, boolean hasFocus, View focusView) {
        if (null != activity.adapter) {
            activity.adapter.setSelectedPosition(position);
        }
    }
}
