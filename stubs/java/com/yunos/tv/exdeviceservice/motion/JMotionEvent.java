// Stand-in for com.yunos.tv.exdeviceservice.motion.JMotionEvent of the Yunos exdevice-service client SDK
// (not available here): only the members the SDK copy in the tree and the project use.
package com.yunos.tv.exdeviceservice.motion;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * Joystick motion of an external device: 0/1 stick X/Y, 6/7 hat X/Y.
 */
public class JMotionEvent extends IEvent {
    /** Marks an axis with no reading. */
    public static final float JMOTION_INVALID_DATA = 3.4E38F;

    private JMotionData mData = new JMotionData();

    public JMotionEvent() {
    }

    /**
     * @return the axis values, reused for every event
     */
    public JMotionData getEventData() {
        return mData;
    }

    /**
     * Axis values by index, filled in place by EXDevice.
     */
    public static class JMotionData {
        public float[] mAxisValues = new float[8];
        {
            java.util.Arrays.fill(mAxisValues, JMOTION_INVALID_DATA);
        }

        public static boolean isValidValue(float value) {
            return value != JMOTION_INVALID_DATA;
        }

        public float getValue(int axis) {
            return mAxisValues[axis];
        }
    }
}
