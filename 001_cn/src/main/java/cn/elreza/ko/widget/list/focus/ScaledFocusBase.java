package cn.elreza.ko.widget.list.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A focus frame drawn by its list: the frame slides to the target's rectangle in frameRate draw
 * steps, and the target is drawn again over its neighbours, scaled when scaling is on. The frame
 * reaches out from the target by the focus drawable's padding.
 */
public abstract class ScaledFocusBase {
    private final View attachedView;
    private Drawable focusDrawable;
    private Drawable shadowDrawable;
    private final Rect frame = new Rect();
    private View targetView;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean scaleEnabled = true;
    private boolean staticFrame;
    private boolean paused;
    private boolean visible;
    private boolean animationEnabled = true;
    private int frameRate = 5;
    private int step;
    private Rect from;
    private Rect to;
    private Rect current;

    public ScaledFocusBase(Context context, View attachedView) {
        this.attachedView = attachedView;
    }

    /** The frame's rectangle in the attached view's coordinates, or null when there is none. */
    public abstract Rect getDstRect(boolean scalable);

    /** The frame's rectangle once the target is scaled, or null when there is none. */
    public abstract Rect getDstRectBeforeScale(boolean noComputeOffset);

    /** Draws the target over the other children. */
    public abstract void drawTarget(Canvas canvas);

    /**
     * Draws the frame one step nearer the target, and the target (frame over it when frameOnTop),
     * and asks for the next step until the frame arrives. Nothing is drawn while paused or hidden.
     */
    public void draw(Canvas canvas, boolean frameOnTop) {
        if (paused || !visible || targetView == null) {
            return;
        }
        Rect dst = scaleEnabled && !staticFrame ? getDstRectBeforeScale(false) : getDstRect(false);
        if (dst == null) {
            return;
        }
        if (!dst.equals(to)) {
            from = current == null ? dst : current;
            to = dst;
            step = 0;
        }
        if (animationEnabled && step < frameRate) {
            step++;
            float t = step / (float) frameRate;
            current = new Rect((int) (from.left + (to.left - from.left) * t), (int) (from.top + (to.top - from.top) * t),
                    (int) (from.right + (to.right - from.right) * t), (int) (from.bottom + (to.bottom - from.bottom) * t));
            attachedView.invalidate();
        } else {
            current = to;
        }
        if (!frameOnTop) {
            drawFrame(canvas);
        }
        canvas.save();
        if (scaleEnabled) {
            canvas.scale(scaleX, scaleY, (targetView.getLeft() + targetView.getRight()) / 2f,
                    (targetView.getTop() + targetView.getBottom()) / 2f);
        }
        drawTarget(canvas);
        canvas.restore();
        if (frameOnTop) {
            drawFrame(canvas);
        }
    }

    private void drawFrame(Canvas canvas) {
        for (Drawable d : new Drawable[] {shadowDrawable, focusDrawable}) {
            if (d != null) {
                d.setBounds(current);
                d.draw(canvas);
            }
        }
    }

    public boolean isAnimating() {
        return animationEnabled && to != null && step < frameRate;
    }

    public void setFocusDrawable(Drawable drawable) {
        focusDrawable = drawable;
        frame.setEmpty();
        if (drawable != null) {
            drawable.getPadding(frame);
        }
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
    }

    public void setScaleFactor(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public float getScaleFactorX() {
        return scaleX;
    }

    public float getScaleFactorY() {
        return scaleY;
    }

    public int getFrameLeft() {
        return frame.left;
    }

    public int getFrameTop() {
        return frame.top;
    }

    public int getFrameRight() {
        return frame.right;
    }

    public int getFrameBottom() {
        return frame.bottom;
    }

    public int getScaledFrameLeft() {
        return (int) (frame.left * scaleX);
    }

    public int getScaledFrameTop() {
        return (int) (frame.top * scaleY);
    }

    public int getScaledFrameRight() {
        return (int) (frame.right * scaleX);
    }

    public int getScaledFrameBottom() {
        return (int) (frame.bottom * scaleY);
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setStaticFrame(boolean staticFrame) {
        this.staticFrame = staticFrame;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /** Number of draw steps the frame takes from one item to the next. */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
}
