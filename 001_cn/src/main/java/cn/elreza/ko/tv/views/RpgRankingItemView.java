/*
 * Row view for the RPG ranking list. The constructor inflates the row layout into this view and
 * binds its children. setRankingInfo fills the avatar, name, self marker, rank badge and today's
 * top score from a RankEntry. getFocusedContent hands focus handling the content frame, first
 * raising the self marker above its siblings.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;
import cn.elreza.ko.widget.views.NumberView;

public class RpgRankingItemView extends LinearLayout implements FocusedContentProvider {

    private View rowView;
    private FrameLayout contentLayout;
    private NumberView rankNumber;
    private ImageView avatar;
    private TextView nameText;
    private ImageView myselfIcon;
    private ImageView rankIcon;
    private TextView topHistoryText;

    public RpgRankingItemView(Context context, ViewGroup row) {
        super(context);
        initViews(context, row);
    }

    private void initViews(Context context, ViewGroup row) {
        // The row supplies layout parameters only, because attachToRoot is false; the result is
        // then added to this view by hand.
        rowView = LayoutInflater.from(context).inflate(R.layout.ko_rpg_hall_ranking_listview_item, row, false);
        addView(rowView);
        // In edit mode only the inflated layout is shown, and all child fields stay null.
        if (isInEditMode()) {
            return;
        }
        // This layout reuses the battle hall daily ranking view IDs, plus one extra text view for
        // the top history score.
        contentLayout = (FrameLayout) rowView.findViewById(R.id.battle_hall_daily_ranking_item_lyt_content);
        rankNumber = (NumberView) rowView.findViewById(R.id.battle_hall_daily_ranking_tv);
        avatar = (ImageView) rowView.findViewById(R.id.battle_hall_daily_ranking_avatar_iv);
        nameText = (TextView) rowView.findViewById(R.id.battle_hall_daily_ranking_name_tv);
        myselfIcon = (ImageView) rowView.findViewById(R.id.battle_hall_daily_myself_iv);
        rankIcon = (ImageView) rowView.findViewById(R.id.battle_hall_daily_ranking_iv);
        topHistoryText = (TextView) rowView.findViewById(R.id.battle_hall_daily_ranking_top_history_tv);
    }

    @Override
    public View getFocusedContent() {
        // bringToFront plus requestLayout keeps the self marker drawn above the content while the
        // row is focused.
        if (myselfIcon.getVisibility() == View.VISIBLE) {
            myselfIcon.bringToFront();
            myselfIcon.requestLayout();
        }
        return contentLayout;
    }

    public void setRankingInfo(RankEntry userEntry) {
        // A null entry leaves the row's earlier content untouched.
        if (userEntry == null) {
            return;
        }
        //设置头像
        ImageLoader.getInstance().displayImageWithDefault(userEntry.figureUrl, avatar, R.drawable.ko_avatar_default, 0);
        //设置用户名
        nameText.setText(userEntry.nickName);
        userEntry.isFlag.getValue();

        // Only a value of exactly 1 counts as self. For other rows the marker becomes INVISIBLE,
        // which keeps its space so the layout does not shift.
        boolean isSelf = userEntry.isSelf.getValue() == 1;
        if (isSelf) {
            myselfIcon.setVisibility(View.VISIBLE);
            myselfIcon.bringToFront();
        } else {
            myselfIcon.setVisibility(View.INVISIBLE);
        }

        // Ranks 1 to 3 get an icon: a bundled drawable for 1, and ResourceLoader images for 2 and
        // 3. For rank 12, the default branch hides the icon and sets the NumberView to 12.
        int rank = userEntry.ranking.getValue();
        switch (rank) {
            case 1: {
                //第1位
                rankIcon.setVisibility(VISIBLE);
                rankNumber.setVisibility(INVISIBLE);
                rankIcon.setImageResource(R.drawable.ko_vs_ico_no_1);
                break;
            }
            case 2: {
                //第2位
                rankIcon.setVisibility(VISIBLE);
                rankNumber.setVisibility(INVISIBLE);
                String imgUrl = ResourceLoader.getUriString("vs_ico_no_2.png");
                ImageLoader.getInstance().displayImage(imgUrl, rankIcon);
                break;
            }
            case 3: {
                //第3位
                rankIcon.setVisibility(VISIBLE);
                rankNumber.setVisibility(INVISIBLE);
                String imgUrl = ResourceLoader.getUriString("vs_ico_no_3.png");
                ImageLoader.getInstance().displayImage(imgUrl, rankIcon);
                break;
            }
            default: {
                rankNumber.setVisibility(VISIBLE);
                rankIcon.setVisibility(INVISIBLE);
                rankNumber.setNumber(rank);
            }
            break;
        }
        // The top history text is refreshed on every call with the entry's todayMaxScore.
        topHistoryText.setText(userEntry.todayMaxScore);

    }


}
