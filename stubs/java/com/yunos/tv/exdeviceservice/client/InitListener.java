// Stand-in for EXDeviceManager.InitListener of the Yunos exdevice-service client SDK (not available
// here): the result of EXDeviceManager.init. A top-level type of the package, so that the SDK copy's
// EXDeviceManager (which names it InitListener) finds it.
package com.yunos.tv.exdeviceservice.client;

/**
 * Result of connecting to the device service.
 */
public interface InitListener {
    void onSuccess();

    void onFailed();
}
