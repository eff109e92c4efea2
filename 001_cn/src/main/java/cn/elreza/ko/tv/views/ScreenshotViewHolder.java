/*
 * Holds the parts of one screenshot entry. It finds a container by ID inside a given view, then
 * finds the screenshot image, name and detail views inside that container.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;

public class ScreenshotViewHolder {
    public Activity activity;
    public LinearLayout container;
    public ImageView screenshot;
    public TextView nameView;
    public TextView detailView;

    /**
     * The activity is stored even when the view is null.
     */
    public ScreenshotViewHolder(Activity activity, View view, int id) {
        this.activity = activity;
        bindViews(view, id);
    }

    private void bindViews(View view, int id) {
        // With a null view, every view field stays null. Otherwise the ID must name a LinearLayout
        // inside the view that contains the screenshot, name and detail children.
        if (view != null) {
            container = (LinearLayout) view.findViewById(id);
            screenshot = (ImageView) container.findViewById(R.id.screenshot);
            nameView = (TextView) container.findViewById(R.id.name);
            detailView = (TextView) container.findViewById(R.id.detail);
        }
    }
}
