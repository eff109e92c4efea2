package cn.elreza.emulator.psp;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Lets the PSP core draw into the GL view, and hands the core's messages to the game screen.
 */
public class NativeRenderer implements GLSurfaceView.Renderer {
    /** The game screen that gets the core's messages. */
    final PpssppActivity listener;

    NativeRenderer(PpssppActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        NativeApp.displayInit(this);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        NativeApp.displayResize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        NativeApp.displayRender();
    }

    /** Called by the core with a message; the screen handles it on its UI thread. */
    void postMessage(String name, String value) {
        listener.runOnUiThread(new NativeCallTask(this, name, value));
    }
}
