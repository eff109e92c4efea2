package cn.elreza.ko.tv.alibaba;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred captures of a view, used as dialog and screen backgrounds.
 */
public class BlurUtils {

    /** The capture is taken at a quarter of the view's size. */
    private static final int SCALE = 4;

    /**
     * Draws the view into a bitmap at a quarter of its size and blurs it with a box blur.
     *
     * @return the blurred bitmap, or null when the view is missing or not laid out
     */
    public static Bitmap blurView(Context context, View view, int radius) {
        if (view == null || view.getWidth() < SCALE || view.getHeight() < SCALE) {
            return null;
        }
        int w = view.getWidth() / SCALE;
        int h = view.getHeight() / SCALE;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, radius, 1, w);
        boxBlur(tmp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one axis: lines of len pixels,
     * step apart inside a line and lineStep apart between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
