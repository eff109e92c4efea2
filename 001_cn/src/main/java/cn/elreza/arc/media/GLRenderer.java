/*
 * Connects the GL surface's render thread to the emulator. Every frame draw calls Emulator.drawGL,
 * and a size change passes the surface's orientation and the new width and height to
 * Emulator.resize. Creating the surface only logs.
 */
package cn.elreza.arc.media;

import android.opengl.GLSurfaceView.Renderer;
import android.util.Log;

import cn.elreza.arc.Emulator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GLRenderer implements Renderer {
    final VsGLSurface surface;

    GLRenderer(VsGLSurface s) {
        this.surface = s;
    }

    public void onDrawFrame(GL10 gl) {
        Emulator.drawGL();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("aFBA-DEBUG", "GLRenderer...onSurfaceChanged...");
        Emulator.resize(surface.orientation, width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d("aFBA-DEBUG", "GLRenderer...onSurfaceCreated...");
    }
}
