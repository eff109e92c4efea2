package cn.elreza.emulator.mame.all.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import cn.elreza.emulator.mame.all.core.GLRenderer;
import cn.elreza.emulator.mame.all.core.MAME4AllActivity;
import cn.elreza.emulator.mame.all.scale.ViewScaler;

import java.util.ArrayList;

/**
 * GL view of the MAME game; it draws when a frame arrives and takes the size ViewScaler gives
 * for its scale type.
 */
public class MAMERenderViewGL extends GLSurfaceView implements ScalableView {
    private final GLRenderer renderer = new GLRenderer();
    private MAME4AllActivity activity;
    private int scaleType = 5;

    public MAMERenderViewGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The renderer that draws the frames. */
    public GLRenderer getRender() {
        return renderer;
    }

    @Override
    public void setActivity(MAME4AllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (activity == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        ArrayList<Integer> size = ViewScaler.computeScaledSize(widthMeasureSpec, heightMeasureSpec, scaleType);
        setMeasuredDimension(size.get(0), size.get(1));
    }
}
