package cn.elreza.tv.gamebox;

import android.opengl.GLSurfaceView;

import cn.elreza.ko.util.DeviceInfo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Main Activity OpenGL renderer
 */
class MainActivityGlRenderer implements GLSurfaceView.Renderer {
    final MainActivity activity;

    MainActivityGlRenderer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * @param gl               The GL Interface
     * @param width            new width of surface
     * @param height           new height of surface
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * @param gl The GL Interface used
     */
    @Override
    public void onDrawFrame(GL10 gl) {
    }

    /**
     * @param gl           The GL Graphic Interface
     * @param eglConfig    The EGLConfig
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        gl.glClearColor(8.0f, 8.0f, 8.0f, 0.0f);
        // Logs the GL strings on each surface creation. The thread name shows this runs on the GL
        // thread.
        MainActivity.log.debug("GL_RENDERER : " + gl.glGetString(GL10.GL_RENDERER) + ", thread: " + Thread.currentThread().getName());
        MainActivity.log.debug("GL_VENDOR : " + gl.glGetString(GL10.GL_VENDOR));
        MainActivity.log.debug("GL_VERSION : " + gl.glGetString(GL10.GL_VERSION));
        MainActivity.log.debug("GL_EXTENSIONS : " + gl.glGetString(GL10.GL_EXTENSIONS));
        // The renderer and version are stored in DeviceInfo, then persisted through saveGlInfo.
        DeviceInfo.glRenderer = gl.glGetString(GL10.GL_RENDERER);
        DeviceInfo.glVersion = "OpenGL ES " + DeviceInfo.getGlEsVersion(activity);
        // save gl info
        DeviceInfo.saveGlInfo(activity.getApplicationContext(), DeviceInfo.glRenderer, DeviceInfo.glVersion);
        // Startup begins only after the GL info is saved, and it runs on the UI thread, not the GL
        // thread.
        activity.runOnUiThread(new MainActivityLaunchTask(this));
    }
}
