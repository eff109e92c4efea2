/*
 * A toolbar entry with an icon view and a label, inflated from its layout. setIconAndText turns
 * the icon name into an address through ResourceLoader and hands it to ImageLoader along with the
 * icon view. It then sets the label.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

public class ToolBarItemView extends LinearLayout {
    private static final Logger LOG = Logger.getLogger(ToolBarItemView.class);
    private Context context;
    private View iconView;
    private TextView textView;

    public ToolBarItemView(Context context) {
        this(context, null, 0);
    }

    public ToolBarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here with null attributes and a style of 0, so the layout is
     * inflated once.
     */
    public ToolBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ko_toolbar_item_layout, this);
        // Kept as a plain View and passed to the image loader without a cast.
        this.iconView = this.findViewById(R.id.toolbar_icon_view);
        this.textView = (TextView) this.findViewById(R.id.toolbar_tv);
    }

    public void setIconAndText(String iconName, String text) {
        String icoUrl = ResourceLoader.getUriString(iconName);
        ImageLoader.getInstance().displayImage(icoUrl, this.iconView);
        this.textView.setText(text);
    }
}
