/*
 * A storage tile with a rounded background image, a title row with an icon, a list area and a
 * footer. On focus, when the list has children, the title row hides and the footer slides up into
 * view. On focus loss the footer slides down and hides, and the title row returns. When the list
 * is empty, focus changes leave both alone.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.image.RoundedImageView;

public class StorageDeviceItemView extends AutoZoomItemView {
    private static final Logger LOG = Logger.getLogger(StorageDeviceItemView.class);
    private RoundedImageView backgroundView;
    private TextView footerView;
    private Animation hideAnim;
    private TextView headView;
    private LinearLayout titleLayout;
    private TextView titleView;
    private LinearLayout listLayout;
    private Animation showAnim;

    public StorageDeviceItemView(Context context) {
        // All constructors funnel into the three-argument one, which inflates the layout once.
        this(context, null, 0);
    }

    public StorageDeviceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageDeviceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(R.layout.ko_storage_device_item);
    }

    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        this.headView = (TextView) findViewById(R.id.storage_item_tv_head);
        this.titleView = (TextView) findViewById(R.id.storage_item_tv_title);
        this.listLayout = (LinearLayout) findViewById(R.id.storage_item_lyt_list);
        this.backgroundView = (RoundedImageView) findViewById(R.id.storage_item_iv_bg);
        this.titleLayout = (LinearLayout) findViewById(R.id.storage_item_lyt_title);
        this.footerView = (TextView) findViewById(R.id.storage_item_tv_footer_title);
        // The offsets are raw pixels, 100 down. Both slides last 200 ms with fill-after, so the
        // footer keeps the end position of whichever slide ran last.
        this.showAnim = new TranslateAnimation(0, 0,
                                               100, 0);
        this.hideAnim = new TranslateAnimation(0, 0,
                                               0, 100);
        this.showAnim.setDuration(200);
        this.hideAnim.setDuration(200);
        this.showAnim.setInterpolator(new AccelerateInterpolator());
        this.hideAnim.setInterpolator(new AccelerateInterpolator());
        this.showAnim.setFillAfter(true);
        this.hideAnim.setFillAfter(true);
        // The title icon is looked up here and not kept, since it is set only once.
        ImageView titleImageView = (ImageView) findViewById(R.id.storage_item_iv_title);
        String icoUrl = ResourceLoader.getUriString("ico_setting_store.png");
        ImageLoader.getInstance().displayImage(icoUrl, titleImageView);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The child count is read at each focus change, so children added later turn on the title
        // and footer swap.
        if (listLayout.getChildCount() > 0) {
            if (!gainFocus) {
                this.titleLayout.setVisibility(View.VISIBLE);
                this.footerView.setVisibility(View.GONE);
                this.footerView.startAnimation(this.hideAnim);
            } else {
                this.titleLayout.setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
                this.footerView.startAnimation(this.showAnim);
            }
        }

    }

    /**
     * Takes a drawable resource id and sets it on the rounded background image, not on this view's
     * own background.
     */
    public void setBackground(int background) {
        this.backgroundView.setImageResource(background);
    }
}
