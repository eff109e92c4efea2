/*
 * GL view for the emulator picture, drawn by a GLRenderer only when a redraw is requested. Its
 * measured size comes from ScaleHelper for the current scale type. The orientation it stores is
 * read by the renderer whenever the surface changes.
 */
package cn.elreza.arc.media;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import cn.elreza.arc.FBAEmulatorActivity;
import cn.elreza.arc.scale.ScaleHelper;

public class VsGLSurface extends GLSurfaceView {

    private FBAEmulatorActivity activity;
    protected int scaleType = 5;
    int orientation = 0;

    public VsGLSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("EmuFrontend", "ElreZaGLESSurface");
        Log.d("aFBA-DEBUG", "ElreZaGLESSurface...ElreZaGLESSurface...");
        setRenderer(new GLRenderer(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // With RENDERMODE_WHEN_DIRTY, a frame is drawn only after requestRender.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            // Layout editor previews skip ScaleHelper, which queries the emulator.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int[] size = ScaleHelper.computeSize(widthMeasureSpec, heightMeasureSpec, scaleType);
        int viewWidth = size[0];
        int viewHeight = size[1];
        setMeasuredDimension(size[0], size[1]);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setActivity(FBAEmulatorActivity emulatorActivity) {
        activity = emulatorActivity;
    }

    /**
     * Takes effect at the next measure pass; this setter does not request a layout.
     */
    public void setScaleType(int type) {
        scaleType = type;
    }
}
