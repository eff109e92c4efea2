package cn.elreza.emulator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the NES and SNES cores draw on. Its buffer has the core's video size; the view is
 * sized by the scaling mode: 0 original, 1 twice, 2 fit to the space at the aspect ratio,
 * 3 (default) stretch to the space.
 */
public class EmulatorView extends SurfaceView {
    private int actualWidth;
    private int actualHeight;
    private float aspectRatio;
    private int scalingMode = 3;

    public EmulatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Sets the core's video size, which the surface buffer takes. */
    public void setActualSize(int width, int height) {
        actualWidth = width;
        actualHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    /** Sets the width to height ratio that mode 2 keeps; 0 keeps the video's own ratio. */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    /** Sets the scaling mode (see the class comment). */
    public void setScalingMode(int mode) {
        scalingMode = mode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (actualWidth <= 0 || actualHeight <= 0 || scalingMode == 3) {
            setMeasuredDimension(maxWidth, maxHeight);
            return;
        }
        int width = actualWidth;
        int height = actualHeight;
        if (scalingMode == 1) {
            width *= 2;
            height *= 2;
        } else if (scalingMode == 2) {
            float ratio = aspectRatio != 0 ? aspectRatio : (float) width / height;
            width = maxWidth;
            height = (int) (maxWidth / ratio);
            if (height > maxHeight) {
                height = maxHeight;
                width = (int) (maxHeight * ratio);
            }
        }
        setMeasuredDimension(Math.min(width, maxWidth), Math.min(height, maxHeight));
    }
}
