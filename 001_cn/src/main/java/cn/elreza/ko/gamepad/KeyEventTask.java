package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.vo.KOKeyEvent;

/**
 * Hands one key event from the service to GamePadManager3's input listener, on its handler.
 */
class KeyEventTask implements Runnable {
    final GamePadManager3 manager;
    private KOKeyEvent event;

    KeyEventTask(GamePadManager3 manager) {
        this.manager = manager;
    }

    void setEvent(KOKeyEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        if (manager.inputListener != null) {
            manager.inputListener.onKeyEvent(event);
        }
    }
}
