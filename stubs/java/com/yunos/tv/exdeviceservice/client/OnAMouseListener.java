// Stand-in for com.yunos.tv.exdeviceservice.client.OnAMouseListener of the Yunos exdevice-service client SDK
// (not available here): the callback EXDeviceManager calls.
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;

/**
 * Listener set on EXDeviceManager.
 */
public interface OnAMouseListener {
    void onAMouse(AMouseEvent event);
}
