// Stand-in for com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent of the Yunos exdevice-service client
// SDK (not available here): only the members the SDK copy in the tree uses.
package com.yunos.tv.exdeviceservice.keyboard;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * A registered key combination was pressed.
 */
public class CombKeyEvent extends IEvent {
    private CombKey mCombKey;

    public CombKeyEvent() {
    }

    public void setCombKey(CombKey combKey) {
        mCombKey = combKey;
    }
}
