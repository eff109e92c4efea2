package cn.elreza.emulator.mame.all.core;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Draws the MAME core's last frame over the whole view once rendering is enabled.
 */
public class GLRenderer implements GLSurfaceView.Renderer {
    private Bitmap frameBitmap;
    private volatile boolean renderEnabled;
    private final int[] texture = new int[1];
    private int viewWidth;
    private int viewHeight;

    /** The last frame, null before the first. */
    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public void setRenderEnabled(boolean enabled) {
        renderEnabled = enabled;
    }

    /** Copies a frame of the core (RGB 565) for the next draw. */
    synchronized void setFrame(ByteBuffer frame, int width, int height) {
        if (frameBitmap == null || frameBitmap.getWidth() != width || frameBitmap.getHeight() != height) {
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }
        frame.rewind();
        frameBitmap.copyPixelsFromBuffer(frame);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glGenTextures(1, texture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        if (!renderEnabled || frameBitmap == null) {
            return;
        }
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, frameBitmap, 0);
        int[] crop = {0, frameBitmap.getHeight(), frameBitmap.getWidth(), -frameBitmap.getHeight()};
        ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
        ((GL11Ext) gl).glDrawTexiOES(0, 0, 0, viewWidth, viewHeight);
    }
}
