package cn.elreza.emulator.psp;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the GLES 2 config for the PSP core: the most colour bits, then a depth buffer of 16 bits
 * or more, then a stencil buffer of 8 bits, then the fewest samples.
 */
class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private static final int EGL_OPENGL_ES2_BIT = 4;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attribs = {EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        int[] count = new int[1];
        egl.eglChooseConfig(display, attribs, null, 0, count);
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, attribs, configs, count[0], count);
        EglConfigInfo best = null;
        for (EGLConfig config : configs) {
            EglConfigInfo info = new EglConfigInfo(this);
            info.config = config;
            info.red = attrib(egl, display, config, EGL10.EGL_RED_SIZE);
            info.green = attrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
            info.blue = attrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
            info.alpha = attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
            info.depth = attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            info.stencil = attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            info.samples = attrib(egl, display, config, EGL10.EGL_SAMPLES);
            info.logConfig();
            if (best == null || score(info) > score(best)) {
                best = info;
            }
        }
        return best != null ? best.config : null;
    }

    private static int score(EglConfigInfo info) {
        return (info.red + info.green + info.blue) * 1000 + (info.depth >= 16 ? 100 : 0)
                + (info.stencil >= 8 ? 10 : 0) - info.samples;
    }

    private static int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int name) {
        int[] value = new int[1];
        return egl.eglGetConfigAttrib(display, config, name, value) ? value[0] : 0;
    }
}
