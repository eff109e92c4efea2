/*
 * Supplies GameManagerItemView rows for the game manager list from a list of GameInfo. The options
 * panel shows only on the row last passed to setSelectedIndex, and only while
 * readBlurBackgroundExtra is false. updateGame copies task, play type and order from a fresh
 * GameInfo into the matching stored entry. Every row shares one GameOptionHandler for option
 * clicks.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.alibaba.GameConverter;
import cn.elreza.ko.tv.views.GameManagerItemView;

import java.util.List;

/**
 * 游戏列表数据适配器
 */
class GameListAdapter extends BaseAdapter {

    final GameManagerActivity activity;
    private List<GameInfo> games;

    private Context context;

    private GameOptionHandler optionHandler;

    private int selectedIndex = 0;

    public GameListAdapter(GameManagerActivity activity, Context context, List games) {
        this.activity = activity;
        // A null list leaves games null, which getCount reports as 0 rows.
        if (games != null) {
            this.games = games;
        }
        this.context = context;
        this.optionHandler = new GameOptionHandler(activity);
    }

    public int updateGame(GameInfo newGameInfo) {
        int index = -1;
        GameInfo oldGameInfo = null;
        // Matches by GameInfo.equals and updates only the first match. It returns that match's
        // index, or -1 when no stored game matches; the adapter itself is not notified.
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

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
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
        GameManagerActivity.log.debug("getView" + position);
        GameManagerItemView itemView;
        if (convertView == null) {
            itemView = new GameManagerItemView(context);
        } else {
            itemView = (GameManagerItemView) convertView;
        }
        // Recycled views may carry another row's options state, so both branches set it
        // explicitly.
        if (selectedIndex == position) {
            itemView.setOptionVisible(!activity.readBlurBackgroundExtra());
        } else {
            itemView.setOptionVisible(false);
        }
        itemView.setGame(GameConverter.convert(games.get(position)));
        itemView.setGameOptionListener(optionHandler);
        return itemView;
    }
}
