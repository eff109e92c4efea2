/*
 * Binds ShareInfo entries to GamePadItemView rows and highlights the row at selectedPosition.
 * setSelectedPosition remembers the previous position, resets the bind counter for row 0 and
 * notifies the list, which rebinds visible rows through getView.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.tv.app2.ShareInfo;
import cn.elreza.ko.tv.views.GamePadItemView;

import java.util.List;

/**
 * 手柄列表数据适配器
 */
class GamePadListAdapter extends BaseAdapter {

    final GamePadSupportedListActivity activity;

    private List<ShareInfo> games;

    private Context context;

    private int selectedPosition = 0;

    private int previousPosition = 0;

    private int clickCount = 0;

    public GamePadListAdapter(GamePadSupportedListActivity activity, Context context, List
            games) {
        this.activity = activity;
        this.context = context;
        this.games = games;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        clickCount = 0;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GamePadSupportedListActivity.log.debug("getView" + position);
        View result = convertView;
        if (null == result) {
            GamePadItemView gamePadItemView = new GamePadItemView(context);
            result = gamePadItemView;
        }

        GamePadItemView view = (GamePadItemView) result;

        // 第一项被重复绑定五次后仍需完整绑定
        if (position == 0) {
            clickCount++;
        }
        if (clickCount >= 5 && position == 0) {
            view.setGamePadEntry(games.get(position));
            view.setSelected(selectedPosition == position);
            return result;
        }

        boolean isSelected;
        // Only the row equal to selectedPosition ends up selected. The previous position and every
        // other row are set unselected, which clears any highlight a recycled view still carries.
        if (selectedPosition == position) {
            isSelected = true;
        } else if (previousPosition == position && previousPosition != selectedPosition) {
            isSelected = false;
        } else {
            isSelected = false;
        }
        view.setGamePadEntry(games.get(position));
        view.setSelected(isSelected);

        return result;
    }
}
