/*
 * Keeps the options panel of the game manager list on the selected row only. It records the
 * position in the adapter and shows options on the new item view unless readBlurBackgroundExtra
 * returns true. It then hides them on the previously focused view and stores the new view as
 * activity.focusView.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.tv.views.GameManagerItemView;

/**
 * 游戏列表选择事件
 */
class GameItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final GameManagerActivity activity;

    GameItemSelectedListener(GameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GameManagerActivity.log.debug("onItemSelected");
        ((GameListAdapter) parent.getAdapter()).setSelectedIndex(position);

        if (view != null && view instanceof GameManagerItemView) {
            GameManagerItemView itemView = (GameManagerItemView) view;
            itemView.setOptionVisible(!activity.readBlurBackgroundExtra());


            if (null != activity.focusView && activity.focusView != itemView) {
                activity.focusView.setOptionVisible(false);
            }
            activity.focusView = itemView;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        GameManagerActivity.log.debug("onNothingSelected");
    }

}
