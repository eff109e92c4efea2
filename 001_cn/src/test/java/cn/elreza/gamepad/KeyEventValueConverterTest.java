package cn.elreza.gamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import cn.elreza.gamepad.bean.Combo;
import cn.elreza.gamepad.converter.DpadKeyConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyEventValueConverterTest {

    /** Raw codes of a pad for A, B, X, Y, SELECT, START, L1, R1. */
    private static final int[] RAW = {188, 189, 190, 191, 196, 197, 192, 193};

    private static int convert(KeyEventValueConverter converter, int keyCode) {
        KeyEvent out = converter.convertKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return out == null ? -1 : out.getKeyCode();
    }

    @Test
    public void rawKeysMapToStandardKeysAndSurviveTheJsonRoundTrip() {
        KeyEventValueConverter converter = new KeyEventValueConverter("pad", RAW);
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, convert(converter, 188));
        assertEquals(KeyEvent.KEYCODE_BUTTON_R1, convert(converter, 193));
        // An unmapped key passes; an unmapped SELECT is dropped.
        assertEquals(KeyEvent.KEYCODE_DPAD_UP, convert(converter, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(-1, convert(new KeyEventValueConverter("pad", new int[]{1}), KeyEvent.KEYCODE_BUTTON_SELECT));

        KeyEventValueConverter restored = new KeyEventValueConverter(converter.toString());
        for (int i = 0; i < RAW.length; i++) {
            assertEquals(converter.keyCodes[i], convert(restored, RAW[i]));
        }
        assertTrue(restored.hasAtLeastKeys(8));
        // A mapping that lacks some standard keys is saved with the keys it has.
        KeyEventValueConverter partial = new KeyEventValueConverter(new KeyEventValueConverter("pad", new int[]{1}).toString());
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, convert(partial, 1));
    }

    @Test
    public void systemModeTurnsPadButtonsIntoDpadKeys() {
        DpadKeyConverter dpad = new DpadKeyConverter();
        assertEquals(KeyEvent.KEYCODE_DPAD_CENTER,
                ((KeyEvent) dpad.convert(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A))).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_BACK,
                ((KeyEvent) dpad.convert(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B))).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_BUTTON_X,
                ((KeyEvent) dpad.convert(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X))).getKeyCode());
    }

    @Test
    public void comboSequenceIsReadInOrderAndStopsWhenCancelled() {
        Combo combo = new Combo(Combo.DEFAULT_JOSN_COMMBO_SEQUENCE);
        assertEquals(6, combo.mCommboSequence.size());
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, combo.mCommboSequence.get(0).code);
        assertEquals("Y", combo.mCommboSequence.get(5).des);
        combo.cancle();
        Thread.interrupted();
        long start = System.nanoTime();
        combo.launch();
        assertTrue(System.nanoTime() - start < 20_000_000L);
    }
}
