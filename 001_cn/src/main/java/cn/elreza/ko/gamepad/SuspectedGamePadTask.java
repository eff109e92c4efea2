/*
 * Runs on the handler thread and hands the suspected-pad list, unchanged, to the listener if one
 * is set. Unlike the other tasks, it does not reload pads first.
 */
package cn.elreza.ko.gamepad;

import java.util.List;

class SuspectedGamePadTask implements Runnable {

    final GamePadChangeCallback manager;

    private final List padList;

    SuspectedGamePadTask(GamePadChangeCallback manager, List padList) {
        this.manager = manager;
        this.padList = padList;
    }

    @Override
    public void run() {
        if (this.manager.manager.listener != null) {
            this.manager.manager.listener.onSuspectedGamePadFound(padList);
        }
    }

}
