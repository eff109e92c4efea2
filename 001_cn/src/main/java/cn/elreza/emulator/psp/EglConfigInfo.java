/*
 * Holds the color, depth, stencil and multisample sizes of one EGLConfig, together with that
 * config and the chooser that created it; logConfig writes them all on one info line.
 */
package cn.elreza.emulator.psp;

import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;

class EglConfigInfo {
    EGLConfig config;
    public int red;
    public int green;
    public int blue;
    public int alpha;
    public int stencil;
    public int depth;
    public int samples;
    final EglConfigChooser chooser;

    EglConfigInfo(EglConfigChooser chooser) {
        this.chooser = chooser;
    }

    public void logConfig() {
        Log.i("NativeEGLConfigChooser", "EGLConfig: red=" + this.red + " green=" + this.green + " blue=" + this.blue + " alpha=" + this.alpha + " depth=" + this.depth + " stencil=" + this.stencil + " samples=" + this.samples);
    }
}
