/*
 * Runs on the handler thread after a pad is added. It reloads the pad list into GamePadManager2
 * first, then tells the GamePadListener, if one is set, about the added pad.
 */
package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.vo.GamePad;

class GamePadAddedTask implements Runnable {

    final GamePadChangeCallback manager;

    private final GamePad gamePad;

    GamePadAddedTask(GamePadChangeCallback manager, GamePad gamePad) {
        this.manager = manager;
        this.gamePad = gamePad;
    }

    @Override
    public void run() {
        manager.manager.loadGamePads();
        if (this.manager.manager.listener != null) {
            this.manager.manager.listener.onGamePadAdded(gamePad);
        }
    }

}
