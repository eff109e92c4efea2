/*
 * Supplies GameItemView tiles for the games screen from a list of GameInfo. A new tile's layout
 * depends on the activity's categoryId, and each bind marks the game checked when its id is in
 * activity.newGameIds. updateGame copies task, play type and order from a fresh GameInfo into the
 * matching stored entry.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.views.GameItemView;

import java.util.List;

/**
 * 游戏列表数据适配器
 */
class GamesShowAdapter extends BaseAdapter {

    final GamesShowActivity activity;

    private List<GameInfo> games;

    private Context context;

    public GamesShowAdapter(GamesShowActivity activity, Context context, List games) {
        this.activity = activity;
        this.games = games;
        this.context = context;
    }

    public int updateGame(GameInfo newGameInfo) {
        int index = -1;
        GameInfo oldGameInfo = null;
        // Only the first entry equal by GameInfo.equals is updated. It returns that index or -1,
        // and no data change is notified here.
        for (int i = 0; i < getCount(); i++) {
            oldGameInfo = games.get(i);
            if (oldGameInfo.equals(newGameInfo)) {
                index = i;
                //同步状态
                oldGameInfo.setTask(newGameInfo.getTask());
                oldGameInfo.setPlayType(newGameInfo.getPlayType());
                oldGameInfo.setOrder(newGameInfo.getOrder());
                break;
            }
        }
        return index;
    }

    @Override
    public int getCount() {
        GamesShowActivity.log.debug("getCount");
        return games != null ? games.size() : 0;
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
        GamesShowActivity.log.debug("getView" + position);
        View result = convertView;
        if (null == result) {
            GameItemView defaultViewHolder;
            // The layout is chosen only when a view is created, so recycled views keep the layout
            // they were built with.
            if (activity.categoryId == 0) {
                defaultViewHolder = new GameItemView(context, R.layout.ko_mygame_item_layout);
            } else {
                defaultViewHolder = new GameItemView(context, R.layout.ko_game_item_layout);
            }
            result = defaultViewHolder;
        }

        GameItemView view = (GameItemView) result;
        GameInfo info = games.get(position);
        // The checked flag is reset on every bind, so a game missing from newGameIds, or a null
        // newGameIds, clears it.
        if (activity.newGameIds != null && activity.newGameIds.contains(info.getGameId())) {
            info.setChecked(true);
        } else {
            info.setChecked(false);
        }
        view.setGame(info);
        return result;
    }
}
