package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.aidl.EventCallbackStub;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

/**
 * Input events arrive on a binder thread. The listener check happens here at receipt, and one
 * reused task object per event kind is posted to the handler.
 */
class EventCallbackImpl extends EventCallbackStub {

    final GamePadManager3 manager;

    EventCallbackImpl(GamePadManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onKeyEvent(KOKeyEvent event) {
        if (this.manager.inputListener != null) {
            this.manager.keyEventTask.setEvent(event);
            GamePadManager3.handler.post(this.manager.keyEventTask);
        }
    }

    @Override
    public void onMotionEvent(KOMotionEvent event) {
        if (this.manager.inputListener != null) {
            this.manager.motionEventTask.setEvent(event);
            GamePadManager3.handler.post(this.manager.motionEventTask);
        }
    }

}
