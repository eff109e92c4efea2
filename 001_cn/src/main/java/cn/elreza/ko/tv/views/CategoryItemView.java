/*
 * Shows one category tile in a zooming item view. It keeps the CategoryInfo it was given, also
 * stores it as the view tag, and loads the category icon sized to the tile.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app2.CategoryInfo;
import cn.elreza.ko.util.ImageLoader;

public class CategoryItemView extends AutoZoomItemView {

    private CategoryInfo categoryEntry;
    private ImageView iconView;
    private TextView nameView;

    public CategoryItemView(Context context) {
        this(context, null);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflateLayout is overridden, so the icon and name views are bound as part of this
     * constructor call.
     */
    public CategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(R.layout.ko_category_item);
    }

    /**
     * Sizes the icon to this view's own layout params, so the view must already have params, as it
     * does once added to a parent, before an entry is set.
     */
    @Override
    protected void initImage() {
        if (categoryEntry != null) {
            String url = categoryEntry.iconUrl;
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = this.getLayoutParams().width;
            params.height = this.getLayoutParams().height;
            iconView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(url, iconView, R.drawable.ko_item_default_bg_big_shape, this.getContext().getResources().getDimensionPixelSize(R.dimen.radius8px));
        }
    }
    @Override
    protected void inflateLayout(int id){
        super.inflateLayout(id);
        iconView = (ImageView) findViewById(R.id.category_item_iv_icon);
        nameView = (TextView) findViewById(R.id.category_item_tv_name);
    }

    public CategoryInfo getCategoryListEntry() {
        return categoryEntry;
    }

    public void setCategoryListEntry(CategoryInfo categoryEntry) {
        this.categoryEntry = categoryEntry;
        // The entry is stored as the tag even when it is null, so tag-based lookups stay in step
        // with the current entry.
        setTag(this.categoryEntry);
        if (this.categoryEntry != null) {
            nameView.setText(this.categoryEntry.name);
            // The name text is filled but hidden, so the tile shows only the image.
            nameView.setVisibility(View.GONE);
            initImage();
        }
    }

    public void setNameTvGravity(int gravity) {
        nameView.setPadding(0,0,0,getContext().getResources().getDimensionPixelSize(R.dimen.category_item_tv_name_padding_bottom_30px));
        nameView.setGravity(gravity);
    }



}
