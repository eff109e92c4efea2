// Stand-in for com.yunos.tv.exdeviceservice.client.OnJMotionListener of the Yunos exdevice-service client SDK
// (not available here): the callback EXDeviceManager calls.
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.motion.JMotionEvent;

/**
 * Listener set on EXDeviceManager.
 */
public interface OnJMotionListener {
    void onJMotion(JMotionEvent event);
}
