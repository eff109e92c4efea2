package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.vo.KOMotionEvent;

/**
 * Hands one motion event from the service to GamePadManager3's input listener, on its handler.
 */
class MotionEventTask implements Runnable {
    final GamePadManager3 manager;
    private KOMotionEvent event;

    MotionEventTask(GamePadManager3 manager) {
        this.manager = manager;
    }

    void setEvent(KOMotionEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        if (manager.inputListener != null) {
            manager.inputListener.onMotionEvent(event);
        }
    }
}
