package cn.elreza.ko.tv.misc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.tv.views.DailyRankingItemView;
import cn.elreza.ko.tv.views.RpgRankingItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of a battle hall ranking list. The pages of a paged list are put before or after the rows
 * already shown.
 */
public class RankingAdapter extends BaseAdapter {

    private final Activity activity;
    private final int gameId;
    private final List<RankEntry> items = new ArrayList<RankEntry>();

    public RankingAdapter(Activity activity, int gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    public void setItems(RankEntry[] entries) {
        items.clear();
        items.addAll(Arrays.asList(entries));
        notifyDataSetChanged();
    }

    public void prependItems(RankEntry[] entries) {
        items.addAll(0, Arrays.asList(entries));
        notifyDataSetChanged();
    }

    public void appendItems(RankEntry[] entries) {
        items.addAll(Arrays.asList(entries));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RankEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The three kingdoms hall (101923) shows the RPG rows, the other halls the daily ranking rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (gameId == 101923) {
            RpgRankingItemView row = convertView instanceof RpgRankingItemView ? (RpgRankingItemView) convertView
                    : new RpgRankingItemView(activity, parent);
            row.setRankingInfo(getItem(position));
            return row;
        }
        DailyRankingItemView row = convertView instanceof DailyRankingItemView ? (DailyRankingItemView) convertView
                : new DailyRankingItemView(activity, parent);
        row.setRankingInfo(getItem(position));
        return row;
    }
}
