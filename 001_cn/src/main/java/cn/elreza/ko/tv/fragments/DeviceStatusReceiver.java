/*
 * Refreshes the bar's network status whenever a registered broadcast arrives, whatever the intent
 * holds.
 */
package cn.elreza.ko.tv.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceStatusReceiver extends BroadcastReceiver {
    final DeviceStatusBarFragment fragment;

    DeviceStatusReceiver(DeviceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.refreshNetworkStatus();
    }
}
