/*
 * Runs on the handler thread when a pad's key map changes. It reloads every pad, so
 * GamePadManager2 receives the pads as the service now reports them, then notifies the listener if
 * one is set.
 */
package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.vo.GamePad;

class KeyMapChangedTask implements Runnable {

    final GamePadChangeCallback manager;

    private final GamePad gamePad;

    KeyMapChangedTask(GamePadChangeCallback manager, GamePad gamePad) {
        this.manager = manager;
        this.gamePad = gamePad;
    }

    @Override
    public void run() {
        manager.manager.loadGamePads();
        if (this.manager.manager.listener != null) {
            this.manager.manager.listener.onGamePadKeyMapChanged(gamePad);
        }
    }

}
