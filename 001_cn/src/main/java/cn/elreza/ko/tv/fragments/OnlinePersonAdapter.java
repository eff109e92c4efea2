/*
 * Feeds the battle hall's online list from its owner fragment's onlineUsers array. Up to three
 * users are listed once each. With more, getCount reports a fixed large count and getView maps
 * each position back onto the array with a modulo, so the rows repeat and the fragment can keep
 * scrolling. Rows are disabled, so the list is display-only. Each row shows the nickname, a
 * resized avatar and the best score.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.tv.app2.RankEntry;
import cn.elreza.ko.util.FileUtil;

class OnlinePersonAdapter extends BaseAdapter {

    /**
     * Fragment whose onlineUsers and inflater are read on every call instead of being held here.
     */
    final BattleHallFragment owner;

    OnlinePersonAdapter(BattleHallFragment owner) {
        this.owner = owner;
    }

    private void bindOnlineUser(OnlinePersonHolder holder, RankEntry item) {
        holder.nameView.setText(item.nickname);
        // The avatar is loaded in its 200x200 variant
        String ext = FileUtil.getSuffix(item.url);
        StringBuilder sb = new StringBuilder(item.url);
        sb.append("_200-200").append(ext);
        ImageLoader.getInstance().displayImage(sb.toString(), holder.icon, R.drawable.ko_avatar_default);
        holder.scoreView.setText(item.maxScore);
    }

    /**
     * Every row is disabled, so none can be selected or clicked.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        RankEntry[] users = this.owner.onlineUsers;
        int count;
        if (users == null) {
            count = 0;
        } else {
            count = users.length;
        }
        // More than three users are shown as an endless, wrapping list
        switch (count) {
            case 3:
            case 2:
            case 1:
            case 0:
                return count;

            default:
                // Example: with five users the list reports 10000 rows, and row 7 shows user 7 % 5
                // = 2.
                return 10000;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.owner.onlineUsers[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses recycled rows. A new row is inflated with the owner's inflater, and its three child
     * views are cached in an OnlinePersonHolder tag and made non-focusable.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.owner.inflater.inflate(R.layout.ko_rpg_hall_online_person_listview_item, parent, false);
            OnlinePersonHolder holder = new OnlinePersonHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.online_person_avatar_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.online_person_name_tv);
            holder.scoreView = (TextView) convertView.findViewById(R.id.online_person_history_max_score_tv);
            convertView.setTag(holder);
            convertView.setFocusable(false);
        }
        // The modulo keeps the index inside the array for any position up to the large row count.
        int realIndex = position % this.owner.onlineUsers.length;
        bindOnlineUser((OnlinePersonHolder) convertView.getTag(), this.owner.onlineUsers[realIndex]);
        return convertView;
    }
}
