package cn.elreza.emulator.mame.all.scale;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import cn.elreza.emulator.mame.all.core.Emulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewScalerTest {

    private static List<Integer> size(int gameWidth, int gameHeight, int mode, int width, int height) {
        Emulator.changeVideo(gameWidth, gameHeight);
        return ViewScaler.computeScaledSize(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), mode);
    }

    @Test
    public void modesOnATvScreen() {
        assertEquals(Arrays.asList(320, 240), size(320, 240, 1, 1280, 720));
        assertEquals(Arrays.asList(480, 360), size(320, 240, 2, 1280, 720));
        assertEquals(Arrays.asList(640, 480), size(320, 240, 3, 1280, 720));
        assertEquals(Arrays.asList(960, 720), size(320, 240, 5, 1280, 720));
        assertEquals(Arrays.asList(1280, 720), size(320, 240, 6, 1280, 720));
        // a vertical game fits the height
        assertEquals(Arrays.asList(540, 720), size(240, 320, 5, 1280, 720));
    }

    @Test
    public void sizesAboveTheScreenAreCutAtTheGamesRatio() {
        assertEquals(Arrays.asList(640, 480), size(320, 240, 4, 640, 480));
        // too wide for the space: the width is kept and the height follows
        assertEquals(Arrays.asList(640, 240), size(640, 240, 3, 640, 480));
        // a window not sized yet
        assertEquals(Arrays.asList(0, 0), size(320, 240, 5, 0, 0));
    }
}
