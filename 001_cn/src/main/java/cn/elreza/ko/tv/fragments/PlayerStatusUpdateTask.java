/*
 * Carries a library status array from EmulatorStatusListener onto the UI thread and hands it to
 * the fragment's onPlayerStatus.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.emulator.model.NativeLib;

/**
 * Callback to update the player's status.
 */
class PlayerStatusUpdateTask implements Runnable {

    final EmulatorStatusListener listener;

    private final NativeLib[] statuses;

    PlayerStatusUpdateTask(EmulatorStatusListener listener, NativeLib[] statuses) {
        this.listener = listener;
        this.statuses = statuses;
    }

    @Override
    public void run() {
        listener.fragment.onPlayerStatus(statuses);
    }
}
