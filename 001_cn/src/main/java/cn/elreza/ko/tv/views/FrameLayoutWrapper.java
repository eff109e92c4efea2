/*
 * A FrameLayout whose width and height can be changed from code by editing its current layout
 * params.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elreza.ko.log.Logger;

public class FrameLayoutWrapper extends FrameLayout {
    private static final Logger logger = Logger.getLogger(FrameLayoutWrapper.class);

    public FrameLayoutWrapper(Context context) {
        super(context);
    }

    public FrameLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeight(int height) {
        // Needs layout params to exist, as they do once the view has a parent; the value is
        // written into them directly and requestLayout makes the layout be measured again.
        getLayoutParams().height = height;
        requestLayout();
    }

    public void setWidth(int width) {
        getLayoutParams().width = width;
        requestLayout();
    }
}
