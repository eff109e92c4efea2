/*
 * Builds one tile of the settings grid as a zooming linear layout. Every constructor stores the
 * context, inflates ko_setting_item into this view and binds the title and background views. It
 * then loads the shared bg_grid_sub.png background with 20px rounded corners. The title can be set
 * from a string resource, from text, or given an icon drawn above it.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

/**
 * 设置中的条目
 */
public class SettingItemView extends AutoZoomLinearLayout {
    /**
     * activity is set only when the constructing context is an Activity; otherwise it stays null
     * until setActivity.
     */
    private Context context;
    private Activity activity;
    /** content view. */
    private View contentView;
    /** layout根布局. */
    private RelativeLayout rootLayout;
    /** 背景view */
    private ImageView backgroundView;
    /** 标题view */
    private TextView titleView;

    public SettingItemView(Context context) {
        super(context);
        initContext(context);
        initView(context, this);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        initView(context, this);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
        initView(context, this);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr, ViewGroup contentLlayout) {
        super(context, attrs, defStyleAttr);
        initContext(context);
        initView(context, contentLlayout);
    }

    public SettingItemView(Context context, AttributeSet attrs, ViewGroup contentLlayout) {
        super(context, attrs);
        initContext(context);
        initView(context, contentLlayout);
    }

    public SettingItemView(Context context, ViewGroup contentLlayout) {
        super(context);
        initContext(context);
        initView(context, contentLlayout);
    }

    private void initContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    private void initView(Context context, ViewGroup contentLlayout) {
        // With attachToRoot false, contentLlayout only shapes the root's layout params. The
        // inflated content is always added to this view.
        contentView = LayoutInflater.from(context).inflate(R.layout.ko_setting_item, contentLlayout, false);
        addView(contentView);

        // In the layout editor the method returns here, leaving the views unbound and no
        // background loaded.
        if (isInEditMode()) {
            return;
        }
        // get view.
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.setting_item_lyt);
        backgroundView = (ImageView) contentView.findViewById(R.id.setting_item_iv_bg);
        titleView = (TextView) contentView.findViewById(R.id.setting_item_tv_title);

        // The background is loaded once per tile when the view is built, and it is the same for
        // every tile.
        String path = ResourceLoader.getUriString("bg_grid_sub.png");
        ImageLoader.getInstance().displayImage(path,backgroundView,0,context.getResources().getDimensionPixelSize(R.dimen.radius20px));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the string version, this has no check. An unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public void setTitle(int resId) {
        titleView.setText(context.getString(resId));
    }

    /**
     * Empty or null text is ignored, so the previous title stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Zero for the other sides means no drawable there. A topResId of 0 removes the top icon.
     */
    public void setTitleDrawableTop(int topResId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, topResId, 0, 0);
    }
}
