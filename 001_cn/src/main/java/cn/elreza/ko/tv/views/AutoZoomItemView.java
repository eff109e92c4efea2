/*
 * Base for item views that build on AutoZoomLinearLayout. All three constructors chain to the
 * three-argument one, and subclasses call inflateLayout to attach their layout directly into this
 * view. getViewHeight and getViewWidth report the view's own size, and subclasses may override
 * them to report a child's size instead.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class AutoZoomItemView extends AutoZoomLinearLayout {
    private static final Logger log = Logger.getLogger(AutoZoomItemView.class);

    public AutoZoomItemView(Context context) {
        this(context, null, 0);
    }

    public AutoZoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoZoomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initImage() {
        log.debug("initImage");
    }

    protected void inflateLayout(int layoutId) {
        // Passing this as the root attaches the inflated layout as children of this view, so no
        // separate addView is needed.
        LayoutInflater.from(getContext()).inflate(layoutId, this);
    }

    public int getViewHeight() {
        log.debug("getViewHeight");
        return getHeight();
    }

    public int getViewWidth() {
        log.debug("getViewWidth");
        return getWidth();
    }

    /**
     * Only delegates to the parent, so window visibility changes behave exactly as in
     * AutoZoomLinearLayout.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
