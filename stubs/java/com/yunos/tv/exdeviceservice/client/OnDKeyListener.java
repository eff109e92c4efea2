// Stand-in for com.yunos.tv.exdeviceservice.client.OnDKeyListener of the Yunos exdevice-service client SDK
// (not available here): the callback EXDeviceManager calls.
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;

/**
 * Listener set on EXDeviceManager.
 */
public interface OnDKeyListener {
    void onDKey(DKeyEvent event);

    void onCombKey(CombKeyEvent event);
}
