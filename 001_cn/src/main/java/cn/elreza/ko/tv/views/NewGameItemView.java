/*
 * Shows one new-game card bound to a GameSummary. setNewGameListEntry writes a localized name, a
 * title and a formatted online date, then calls initImage. initImage sizes the cover image to the
 * item's own layout params and loads it with 8px rounded corners. On focus gain the online label
 * slides up into place, and on focus loss it slides back down over 200 ms.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.GameSummary;
import cn.elreza.ko.util.DateUtils;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;

/**
 * 新游戏的Item.
 */
public class NewGameItemView extends AutoZoomItemView {
    private static final Logger logger = Logger.getLogger(NewGameItemView.class);
    /** 背景view */
    private ImageView iconView;
    /** 显示title的view */
    private TextView titleView;
    /** 显示name的view */
    private TextView nameView;
    /** 游戏上线的view */
    private TextView onlineView;
    /** 显示、隐藏的animation */
    private Animation showAnimation, hideAnimation;
    /** 游戏上线的实体. */
    private GameSummary entry;


    public NewGameItemView(Context context) {
        this(context, null);
    }

    public NewGameItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(R.layout.ko_new_game_item_layout);
    }

    /**
     * Needs the item to have layout params already, because their width and height are copied onto
     * the icon as they are. MATCH_PARENT (-1) or WRAP_CONTENT (-2) values are copied too. If no
     * entry has been bound, nothing happens.
     */
    @Override
    protected void initImage() {
        if (entry != null) {
                String iconUrl = entry.iconUrl;
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.width = getLayoutParams().width;
            layoutParams.height = getLayoutParams().height;
            iconView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(iconUrl, iconView, R.drawable.ko_item_default_bg_big_shape, getResources().getDimensionPixelSize(R.dimen.radius8px));

        }
    }

    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        titleView = (TextView) findViewById(R.id.new_game_tv_title);
        nameView = (TextView) findViewById(R.id.new_game_tv_name);
        iconView = (ImageView) findViewById(R.id.new_game_item_tv_icon);
        onlineView = (TextView) findViewById(R.id.new_game_tv_online);


        // motion animation

        int hideDistance = getContext().getResources().getDimensionPixelSize(R.dimen.new_game_item_online_height_120px);


        showAnimation = new TranslateAnimation(0.0f, 0.0f, hideDistance, 0.0f);
        hideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, hideDistance);

        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);

        showAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);

    }

    /**
     * Returns the last entry passed to setNewGameListEntry, which may be null.
     */
    public GameSummary getNewGameListEntry() {
        return entry;
    }

    /**
     * Only logs; the superclass hook still runs first.
     */
    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        logger.debug("onAnimationEnd");
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        logger.debug("onFocusChanged");

        // Unlike the mine item, this runs on every focus change and has no check that the label
        // holds text. The label is shown or hidden before its slide starts.
        if (gainFocus) {
            onlineView.setVisibility(VISIBLE);
            onlineView.startAnimation(showAnimation);
        } else {
            onlineView.setVisibility(GONE);
            onlineView.startAnimation(hideAnimation);
        }
    }

    public void setNewGameListEntry(GameSummary entry) {
        this.entry = entry;
        // The entry, even a null one, is stored as the view tag, so code holding only the view can
        // read it back. A null entry leaves every text and the image as they were.
        setTag(this.entry);
        if (this.entry != null) {
            // A Chinese device locale shows the name field; any other locale shows enName.
            if (DeviceTypeUtil.isChinese(getContext())) {
                nameView.setText(this.entry.name);
            } else {
                nameView.setText(this.entry.enName);
            }
            titleView.setText(this.entry.title);

            String ymdFormat = getResources().getString(R.string.ko_data_format_ymd);
            String mdFormat = getResources().getString(R.string.ko_data_format_md);
            // Both the year-month-day and the month-day patterns go to DateUtils.formatDate. Its
            // result fills the argument of the ko_online_time string.
            String onlineDate = DateUtils.formatDate(this.entry.online, ymdFormat, mdFormat);
            String online = getContext().getString(R.string.ko_online_time, onlineDate);
            onlineView.setText(online);
            // The image loads last, after all texts are set.
            initImage();
        }
    }


}
