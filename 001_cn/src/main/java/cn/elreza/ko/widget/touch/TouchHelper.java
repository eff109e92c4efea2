package cn.elreza.ko.widget.touch;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Touch feedback for a whole screen: a transparent view on top of the container sees each touch
 * first, draws the state drawable over the clickable view under the finger and lets the touch go
 * on to that view; reset() (on move or release) takes the drawable away.
 */
public class TouchHelper extends View {
    private ViewGroup container;
    private Drawable stateDrawable;
    private final Rect touched = new Rect();

    public TouchHelper(ViewGroup container, int drawableResId) {
        super(container.getContext());
        setBackground(container, drawableResId);
    }

    /**
     * Moves the feedback onto another container and drawable.
     */
    public void setBackground(ViewGroup container, int drawableResId) {
        if (this.container != container) {
            if (this.container != null) {
                this.container.removeView(this);
            }
            this.container = container;
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateDrawable = getResources().getDrawable(drawableResId);
        reset();
    }

    /** Takes the feedback away. */
    public void reset() {
        touched.setEmpty();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched.setEmpty();
            View hit = findClickable(container, (int) event.getRawX(), (int) event.getRawY());
            if (hit != null) {
                Rect own = screenRect(this);
                touched.set(screenRect(hit));
                touched.offset(-own.left, -own.top);
            }
            invalidate();
        }
        return false;
    }

    /** The topmost clickable view under the screen point, or null. */
    private View findClickable(ViewGroup group, int x, int y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child == this || child.getVisibility() != VISIBLE || !screenRect(child).contains(x, y)) {
                continue;
            }
            View inner = child instanceof ViewGroup ? findClickable((ViewGroup) child, x, y) : null;
            if (inner != null) {
                return inner;
            }
            if (child.isClickable()) {
                return child;
            }
        }
        return null;
    }

    private static Rect screenRect(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stateDrawable != null && !touched.isEmpty()) {
            stateDrawable.setBounds(touched);
            stateDrawable.draw(canvas);
        }
    }
}
