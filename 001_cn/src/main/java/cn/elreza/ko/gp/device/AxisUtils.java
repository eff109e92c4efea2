package cn.elreza.ko.gp.device;

import android.view.KeyEvent;

/**
 * Reads a stick's x and y (each -1 to 1, y down) as a direction.
 */
public class AxisUtils {
    /** Below this distance from the centre the stick counts as at rest. */
    private static final float DEAD_ZONE = 0.2f;
    /** From this value on one axis the stick counts as pushed to a side. */
    private static final float FULL = 0.8f;

    /**
     * @return the DPAD key code of the axis pushed furthest, or 0 at the centre
     */
    public static int getDirection(float x, float y) {
        if (x == 0 && y == 0) {
            return 0;
        }
        if (Math.abs(x) >= Math.abs(y)) {
            return x < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        return y < 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public static boolean isFullyDeflected(float x, float y) {
        return Math.abs(x) >= FULL || Math.abs(y) >= FULL;
    }

    public static boolean isMagnitudeHigh(float x, float y) {
        return x * x + y * y >= DEAD_ZONE * DEAD_ZONE;
    }
}
