/*
 * Pans the owner's picture horizontally back and forth on a Handler loop. Each tick rebuilds the
 * owner's draw matrix from its scale matrix, shifts it left by the current offset, invalidates the
 * owner and reposts itself. start and stop guard the running flag so the task is posted once at
 * most, and reset rewinds the offset to zero.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Matrix;
import android.os.Handler;

/**
 * 平移动画
 */
class AutoScrollTask implements Runnable {

    final PartOfPictureImageView owner;
    private boolean reversing = false;
    boolean running = false;

    private Handler handler = null;

    private int delayMs = 50;
    private long durationMs = 5000;
    private int step = 20;
    private int range = 0;

    private int offset = 0;

    /**
     * @param owner      要平移的ImageView
     * @param handler    用于处理动画的Handler
     * @param range      平移范围
     * @param durationMs 动画时间
     */
    public AutoScrollTask(PartOfPictureImageView owner, Handler handler,
                          int range, int durationMs) {

        this.owner = owner;
        this.handler = handler;
        this.range = range;
        this.durationMs = durationMs;

        this.delayMs = 40;
        // One out-and-back sweep covers 2*range pixels in about durationMs, so step is pixels per
        // tick; e.g. range 300, duration 5000: 2*300*40/5000 = 4.8, rounded to 5, with a floor of
        // 1.
        double stepEstimate = 2.0 * range * this.delayMs / durationMs;
        this.step = Math.max(1, (int) Math.round(stepEstimate));
    }

    /**
     * 启动动画
     */
    public void start() {
        if (!running) {
            handler.post(this);
            running = true;
        }
    }

    /**
     * 停止动画
     */
    public void stop() {
        if (running) {
            running = false;
            handler.removeCallbacks(this);
        }
    }

    /**
     * 复位
     */
    public void reset() {
        offset = 0;
    }

    @Override
    public void run() {
        // stop clears the flag, so a tick that runs after stopping ends here instead of reposting.
        if (!running) {
            return;
        }

        final PartOfPictureImageView imageView = owner;
        final Matrix matrix = imageView.drawMatrix;
        final int range = this.range;

        matrix.reset();
        matrix.postConcat(imageView.scaleMatrix);

        // From the start state the first tick drives offset below 0, clamps it to 0 and flips
        // direction, so the motion then grows toward range.
        if (reversing) {
            offset += step;
            if (offset > range) {
                offset = range;
                reversing = false;
            }
        } else {

            offset -= step;
            if (offset <= 0) {
                offset = 0;
                reversing = true;
            }
        }

        // A negative x moves the picture left, exposing more of its right side as offset grows.
        matrix.postTranslate(-offset, 0);

        owner.invalidate();

        handler.postDelayed(this, delayMs);
    }

}
