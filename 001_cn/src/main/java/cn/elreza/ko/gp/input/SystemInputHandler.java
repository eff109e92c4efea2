/*
 * Unwraps Android KeyEvent and MotionEvent objects into the arguments of
 * BaseInputHandler.onKeyEvent and onMotionEvent. The device identifier is the InputDevice
 * descriptor when the channel uses descriptors, and the device name otherwise. Motion events carry
 * every axis from the device's motion ranges. A KOMotionEvent is matched to its pad again and sent
 * straight to the listener, skipping the dead zone and hat handling.
 */
package cn.elreza.ko.gp.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputDevice.MotionRange;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gamepad.GamePadManager;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;

import java.util.List;

/**
 * Dispatch GamePad key or motion event to event handler. If the event handler were set, this
 * handler can also convert motion event to key event if the motion event can be seen as a key.
 */
public class SystemInputHandler extends BaseInputHandler {

    private static final Logger LOG2 = Logger.getLogger(SystemInputHandler.class);

    public SystemInputHandler(Context context, GamePadManager manager) {
        super(context, manager);
    }

    @Override
    @TargetApi(16)
    public boolean dispatchMotionEvent(Object event) {
        if (event != null) {
            if (event instanceof MotionEvent) {
                MotionEvent mEvent = (MotionEvent) event;

                /*
                 * device identifier
                 */
                String identifier = "";

                /*
                 * Get axis values
                 */
                InputDevice device = mEvent.getDevice();

                SparseArray<Float> axisValues = new SparseArray<Float>();
                // Without a device, both the identifier and the axis map stay empty, so
                // findGamePad tries only the direct id lookup and the hat fallback reads 0.
                if (device != null) {

                    if (ChannelUtil.useDescriptor()) {
                        identifier = device.getDescriptor();
                    } else {
                        identifier = device.getName();
                    }

                    List<MotionRange> motionRanges = device.getMotionRanges();
                    // Each axis the device reports is sampled from this event; for example, a pad
                    // with X, Y, HAT_X and HAT_Y yields a map with four entries.
                    for (MotionRange range : motionRanges) {
                        int axis = range.getAxis();
                        float axisValue = mEvent.getAxisValue(axis);
                        axisValues.put(axis, axisValue);
                        LOG2.debug("axisValues: put ( " + axis + ", " + axisValue + ")");
                    }
                    LOG2.debug("axisValues: size = " + axisValues.size() + ", deliverMotionEvent: deviceId = "
                            + device.getId());
                } else {
                    LOG2.warn("deliverMotionEvent: device of MotionEvent is NULL!");
                }

                /*
                 * Delivered here!
                 */
                return onMotionEvent(mEvent.getDeviceId(), identifier, mEvent.getX(), mEvent.getY(), axisValues);
            } else if (event instanceof KOMotionEvent) {
                KOMotionEvent mEvent = (KOMotionEvent) event;
                if (mEvent.axisValues != null) {
                    int count = mEvent.axisValues.size();
                    for (int i = 0; i < count; i++) {
                        int key = mEvent.axisValues.keyAt(i);
                        float value = (Float) mEvent.axisValues.valueAt(i);
                        LOG2.debug("axisValues: ( " + key + ", " + value + ")");
                    }
                }

                // Resolves the pad again by its identifier, which can promote a suspected pad. The
                // event's gamePad must be non-null before the call, and findGamePad must find one,
                // because isModeSupported is read straight after.
                mEvent.gamePad = findGamePad(mEvent.deviceId, mEvent.gamePad.getIdentifier());
                if (mEvent.gamePad.isModeSupported) {
                    // Unlike onMotionEvent, this path does not mark the pad active.
                    if (eventListener != null) {
                        return eventListener.onMotionEvent(mEvent);
                    }
                } else {
                    LOG2.debug("gamePad is not in Supported mode, ignore: " + mEvent);
                }
            }
        }
        return false;
    }

    @Override
    @TargetApi(16)
    public boolean dispatchKeyEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            // The identifier is chosen as for motion events; with no device it stays empty.
            String identifier = "";
            InputDevice device = keyEvent.getDevice();
            if (device != null) {
                if (ChannelUtil.useDescriptor()) {
                    identifier = device.getDescriptor();
                } else {
                    identifier = device.getName();
                }
            }
            // The platform repeat count is passed through as it is.
            return onKeyEvent(keyEvent.getDeviceId(), identifier, keyEvent.getAction(), keyEvent.getKeyCode(),
                    keyEvent.getRepeatCount());
        } else {
            LOG2.error("Param pEventObj should be type of 'KeyEvent'.");
            return false;
        }
    }
}
