/*
 * A focusable tile for a scene entry. It shows the entry's icon, a new-tag badge, a count label,
 * and a name that slides in on focus. setSpecialEntry copies the entry's name and icon address,
 * then initImage sizes the icon to the tile's layout params, loads it, and shows the badge when
 * the entry is selected. On focus the name slides up into view; on focus loss it slides down and
 * hides. Both slides happen only when the title is not empty.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.util.ImageLoader;

public class SpecialItemView extends AutoZoomItemView {

    private ImageView iconView;
    private KoTextView moreCountView;
    private TextView nameView;
    /**
     * Both are set by setSpecialEntry; iconUrl can also be set on its own through setIconUrl.
     */
    private String title, iconUrl;
    private ImageView newTagView;
    private Animation showAnim, hideAnim;
    private SceneInfo specialEntry;

    public SpecialItemView(Context context) {
        super(context);
        this.inflateLayout(R.layout.ko_special_item);
    }

    public SpecialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout(R.layout.ko_special_item);
    }

    public SpecialItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflateLayout(R.layout.ko_special_item);
    }

    @Override
    protected void initImage() {
        // Without an icon address nothing happens, including the badge update.
        if (!TextUtils.isEmpty(this.iconUrl)) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Copies this view's own layout params, so the view must already have params.
            // Otherwise getLayoutParams returns null.
            layoutParams.width = getLayoutParams().width;
            layoutParams.height = getLayoutParams().height;
            iconView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(this.iconUrl, this.iconView, R.drawable.ko_item_default_bg_big_shape, this.getResources().getDimensionPixelSize(R.dimen.radius8px));
            // The badge shows for a selected entry. It stays hidden when there is no entry, as
            // after calling setIconUrl alone.
            if (specialEntry != null && specialEntry.selected) {
                newTagView.setVisibility(VISIBLE);
            } else {
                newTagView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        this.iconView = (ImageView) this.findViewById(R.id.special_item_tv_icon);
        this.moreCountView = (KoTextView) this.findViewById(R.id.special_tv_more_count);
        this.nameView = (TextView) this.findViewById(R.id.special_tv_name);
        this.newTagView = (ImageView) this.findViewById(R.id.special_item_iv_new_tag);
        // The badge image is loaded once per inflation, from the address the resource loader
        // builds.
        String tag = ResourceLoader.getUriString("ico_game_new_tag.png");
        ImageLoader.getInstance().displayImage(tag, this.newTagView);
        // Both slides move the name by this same distance: show starts that far below and ends in
        // place, and hide goes the other way. Fill-after keeps the end position once the 200 ms
        // are over.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.new_game_item_online_height_120px);
        this.showAnim = new TranslateAnimation(0f, 0f, height, 0f);
        this.hideAnim = new TranslateAnimation(0f, 0f, 0f, height);
        this.showAnim.setDuration(200);
        this.hideAnim.setDuration(200);
        this.showAnim.setInterpolator(new AccelerateInterpolator());
        this.hideAnim.setInterpolator(new AccelerateInterpolator());
        this.showAnim.setFillAfter(true);
        this.hideAnim.setFillAfter(true);
    }

    public SceneInfo getSpecialEntry() {
        return this.specialEntry;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // With no title there is no name to show, so focus changes leave the name view alone.
        if (!TextUtils.isEmpty(this.title)) {
            if (!gainFocus) {
                this.nameView.setVisibility(View.GONE);
                this.nameView.startAnimation(this.hideAnim);
            } else {
                this.nameView.setVisibility(View.VISIBLE);
                this.nameView.startAnimation(this.showAnim);
            }
        }

    }

    /**
     * Loads the icon right away; badge visibility still follows the current entry.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        this.initImage();
    }

    public void setMoreCount(int count) {
        this.moreCountView.setText(String.valueOf(count));
    }

    /**
     * A null entry clears the tag but keeps the old title, icon and name text.
     */
    public void setSpecialEntry(SceneInfo specialEntry) {
        this.specialEntry = specialEntry;
        this.setTag(this.specialEntry);
        if (this.specialEntry != null) {
            this.title = this.specialEntry.name;
            this.iconUrl = this.specialEntry.iconUrl;
            this.nameView.setText(this.title);
            this.initImage();
        }

    }
}
