package cn.elreza.gamepad.server;

import android.os.SystemClock;
import android.view.KeyEvent;

import cn.elreza.gamepad.vo.GamePad;

import java.util.ArrayDeque;

/**
 * An input event of a virtual (phone) pad: type 1 carries keys, any other type the stick's x and y.
 */
public class GamePadEvent {
    /** Source of the key events made for virtual pads (GamePadManager routes it as virtual). */
    public static final int SOURCE_VIRTUAL = 9528;

    public int type;
    public int action;
    public int[] keyCodes;
    public float x;
    public float y;

    /**
     * A key event of a virtual pad's device, stamped now.
     */
    public static KeyEvent create(int deviceId, int action, int keyCode) {
        long now = SystemClock.uptimeMillis();
        // A scan code of 0 would make GamePadManager pass the event to the system unconverted.
        return new KeyEvent(now, now, action, keyCode, 0, 0, deviceId, 9572, 0, SOURCE_VIRTUAL);
    }

    /**
     * One key event per key code of the event, for the pad's device; pollLast yields them in
     * keyCodes order.
     */
    public static ArrayDeque<KeyEvent> toKeyEvents(GamePadEvent event, GamePad pad) {
        ArrayDeque<KeyEvent> events = new ArrayDeque<KeyEvent>();
        if (event.keyCodes != null) {
            for (int keyCode : event.keyCodes) {
                events.push(create(pad.deviceId, event.action, keyCode));
            }
        }
        return events;
    }
}
