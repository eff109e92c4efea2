package cn.elreza.ko.gp;

import cn.elreza.ko.gp.aidl.IEventCallback$Stub;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

/**
 * Receives input events from the service and forwards them only while a GamePadListener is set.
 * Each event is posted in a task of its own.
 */
class GamePadServiceAgent$OnEventCallback extends IEventCallback$Stub {
  final GamePadServiceAgent this$0;

  GamePadServiceAgent$OnEventCallback(GamePadServiceAgent agent) {
    this.this$0 = agent;
  }

  @Override
  public void onKOKeyEvent(KOKeyEvent event) {
    if (this.this$0.listener != null) {
      KeyEventTask task = new KeyEventTask(this.this$0);
      task.setEvent(event);
      GamePadServiceAgent.handler.post(task);
    }
  }

  @Override
  public void onKOMotionEvent(KOMotionEvent event) {
    if (this.this$0.listener != null) {
      MotionEventTask task = new MotionEventTask(this.this$0);
      task.setEvent(event);
      GamePadServiceAgent.handler.post(task);
    }
  }
}
