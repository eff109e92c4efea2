/*
 * Registers the source InputDevice of each key or motion event with the AndroidGamePadManager when
 * no pad exists for its id. The event then goes through SystemInputHandler's normal dispatch, so
 * onKeyEvent and onMotionEvent find the pad by direct lookup. Objects of other types return false
 * and are not tracked.
 */
package cn.elreza.ko.gp.input;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gamepad.AndroidGamePadManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;

/**
 * Before normal dispatch, adds the event's InputDevice to the AndroidGamePadManager when no pad exists for
 * its id.
 */
public class DeviceTrackingHandler extends SystemInputHandler {

    private static final Logger LOG4 = Logger.getLogger(DeviceTrackingHandler.class);

    /**
     * The same object as the base gamePadManager, kept with its AndroidGamePadManager type so
     * addInputDevice can be called.
     */
    private AndroidGamePadManager deviceManager;

    public DeviceTrackingHandler(Context context, AndroidGamePadManager manager) {
        super(context, manager);
        deviceManager = manager;
    }

    private void trackKeyDevice(KeyEvent keyEvent) {
        int deviceId = keyEvent.getDeviceId();
        InputDevice device = keyEvent.getDevice();
        GamePad gamePad = deviceManager.getGamePad(deviceId);
        // Only unknown ids are added, so repeated events from one device don't add it again.
        if (gamePad == null) {
            deviceManager.addInputDevice(device);
        }
    }

    private void trackMotionDevice(MotionEvent motionEvent) {
        int deviceId = motionEvent.getDeviceId();
        InputDevice device = motionEvent.getDevice();
        GamePad gamePad = deviceManager.getGamePad(deviceId);
        if (gamePad == null) {
            deviceManager.addInputDevice(device);
        }
    }

    @Override
    public boolean dispatchMotionEvent(Object event) {

        if (event instanceof MotionEvent) {
            MotionEvent motionEvent = (MotionEvent) event;
            trackMotionDevice(motionEvent);
            return super.dispatchMotionEvent(event);
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            trackKeyDevice(keyEvent);
            return super.dispatchKeyEvent(event);
        }
        return false;
    }
}
