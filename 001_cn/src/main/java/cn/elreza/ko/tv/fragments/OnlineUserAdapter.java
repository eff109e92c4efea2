/*
 * Feeds BattleCardFragment.onlineUsers to a list as non-clickable rows showing avatar, nickname,
 * win count and lose count. getCount reads the array on every call, so a new array from
 * OnlineUserRequestCallback appears after notifyDataSetChanged. getView wraps each position with a
 * modulo, so the large count cycles through the real users. Rows are inflated with the fragment's
 * inflater and reuse an OnlineUserViewHolder kept in the view tag.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app2.PlayerRecord;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.FileUtil;

// 超过3个用户时返回一个很大的数量，实现循环显示
class OnlineUserAdapter extends BaseAdapter {

    final BattleCardFragment fragment;

    OnlineUserAdapter(BattleCardFragment f) {
        fragment = f;
    }

    @Override
    public int getCount() {
        PlayerRecord[] comments = fragment.onlineUsers;
        if (comments == null) {
            return 0;
        }
        // Three users or fewer give the real count. More than three give 10000 rows, so the list
        // keeps scrolling through repeats; for example, five users fill positions 0 to 9999.
        int len = comments.length;
        if(len > 3 || len < 0) {
            len = 10000;
        }
        return len;
    }

    @Override
    public Object getItem(int position) {
        return fragment.onlineUsers[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        OnlineUserViewHolder holder;
        // The three status icons are set once, when a row is created; reused rows keep them and
        // are only rebound.
        if (convertView == null) {
            view = fragment.inflater.inflate(R.layout.ko_battle_hall_online_person_listview_item, parent, false);
            holder = new OnlineUserViewHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.online_person_avatar_iv);
            holder.nameView = (TextView) view.findViewById(R.id.online_person_name_tv);
            holder.winsView = (TextView) view.findViewById(R.id.online_person_wins_count_tv);
            holder.losesView = (TextView) view.findViewById(R.id.online_person_lose_count_tv);

            ((ImageView) view.findViewById(R.id.online_person_iv_win)).setImageResource(R.drawable.ko_vs_ico_win);
            ((ImageView) view.findViewById(R.id.online_person_iv_lose)).setImageResource(R.drawable.ko_vs_ico_lose);
            ((ImageView) view.findViewById(R.id.online_person_iv_online)).setImageResource(R.drawable.ko_vs_ico_online);
            view.setTag(holder);
            view.setFocusable(false);
        } else {
            view = convertView;
        }
        int len = fragment.onlineUsers.length;
        // Wraps the position into the array: with five users, position 7 shows user 7 % 5 = 2.
        PlayerRecord item = fragment.onlineUsers[position % len];
        bindItem((OnlineUserViewHolder) view.getTag(), item);
        return view;
    }

    private void bindItem(OnlineUserViewHolder holder, PlayerRecord comment) {
        holder.nameView.setText(comment.nickname);
        holder.winsView.setText(comment.win);
        holder.losesView.setText(comment.lose);
        
        // 头像
        String suffix = FileUtil.getSuffix(comment.url);
        // The avatar is requested as the url followed by _200-200 and the suffix getSuffix returns
        // for that url.
        StringBuilder sb = new StringBuilder(comment.url);
        sb.append("_200-200").append(suffix);
        
        ImageLoader.getInstance().displayImage(sb.toString(), holder.avatarView, R.drawable.ko_avatar_default);

    }

    @Override
    public boolean isEnabled(int position) {
        // Together with areAllItemsEnabled, no row can be selected or clicked, which matches
        // setFocusable(false) on each created row.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
