/*
 * Builds one focusable card for the "mine" channel and fills it through setters. The constructor
 * inflates ko_mine_item, and the override of inflateLayout binds every child view and builds two
 * 200 ms slide animations. onFocusChanged plays those animations on the footer title, but only
 * after a non-empty footer title has been set. Several setters ignore empty input, so they can
 * reveal a view but never hide it again. setIconResId chooses an icon height or a bottom padding
 * from the icon file name, and setAvatar replaces the icon with an avatar image.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.image.RoundedImageView;

/**
 * 我的（频道）中的item.
 */
public class MineItemView extends AutoZoomItemView {
    private static final Logger logger = Logger.getLogger(MineItemView.class);
    /** 显示、隐藏的animation */
    private Animation showAnimation, hideAnimation;
    /** item的标题 */
    private String title;
    /** icon的标题 */
    private String iconTitle;
    /** item的底部标题 */
    private String footerTitle;
    /** item的icon */
    private String iconResId;

    private ImageView iconImageView;
    private RelativeLayout nicknameLayout;
    /** 标题view */
    private TextView titleView;
    private TextView iconTextView;
    private TextView contentView;
    private TextView headView;
    private TextView footerTitleView;
    private RoundedImageView bgImageView;
    /** 头像的lyt. */
    private RelativeLayout avatarLayout;
    /** 头像的view */
    private RoundedImageView avatarImageView;

