/*
 * Draws a bitmap scaled so its height fills the view, and hands the overflow in width to an
 * AutoScrollTask for scrolling. A bitmap arrives through loadBitmap, setBackground, setBitmap,
 * setImageDrawable or setImageResId. Most of these request a layout, and onLayout then rebuilds
 * the scale matrix that onDraw uses. onSizeChanged records the view size that onLayout relies on.
 * startScroll and stopScroll post restart or stop tasks to the view's message queue instead of
 * acting at once.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

/**
 * 按视图高度缩放并滚动显示图片的一部分.
 */
public class PartOfPictureImageView extends View {
    private static final Logger logger = Logger.getLogger(PartOfPictureImageView.class);
    /** 参考分辨率，默认为1080. */
    private int referenceWidth = 1080;
    /** 滚动周期. */
    private int scrollDuration = 30000;
    /** 缩放矩阵 */
    Matrix scaleMatrix;
    /** 绘制矩阵 */
    Matrix drawMatrix;
    /**
     * Shared by every instance, since it is static.
     */
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both stay 0 until the first onSizeChanged.
     */
    private int viewWidth, viewHeight;
    /**
     * 背景文件.
     */
    private File file;
    /**
     * 背景位图
     */
    private Bitmap bitmap;

    private int resId;

    public PartOfPictureImageView(Context context) {
        super(context);
        initMatrices();
    }

    public PartOfPictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMatrices();
    }

    public PartOfPictureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMatrices();
    }

    private void initMatrices() {
        scaleMatrix = new Matrix();
        drawMatrix = new Matrix();
    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs the view.
     * That handler is passed on to the scroller.
     */
    private Handler handler = new Handler();

    AutoScrollTask scroller;

    public void startScroll() {
        post(new ScrollRestartTask(this));
    }





    /**
     * A null name is ignored. Otherwise the name is resolved to a file under "drawable" and
     * decoded on the calling thread. The file is kept so that onDraw can decode it again while
     * bitmap is null.
     */
    public void loadBitmap(String bg) {
        if (bg != null) {
            String filePath = ResourceLoader.getFilePath("drawable", bg);
            logger.debug("restoreBitmap  filepath === " + filePath);
            file = new File(filePath);

            bitmap = ImageLoader.decodeBitmap(file);
            startScroll();

        }
    }
    public void stopScroll() {
        post(new ScrollStopTask(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If a file is known but no bitmap is held, the file is decoded inside onDraw.
        if (bitmap == null && file != null) {
            bitmap = ImageLoader.decodeBitmap(file);
        }

        // Skips recycled bitmaps, since drawing one throws an exception.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null) {
            int localWidth = bitmap.getWidth();
            int localHeight = bitmap.getHeight();

            // The scale is based on height. For a 1920x540 bitmap in a 1920x1080 view, the scale
            // is 2.0, the scaled width is 3840 and translateY is 1920. Math.abs makes a bitmap
            // narrower than the view give a positive distance as well.
            float widthScale = (float) viewHeight / localHeight;
            float scaleWidth = widthScale * localWidth;
            int translateY = Math.abs((int) (scaleWidth - viewWidth));
            // The scroller is built only on the first layout that has a bitmap. Its distance and
            // period stay fixed from then on, and later layouts only reset it.
            if (scroller == null) {
                scroller = new AutoScrollTask(this, handler, translateY, scrollDuration);
            }
            scroller.reset();

            // drawMatrix is reset and then set equal to scaleMatrix, so onDraw draws at the scale
            // computed here.
            scaleMatrix.reset();
            scaleMatrix.postScale(widthScale, widthScale);

            drawMatrix.reset();
            drawMatrix.postConcat(scaleMatrix);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
    }

    /**
     * Any drawable that is not a BitmapDrawable, null included, is ignored. super.setBackground is
     * never called, so the normal View background is not set either.
     */
    @Override
    public void setBackground(Drawable background) {

        if (background instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) background).getBitmap();
            requestLayout();

            if (bitmap != null) {
                startScroll();
            }
        }
    }

    /**
     * Triggers a new layout but does not start scrolling itself, unlike setBackground and
     * loadBitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
    }

    /**
     * A null drawable throws IllegalArgumentException.
     */
    public void setImageDrawable(BitmapDrawable background) {
        if (background != null && background instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) background).getBitmap();
            requestLayout();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * resId is stored only for a bitmap resource. Any other drawable type throws
     * IllegalArgumentException, and an unknown id makes getDrawable throw
     * Resources.NotFoundException.
     */
    public void setImageResId(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            Drawable drawable = resources.getDrawable(resId);
            if (drawable != null && drawable instanceof BitmapDrawable) {
                this.resId = resId;
                setImageDrawable((BitmapDrawable) drawable);
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

}
