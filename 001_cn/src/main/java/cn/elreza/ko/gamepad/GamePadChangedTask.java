/*
 * Runs on the handler thread after a general change: it reloads pads into GamePadManager2, then
 * notifies the listener if one is set.
 */
package cn.elreza.ko.gamepad;

class GamePadChangedTask implements Runnable {

    final GamePadChangeCallback manager;

    GamePadChangedTask(GamePadChangeCallback manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.manager.loadGamePads();
        if (this.manager.manager.listener != null) {
            this.manager.manager.listener.onGamePadChanged();
        }
    }

}