    private LinearLayout iconLayout;


    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor, and dispatches to this class's override. That is
        // where every view field below is first assigned, so no setter may be called on this view
        // before construction ends.
        inflateLayout(R.layout.ko_mine_item);
    }


    @Override
    protected void initImage() {
        // Only delegates; this item loads no image of its own here.
        super.initImage();
    }


    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        // Looks each child up on this view, so the layout inflated by the superclass must contain
        // these ids. A missing id leaves its field null, and the first setter that touches it
        // throws NullPointerException.
        titleView = (TextView) findViewById(R.id.mine_item_tv_title);
        iconTextView = (TextView) findViewById(R.id.mine_item_tv_icon);
        iconImageView=(ImageView)findViewById(R.id.mine_item_iv_icon);
        iconLayout= (LinearLayout) findViewById(R.id.mine_item_lyt_icon);
        nicknameLayout = (RelativeLayout) findViewById(R.id.mine_item_lyt_nickname);


        bgImageView = (RoundedImageView) findViewById(R.id.mine_item_iv_bg);
        avatarLayout = (RelativeLayout) findViewById(R.id.mine_item_lyt_avatar);
        avatarImageView = (RoundedImageView) findViewById(R.id.mine_item_iv_avatar);
        headView = (TextView) findViewById(R.id.mine_item_tv_head);
        contentView = (TextView) findViewById(R.id.mine_item_tv_content);
        footerTitleView = (TextView) findViewById(R.id.mine_item_tv_footer_title);
        // motion animation
         showAnimation = new TranslateAnimation(0.0f, 0.0f, 100, 0.0f);
         hideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 100);

        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);

        showAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        // Fill-after keeps the end offset once an animation finishes, so the footer stays where
        // the last animation left it.
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);


        // The small avatar icon is a bundled resource, loaded once per view when it is inflated.
        ImageView smallIconImageView = (ImageView) findViewById(R.id.mine_item_iv_small_avatar);
        String iconUrl = ResourceLoader.getUriString("ico_my_user_small.png");
        ImageLoader.getInstance().displayImage(iconUrl, smallIconImageView);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Items whose footer title is still empty skip both branches, so their footer view keeps
        // its inflated visibility on every focus change.
        if (!TextUtils.isEmpty(footerTitle)) {
        if (!gainFocus) {
            footerTitleView.setVisibility(GONE);
            footerTitleView.startAnimation(hideAnimation);
        } else {
            footerTitleView.setVisibility(VISIBLE);
            footerTitleView.startAnimation(showAnimation);
        }
            }
    }


    /**
     * An empty or null avatar does nothing. Otherwise the plain icon is hidden, the avatar layout
     * is shown and the icon layout gets the 90px bottom padding. No call switches back to the
     * icon.
     */
    public void setAvatar(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            iconImageView.setVisibility(GONE);
            ImageLoader.getInstance().displayImage(avatar,avatarImageView,0,true);
            avatarLayout.setVisibility(VISIBLE);
            int iconBottomPadding= getResources().getDimensionPixelSize(R.dimen.mine_item_lyt_icon_padding_bottom_90px);
            iconLayout.setPadding(0,0,0,iconBottomPadding);
        }
    }

    public void setBackground(int resId) {

        bgImageView.setImageResource(resId);
    }

    /**
     * Swaps the view that both setFooterTitle and onFocusChanged write to. Call it before
     * setFooterTitle, or the text stays on the old view.
     */
    public void setFooterTitelTv(TextView footerTitelTv) {
        this.footerTitleView = footerTitelTv;
    }

    /**
     * The footer title is written only once. setFooterTitle("A") followed by setFooterTitle("B")
     * keeps "A". A first call with an empty string leaves the field empty, so a later call can
     * still set it.
     */
    public void setFooterTitle(String footerTitle) {
        if (TextUtils.isEmpty(this.footerTitle)) {
            this.footerTitle = footerTitle;
            footerTitleView.setText(this.footerTitle);
        }
    }

    public void setHead(String head) {
        headView.setText(head);
    }

    /**
     * A null drawable leaves the current icon unchanged.
     */
    public void setIconDrawable(Drawable iconDrawable) {
        if (iconDrawable != null) {
            iconImageView.setImageDrawable(iconDrawable);
        }
    }


    /**
     * The argument is a resource file name that ResourceLoader turns into a URI. An empty name is
     * still stored, but nothing is shown. "ico_my_user.png" and the two "_half" names set the icon
     * height to the 200px dimension with padding 0. Any other name, such as "x.png", keeps the
     * current height and gets the 90px bottom padding.
     */
    public void setIconResId(String iconResId) {
        this.iconResId = iconResId;
        ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
        int iconBottomPadding = 0;
        if (!TextUtils.isEmpty(this.iconResId)) {
            if ("ico_my_handle_half.png".equals(iconResId)||"ico_my_more_half.png".equals(iconResId))
            {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.mine_item_tv_icon_height_200px);
            }else if ("ico_my_user.png".equals(iconResId)) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.mine_item_tv_icon_height_200px);
            }
            else {
                iconBottomPadding= getResources().getDimensionPixelSize(R.dimen.mine_item_lyt_icon_padding_bottom_90px);
            }
            // The two 200px cases reset the padding to 0, which also undoes the padding from an
            // earlier setAvatar. The order of these two calls therefore decides the final padding.
            iconLayout.setPadding(0,0,0,iconBottomPadding);
            iconImageView.setLayoutParams(layoutParams);
            iconImageView.setVisibility(VISIBLE);
            String iconUrl = ResourceLoader.getUriString(iconResId);
            ImageLoader.getInstance().displayImage(iconUrl, iconImageView);
        }
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;

        if (!TextUtils.isEmpty(this.iconTitle)) {
            iconTextView.setVisibility(VISIBLE);
            iconTextView.setText(this.iconTitle);
        }

    }

    public void setNicknameLyt(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            contentView.setText(nickname);
            nicknameLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * An id of zero or less is ignored. Any positive id that does not exist makes getString throw
     * Resources.NotFoundException.
     */
    public void setTitle(int resId) {
        if (resId > 0) {
            setTitle(getContext().getString(resId));
        }
    }

    /**
     * The title is stored even when empty, but the view is shown and changed only for non-empty
     * text.
     */
    public void setTitle(String title) {
        this.title = title;

        if (!TextUtils.isEmpty(this.title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(this.title);
        }
    }

}
