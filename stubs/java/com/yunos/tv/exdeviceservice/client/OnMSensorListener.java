// Stand-in for com.yunos.tv.exdeviceservice.client.OnMSensorListener of the Yunos exdevice-service client SDK
// (not available here): the callback EXDeviceManager calls.
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

/**
 * Listener set on EXDeviceManager.
 */
public interface OnMSensorListener {
    void onMSensor(MSensorEvent event);
}
