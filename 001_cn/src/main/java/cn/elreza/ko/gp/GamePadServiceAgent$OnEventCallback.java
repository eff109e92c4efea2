package cn.elreza.ko.gp;

import cn.elreza.ko.gp.aidl.IEventCallback$Stub;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

/**
 * Receives input events from the service and forwards them only while a GamePadListener is set.
 * One task instance per event type is reused for every post.
 */
class GamePadServiceAgent$OnEventCallback extends IEventCallback$Stub {
  final GamePadServiceAgent this$0;

  GamePadServiceAgent$OnEventCallback(GamePadServiceAgent agent) {
    this.this$0 = agent;
  }

  @Override
  public void onKOKeyEvent(KOKeyEvent event) {
    if (this.this$0.listener != null) {
      this.this$0.keyEventTask.setEvent(event);
      GamePadServiceAgent.handler.post(this.this$0.keyEventTask);
    }
  }

  @Override
  public void onKOMotionEvent(KOMotionEvent event) {
    if (this.this$0.listener != null) {
      this.this$0.motionEventTask.setEvent(event);
      GamePadServiceAgent.handler.post(this.this$0.motionEventTask);
    }
  }
}
