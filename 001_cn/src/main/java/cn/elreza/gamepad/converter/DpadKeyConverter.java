package cn.elreza.gamepad.converter;

import android.view.InputEvent;
import android.view.KeyEvent;

/**
 * For system handling: pad button A becomes DPAD_CENTER and B becomes BACK; other keys pass.
 */
public class DpadKeyConverter implements KeyCodeTable {

    public InputEvent convert(KeyEvent event) {
        int keyCode;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
            keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) {
            keyCode = KeyEvent.KEYCODE_BACK;
        } else {
            return event;
        }
        return new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), keyCode,
                event.getRepeatCount(), event.getMetaState(), event.getDeviceId(), event.getScanCode(),
                event.getFlags(), event.getSource());
    }
}
