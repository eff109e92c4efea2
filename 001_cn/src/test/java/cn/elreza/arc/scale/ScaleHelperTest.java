package cn.elreza.arc.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import cn.elreza.arc.Emulator;
import cn.elreza.arc.ScalingSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScaleHelperTest.ShadowFbaCore.class)
public class ScaleHelperTest {

    /** The FBA core's driver info ("width,height,x,flags"), without the native library. */
    @Implements(Emulator.class)
    public static class ShadowFbaCore {
        static String drvInfo;

        @Implementation
        protected static String getDrvInfo(String gameName) {
            return drvInfo;
        }
    }

    private static int[] size(String drvInfo, int scaleType, int width, int height) {
        ShadowFbaCore.drvInfo = drvInfo;
        return ScaleHelper.computeSize(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), scaleType);
    }

    @Test
    public void scaleTypesOnATvScreen() {
        String game = "320,240,0,0";
        assertArrayEquals(new int[]{320, 240}, size(game, 1, 1280, 720));
        assertArrayEquals(new int[]{480, 360}, size(game, 2, 1280, 720));
        assertArrayEquals(new int[]{640, 480}, size(game, 3, 1280, 720));
        assertArrayEquals(new int[]{800, 600}, size(game, 4, 1280, 720));
        assertArrayEquals(new int[]{960, 720}, size(game, 5, 1280, 720));
        assertArrayEquals(new int[]{1280, 720}, size(game, 6, 1280, 720));
        // 2.5 times is more than a 640x480 screen: cut to the screen, at the game's ratio
        assertArrayEquals(new int[]{640, 480}, size(game, 4, 640, 480));
        assertArrayEquals(new int[]{1440, 1080}, size(game, 5, 1920, 1080));
        // a window not sized yet
        assertArrayEquals(new int[]{0, 0}, size(game, 5, 0, 0));
    }

    @Test
    public void verticalGamesAreTurnedAndNeverStretched() {
        // flag 1: the driver's width and height are swapped
        assertArrayEquals(new int[]{540, 720}, size("320,240,0,1", 5, 1280, 720));
        assertArrayEquals(new int[]{240, 320}, size("320,240,0,1", 6, 1280, 720));
    }

    @Test
    public void fbaScalingSettingsStartAtFitAndTakeTheStoredType() {
        ScalingSettings settings = new ScalingSettings();
        assertArrayEquals(new int[]{960, 720}, size("320,240,0,0", settings.getScaleType(), 1280, 720));
        settings.setScaleType(Integer.parseInt("3"));
        assertArrayEquals(new int[]{640, 480}, size("320,240,0,0", settings.getScaleType(), 1280, 720));
        // the same mode as the core's, so applyScaling does not restart the screen
        assertEquals(Emulator.getScalingMode(), settings.getScalingMode());
    }
}
