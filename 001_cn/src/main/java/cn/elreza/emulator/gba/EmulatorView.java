package cn.elreza.emulator.gba;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Draws the GBA core's frames (240x160) into its surface, by the scaling mode: 0 original size,
 * 1 fit keeping the ratio, 2 (default) stretch. A frame smaller than the surface is centred, or
 * put at the top in the landscape window mode.
 */
public class EmulatorView extends SurfaceView implements SurfaceHolder.Callback {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 160;

    /** The last frame (ARGB pixels, row by row), null before the first. */
    public int[] getColorData;
    private Emulator emulator;
    private GBAEmulatorActivity activity;
    private int scalingMode = GBAConfig.SCALING_STRETCH;
    private Bitmap frame;
    private final Rect frameRect = new Rect();

    public EmulatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Sets the core whose frames this view draws. */
    public void setEmulator(Emulator emulator) {
        this.emulator = emulator;
    }

    /** Sets the game screen, whose landscape window mode places the frame. */
    public void setGameBiod(GBAEmulatorActivity activity) {
        this.activity = activity;
    }

    /** Sets the scaling mode (see the class comment). */
    public void setScalingMode(int mode) {
        scalingMode = mode;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        emulator.setRenderView(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The game shows from here on, as FC's screen does on surfaceChanged.
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        emulator.setRenderView(null);
    }

    /** Called by the core with each frame: keeps it and draws it. */
    public void onFrame(int[] pixels) {
        getColorData = pixels;
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        }
        frame.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(frame, null, placeFrame(canvas.getWidth(), canvas.getHeight()), null);
        getHolder().unlockCanvasAndPost(canvas);
    }

    private Rect placeFrame(int width, int height) {
        if (scalingMode == GBAConfig.SCALING_STRETCH) {
            frameRect.set(0, 0, width, height);
            return frameRect;
        }
        float scale = scalingMode == GBAConfig.SCALING_PROPORTIONAL
                ? Math.min((float) width / WIDTH, (float) height / HEIGHT) : 1f;
        int w = (int) (WIDTH * scale);
        int h = (int) (HEIGHT * scale);
        boolean top = activity != null && activity.isLandscape() && activity.getLandscapeWindowsMode();
        int left = (width - w) / 2;
        int y = top ? 0 : (height - h) / 2;
        frameRect.set(left, y, left + w, y + h);
        return frameRect;
    }
}
