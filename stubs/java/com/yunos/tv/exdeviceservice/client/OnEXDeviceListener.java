// Stand-in for com.yunos.tv.exdeviceservice.client.OnEXDeviceListener of the Yunos exdevice-service client SDK
// (not available here): the callback EXDeviceManager calls.
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;

/**
 * Listener set on EXDeviceManager.
 */
public interface OnEXDeviceListener {
    void onEXDevice(EXDeviceEvent event);
}
