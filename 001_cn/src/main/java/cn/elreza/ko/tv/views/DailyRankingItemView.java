/*
 * Row view for the daily ranking list. The constructor inflates the row layout into this view and
 * looks up its children. setRankingInfo fills the avatar, name, win and loss counts, win rate,
 * self marker and rank badge from a RankEntry. Focus handling calls getFocusedContent, which
 * returns the content frame and first raises the self marker above its siblings.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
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

public class DailyRankingItemView extends LinearLayout implements FocusedContentProvider {

    /**
     * Set only when the given context is an Activity; otherwise it stays null.
     */
    private Activity activity;
    private Context context;
    private View rowView;
    private FrameLayout contentLayout;
    private NumberView rankNumber;
    private ImageView avatar;
    private TextView nameText;
    private TextView winsText;
    private TextView loseText;
    private TextView winsRateText;
    private ImageView tagIcon;
    private ImageView myselfIcon;
    private ImageView rankIcon;

    public DailyRankingItemView(Context context, ViewGroup row) {
        super(context);

        bindContext(context);
        initViews(context, row);
    }

    private void bindContext(Context context) {
        this.context = context;
        if (this.context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }


    private void initViews(Context context, ViewGroup row) {
        // The row supplies layout parameters only, because attachToRoot is false; the result is
        // then added to this view by hand.
        rowView = LayoutInflater.from(context).inflate(R.layout.ko_battle_hall_ranking_listview_item, row, false);
        addView(rowView);
        // In edit mode only the inflated layout is shown, and all child fields are left null.
        if (isInEditMode()) {
            return;
        }
        contentLayout = (FrameLayout) rowView.findViewById(R.id.battle_hall_daily_ranking_item_lyt_content);
        rankNumber = (NumberView) rowView.findViewById(R.id.battle_hall_daily_ranking_tv);
        avatar = (ImageView) rowView.findViewById(R.id.battle_hall_daily_ranking_avatar_iv);
        nameText = (TextView) rowView.findViewById(R.id.battle_hall_daily_ranking_name_tv);
        winsText = (TextView) rowView.findViewById(R.id.battle_hall_daily_ranking_wins_tv);
        loseText = (TextView) rowView.findViewById(R.id.battle_hall_daily_ranking_lose_tv);
        winsRateText = (TextView) rowView.findViewById(R.id.battle_hall_daily_ranking_wins_rate_tv);
        tagIcon = (ImageView) rowView.findViewById(R.id.battle_hall_daily_ranking_tag_iv);
        myselfIcon = (ImageView) rowView.findViewById(R.id.battle_hall_daily_myself_iv);
        rankIcon = (ImageView) rowView.findViewById(R.id.battle_hall_daily_ranking_iv);
    }

    @Override
    public View getFocusedContent() {
        // bringToFront reorders the marker among its siblings, and requestLayout makes the new
        // order take effect, so the marker stays drawn above the content.
        if (myselfIcon.getVisibility() == View.VISIBLE) {
            myselfIcon.bringToFront();
            myselfIcon.requestLayout();
        }
        return contentLayout;
    }

    public void setRankingInfo(RankEntry userEntry) {
        // A null entry leaves the row showing whatever it showed before.
        if (userEntry == null) {
            return;
        }
        //设置头像
        ImageLoader.getInstance().displayImageWithDefault(userEntry.figureUrl, avatar, R.drawable.ko_avatar_default, 0);
        //设置用户名
        nameText.setText(userEntry.nickName);
        //战绩
        winsText.setText(String.valueOf(userEntry.winTotal.getValue()));
        loseText.setText(String.valueOf(userEntry.losedTotal.getValue()));
        // The win rate string comes from the ko_wins_rate format with victories as its argument.
        winsRateText.setText(getResources().getString(R.string.ko_wins_rate, userEntry.victories));
        userEntry.isFlag.getValue();
        // Only a value of exactly 1 counts as self; any other value hides the marker.
        boolean isSelf = userEntry.isSelf.getValue() == 1;
        if (isSelf) {
            myselfIcon.setVisibility(View.VISIBLE);
            myselfIcon.bringToFront();
        } else {
            // INVISIBLE rather than GONE keeps the space of both icons, so the row layout does not
            // shift between self and other rows.
            myselfIcon.setVisibility(View.INVISIBLE);
            tagIcon.setVisibility(View.INVISIBLE);
        }

        // Ranks 1 to 3 show an icon and hide the number. Rank 1 uses a bundled drawable, while
        // ranks 2 and 3 load images through ResourceLoader URIs. For rank 7, the default branch
        // shows the NumberView set to 7 and hides the icon.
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
                // Any rank outside 1 to 3, including zero or a negative value, is drawn as a plain
                // number.
                rankNumber.setVisibility(VISIBLE);
                rankIcon.setVisibility(INVISIBLE);
                rankNumber.setNumber(rank);
            }
            break;
        }

    }


}
