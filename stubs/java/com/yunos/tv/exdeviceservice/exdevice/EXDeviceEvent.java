// Stand-in for com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent of the Yunos exdevice-service client
// SDK (not available here): only the members the SDK copy in the tree uses.
package com.yunos.tv.exdeviceservice.exdevice;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * A device's connection state or battery level changed.
 */
public class EXDeviceEvent extends IEvent {
    private EXDeviceData mData = new EXDeviceData();

    public EXDeviceEvent() {
    }

    /**
     * @return the state data, reused for every event
     */
    public EXDeviceData getEventData() {
        return mData;
    }

    /**
     * Connection state and battery level of a device.
     */
    public static class EXDeviceData {
        /** 0 when the device is disconnected. */
        public int mConnectionState;
        /** Battery level in percent, -1 when unknown. */
        public int mPowerPercent = -1;
    }
}
