/*
 * Refreshes the bar's virtual pad status each time the game list reports a change.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.tv.storage.GameListListener;

class DeviceStatusUpdateListener implements GameListListener {

    final DeviceStatusBarFragment fragment;

    DeviceStatusUpdateListener(DeviceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameListChanged() {
        fragment.refreshVirtualPadStatus();
    }
}
