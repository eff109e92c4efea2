/*
 * Draws dashed concentric rings around the view's center and animates them while the view has
 * focus. onMeasure derives the center and the inner and outer radii. start posts a WavesAnimator
 * task to the handler. onDraw reads the package-visible radius fields and the expanding flag to
 * decide which rings to draw. Focus starts and stops the effect, while window visibility resumes
 * or pauses it.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.core.R;

public class WavesView extends View {
    private static final String TAG = WavesView.class.getSimpleName();
    int outerRadius;
    int innerRadius;
    int currentRadius;
    int strokeWidth = 3;
    private int dashLength = 5;
    /**
     * The paints are static, so each new view rebuilds them and all instances share the latest
     * ones.
     */
    private static Paint strokePaint;
    private static Paint fillPaint;
    boolean expanding;
    /**
     * running marks the task as posted, and drawing marks rings as shown. pause clears only
     * running, so a view that was drawing can be restarted when its window shows again.
     */
    boolean running;
    private boolean drawing;
    private int width;
    private int height;
    /**
     * Null in edit mode, where initPaints skips all setup.
     */
    Handler handler;
    private Runnable drawTask;
    private final int frameDelay = 100;
    int radiusStep = 3;
    /**
     * Number of ring gaps between the inner and outer radius; radiusStep is derived from it.
     */
    private int ringCount = 3;
    private int centerX;
    private int centerY;

    public WavesView(Context context) {
        super(context);
        this.expanding = false;
        this.running = false;
        this.drawing = false;
        this.initPaints();
    }

    public WavesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.expanding = false;
        this.running = false;
        this.drawing = false;
        this.initPaints();
    }

    public WavesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.expanding = false;
        this.running = false;
        this.drawing = false;
        this.initPaints();
    }

    private void initPaints() {
        if (!this.isInEditMode()) {
            strokePaint = new Paint(1);
            strokePaint.setColor(this.getResources().getColor(R.color.ko_pad_button_green));
            strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
            strokePaint.setStrokeWidth((float) this.strokeWidth);
            // Dashes and gaps of 5 pixels each, with the pattern shifted by 1.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{(float) this.dashLength, (float) this.dashLength, (float) this.dashLength, (float) this.dashLength}, 1.0F);
            strokePaint.setPathEffect(dashPathEffect);
            fillPaint = new Paint(1);
            fillPaint.setColor(-65536);
            fillPaint.setStyle(android.graphics.Paint.Style.FILL);
            this.handler = new Handler();
        }
    }

    /**
     * The first start turns drawing on. The task is posted, replacing any pending one, only when
     * both the window and the view are visible, with a 100 ms delay. Otherwise running stays as it
     * was, and onWindowVisibilityChanged calls start again once the window shows.
     */
    public void start() {
        if (!this.running) {
            this.drawing = true;
        }

        if (this.getWindowVisibility() == View.VISIBLE && this.getVisibility() == View.VISIBLE) {
            this.running = true;
            this.handler.removeCallbacks(this.drawTask);
            this.handler.postDelayed(this.drawTask, 100L);
        }

    }

    /**
     * Clears both flags and resets the radius and direction, then invalidates so the next draw
     * shows no rings.
     */
    public void stop() {
        this.running = false;
        this.drawing = false;
        this.currentRadius = this.innerRadius;
        this.expanding = false;
        this.invalidate();
    }

    /**
     * Leaves drawing and the radius as they are, so a later start resumes from the same point.
     */
    public void pause() {
        this.running = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new task is created on each attach; detach removes its pending posts and drops it.
        this.drawTask = new WavesAnimator(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeCallbacks(this.drawTask);
        this.drawTask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawing) {
            int i;
            if (!this.expanding) {
                // Contracting: rings run from just outside the inner radius up to the current one.
                // Example: inner 30, stroke 3, step 10 and current 50 give radii 33 and 43.
                for (i = this.innerRadius + this.strokeWidth; i <= this.currentRadius; i += this.radiusStep) {
                    canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) i, strokePaint);
                }

            } else {
                // Expanding: rings run from the current radius out to the outer one. Example:
                // current 40, outer 60 and step 10 give 40, 50 and 60.
                for (i = this.currentRadius; i <= this.outerRadius; i += this.radiusStep) {
                    canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) i, strokePaint);
                }
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            this.start();
        } else {
            this.stop();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = this.getMeasuredWidth();
        this.height = this.getMeasuredHeight();
        this.centerX = this.width >> 1;
        this.centerY = this.height >> 1;
        // Example: 200 x 120 gives center 100, 60, outer 60, inner 30, step 10 and a starting
        // radius of 40. The draw loops advance by radiusStep, so it is kept at 1 or more.
        this.outerRadius = this.centerX < this.centerY ? this.centerX : this.centerY;
        this.innerRadius = this.outerRadius >> 1;
        this.radiusStep = Math.max(1, (this.outerRadius - this.innerRadius) / this.ringCount);
        this.currentRadius = this.innerRadius + this.radiusStep;
    }

    /**
     * Any state other than visible pauses the view. A return to visible resumes only if drawing
     * was on, so a stopped view stays stopped.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && this.drawing) {
            this.start();
        } else {
            this.pause();
        }

    }
}
