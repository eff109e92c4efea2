/*
 * Shows one recommended-game card bound to a GameMeta. setRecommendEntry stores the entry as field
 * and tag, then calls initImage. initImage sizes the image view to the item's layout params and
 * loads topImg with 8px rounded corners. It reports through imageLoadCallback, which can be
 * replaced before binding.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.GameMeta;
import cn.elreza.ko.util.ImageLoader;

/**
 * 推荐中的item.
 */
public class RecommendItemView extends AutoZoomItemView {
    static final Logger logger = Logger.getLogger(RecommendItemView.class);

    private ImageView iconView;

    private TextView nameView;

    private GameMeta entry;

    public RecommendItemView(Context context) {
        this(context, null);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateLayout(R.layout.ko_recommend_item);
        // The item can take focus both by key and by touch.
        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    @Override
    protected void initImage() {
        // If no entry is bound, this does nothing. Otherwise it needs the item's layout params to
        // be set already, because their width and height are copied to the image view.
        if (entry != null) {
            String topImg = entry.topImg;
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.width = getLayoutParams().width;
            layoutParams.height = getLayoutParams().height;
            iconView.setLayoutParams(layoutParams);
            // An empty topImg skips loading, so the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(topImg)) {
                ImageLoader.getInstance().displayImage(topImg, iconView, R.drawable.ko_item_default_bg_big_shape, false, this.imageLoadCallback, getResources().getDimensionPixelSize(R.dimen.radius8px));
            }
        }
    }

    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        nameView = (TextView) findViewById(R.id.recommend_item_tv_name);
        iconView = (ImageView) findViewById(R.id.recommend_item_iv_icon);
    }

    public GameMeta getRecommendEntry() {
        return entry;
    }

    /**
     * The field initializer runs right after the superclass constructor, before inflateLayout, so
     * a default callback exists before any image can load.
     */
    private ImageLoadListener imageLoadCallback = new ImageLoadListener(RecommendItemView.this);


    /**
     * Only loads started after this call use the new callback, so set it before setRecommendEntry.
     */
    public void setOnImageLoadCallback(ImageLoadListener imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }

    /**
     * A null entry clears the tag and leaves the image unchanged.
     */
    public void setRecommendEntry(GameMeta entry) {
        this.entry = entry;
        setTag(this.entry);
        initImage();
    }
}
