/*
 * Drops a KeyEvent whose event time, scan code and device id all match the previous event,
 * returning null for it and the event itself otherwise.
 */
package cn.elreza.gamepad.converter;

import android.view.InputEvent;
import android.view.KeyEvent;

public class DuplicateKeyFilter implements KeyCodeTable {
    /**
     * Holds only the latest event seen, passed or dropped. It starts null, so the first event
     * always passes.
     */
    KeyEvent lastEvent;

    public InputEvent filter(KeyEvent event) {
        if (lastEvent != null) {
            if (lastEvent.getEventTime() == event.getEventTime()) {
                if (lastEvent.getScanCode() == event.getScanCode()) {
                    if (lastEvent.getDeviceId() == event.getDeviceId()) {
                        // A dropped event still becomes the reference, so in a run of identical
                        // events only the first passes.
                        lastEvent = event;
                        return null;
                    }
                }
            }
        }
        lastEvent = event;
        return event;
    }
}
