/*
 * A horizontal scroll view that pads a child rectangle before bringing it on screen. The padding
 * on each side is 10 pixels plus a settable left padding, so the scroll stops with that margin
 * around the child.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;

public class StorageSpaceHorizontalScrollView extends HorizontalScrollView {
    private int leftPadding = 0;

    public StorageSpaceHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public StorageSpaceHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageSpaceHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        Log.d("view", "Rect left:" + rect.left + ",top" + rect.top + ",rigth" + rect.right + ",bottom" + rect.bottom);
        // Widen the target rect so the focused child keeps a margin from both edges
        Rect rect2 = new Rect();
        // Example: a child spanning 100 to 300 with a padding of 20 becomes 70 to 330. Top and
        // bottom are kept.
        rect2.left = rect.left + (-(1) * 10) - leftPadding;
        rect2.top = rect.top;
        rect2.right = rect.right + 1 * 10 + leftPadding;
        rect2.bottom = rect.bottom;
        return super.computeScrollDeltaToGetChildRectOnScreen(rect2);
    }

    public int getLeftPadding() {
        return this.leftPadding;
    }

    /**
     * Takes effect on the next scroll request. The value is in pixels, and a negative value
     * narrows the rectangle.
     */
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
}
