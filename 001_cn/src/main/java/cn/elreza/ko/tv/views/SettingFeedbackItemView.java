/*
 * Wraps one feedback-group row in a zooming linear layout. Every constructor first records the
 * context, then inflates ko_setting_feedback_item and adds it to this view. When a contentLlayout
 * is given, it only supplies layout params for the inflated root. setFeedbackEntry writes the
 * group name and loads its icon. In the layout editor no child views are bound, so the getters and
 * setters should not be used there.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app2.GroupInfo;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

/**
 * 反馈设置中的Item.
 */
public class SettingFeedbackItemView extends AutoZoomLinearLayout {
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
    /** 图标view */
    private ImageView iconView;
    /** 标题view */
    private TextView titleView;

    /** 反馈的实体. */
    private GroupInfo entry;

    public SettingFeedbackItemView(Context context) {
        super(context);
        initContext(context);
        initView(context, this);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        initView(context, this);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
        initView(context, this);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs, int defStyleAttr, ViewGroup contentLlayout) {
        super(context, attrs, defStyleAttr);
        initContext(context);
        initView(context, contentLlayout);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs, ViewGroup contentLlayout) {
        super(context, attrs);
        initContext(context);
        initView(context, contentLlayout);
    }

    public SettingFeedbackItemView(Context context, ViewGroup contentLlayout) {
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
        // With attachToRoot false, the parent only shapes the root's layout params. The content is
        // then always added to this view, never to contentLlayout.
        contentView = LayoutInflater.from(context).inflate(R.layout.ko_setting_feedback_item, contentLlayout, false);
        addView(contentView);

        // Returns before the lookups in edit mode, so the child fields stay null.
        if (isInEditMode()) {
            return;
        }
        // get view.
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.setting_feedback_item_lyt);
        titleView = (TextView) contentView.findViewById(R.id.setting_feedback_item_tv_title);
        iconView = (ImageView) contentView.findViewById(R.id.setting_feedback_item_tv_icon);

    }

    public GroupInfo getFeedbackEntry() {
        return entry;
    }

    /**
     * Reads back whatever text the title view shows at the moment.
     */
    public String getTitle() {
        return titleView.getText().toString();
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFeedbackEntry(GroupInfo entry) {
        // A null entry is ignored, and the previous entry and its texts stay.
        if (entry != null) {
            this.entry = entry;

            titleView.setText(entry.name);
            ImageLoader.getInstance().displayImage(entry.iconUrl, iconView, 0);
        }
    }
}
