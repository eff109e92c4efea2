// Stand-in for com.yunos.tv.exdeviceservice.keyboard.DKeyEvent of the Yunos exdevice-service client SDK
// (not available here): only the members the SDK copy in the tree and the project use.
package com.yunos.tv.exdeviceservice.keyboard;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * Key event of an external device; one event may carry several keys.
 */
public class DKeyEvent extends IEvent {
    private DKeyData mData = new DKeyData();

    public DKeyEvent() {
    }

    /**
     * @return the keys of this event, reused for every event
     */
    public DKeyData getEventData() {
        return mData;
    }

    /**
     * Parallel arrays of key codes and actions; the first mSize entries are in use.
     */
    public static class DKeyData {
        public int mSize;
        public int[] mKeyCodes = new int[32];
        public int[] mActions = new int[32];
    }
}
