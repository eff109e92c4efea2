/*
 * Runs on the handler thread after a removal. It reloads the pad list into GamePadManager2 before
 * telling the listener, so the listener sees the list as the service reports it after the change.
 */
package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.vo.GamePad;

class GamePadRemovedTask implements Runnable {

    final GamePadChangeCallback manager;

    private final GamePad gamePad;

    GamePadRemovedTask(GamePadChangeCallback manager, GamePad gamePad) {
        this.manager = manager;
        this.gamePad = gamePad;
    }

    @Override
    public void run() {
        manager.manager.loadGamePads();
        if (this.manager.manager.listener != null) {
            this.manager.manager.listener.onGamePadRemoved(gamePad);
        }
    }

}
