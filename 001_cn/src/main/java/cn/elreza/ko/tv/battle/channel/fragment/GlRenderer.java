package cn.elreza.ko.tv.battle.channel.fragment;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Exists only to get a GL context. GLSurfaceView calls onSurfaceCreated again whenever the EGL
 * context is recreated; initGl runs only the first time.
 */
class GlRenderer implements GLSurfaceView.Renderer {
    final LoadingFragment fragment;
    private boolean initialized;
    GlRenderer(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        //创建
        if (!initialized) {
            initialized = true;
            fragment.initGl(gl);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
