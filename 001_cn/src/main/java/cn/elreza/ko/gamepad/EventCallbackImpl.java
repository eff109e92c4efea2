package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.aidl.EventCallbackStub;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

/**
 * Input events arrive on a binder thread. The listener check happens here at receipt, and each
 * event is posted to the handler in a task of its own.
 */
class EventCallbackImpl extends EventCallbackStub {

    final GamePadManager3 manager;

    EventCallbackImpl(GamePadManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onKeyEvent(KOKeyEvent event) {
        if (this.manager.inputListener != null) {
            KeyEventTask task = new KeyEventTask(this.manager);
            task.setEvent(event);
            GamePadManager3.handler.post(task);
        }
    }

    @Override
    public void onMotionEvent(KOMotionEvent event) {
        if (this.manager.inputListener != null) {
            MotionEventTask task = new MotionEventTask(this.manager);
            task.setEvent(event);
            GamePadManager3.handler.post(task);
        }
    }

}
