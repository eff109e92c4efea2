/*
 * Draws a bitmap, then covers it with a half-transparent black rectangle to darken it. Nothing is
 * painted when the bitmap is missing or recycled, and the overlay is skipped unless width and
 * height are both positive.
 */
package cn.elreza.ko.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import cn.elreza.ko.log.Logger;

public class DimmedBitmapDrawable extends BitmapDrawable {

    private final static Logger LOG = Logger.getLogger(DimmedBitmapDrawable.class);
    private int width = 1920;
    private int height = 1080;

    public DimmedBitmapDrawable(Resources res, Bitmap bitmap, int width, int height) {
        super(res, bitmap);
        this.width = width;
        this.height = height;
    }

    private void drawDimOverlay(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(127); // 50%
        // The overlay spans canvas coordinates from the origin to width by height rather than the
        // drawable bounds, so it may not match the bitmap's area.
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (getBitmap()!=null && !getBitmap().isRecycled()) {
            super.draw(canvas);
            if (width > 0 && height > 0) {
                drawDimOverlay(canvas);
            }
        }
    }
}
