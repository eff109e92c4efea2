/*
 * Receives gamepad notifications from the service over Binder: pad added, removed, changed, key
 * map changed, and suspected pads found. Each one is wrapped in a task and posted to the agent's
 * shared static handler. The work then runs on that handler's thread, not on the Binder thread
 * that delivered the call.
 */
package cn.elreza.ko.gp;

import cn.elreza.ko.gp.aidl.IGamePadChangeCallaback$Stub;
import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

class GamePadServiceAgent$GamePadChangeCallback extends IGamePadChangeCallaback$Stub {
  final GamePadServiceAgent this$0;

  GamePadServiceAgent$GamePadChangeCallback(GamePadServiceAgent agent) {
    this.this$0 = agent;
  }

  @Override
  public void onGamePadAdded(GamePad pad) {
    GamePadServiceAgent.logger.info("onGamePadAdded.");
    // The handler must already exist, because connect creates it. Each task holds this callback
    // and the argument it was given.
    GamePadServiceAgent.handler.post(new AddGamePadTask(this, pad));
  }

  @Override
  public void onGamePadChanged() {
    GamePadServiceAgent.logger.info("onGamePadChanged.");
    GamePadServiceAgent.handler.post(new ChangedGamePadTask(this));
  }

  @Override
  public void onGamePadKeyMapChanged(GamePad pad) {
    GamePadServiceAgent.logger.info(new StringBuilder().append("onGamePadKeyMapChanged: ").append(pad).toString());

    GamePadServiceAgent.handler.post(new KeyMapChangedTask(this, pad));
  }

  @Override
  public void onGamePadRemoved(GamePad pad) {
    GamePadServiceAgent.logger.info("onGamePadRemoved.");
    GamePadServiceAgent.handler.post(new RemoveGamePadTask(this, pad));
  }

  @Override
  public void onSuspectedGamePadFound(List<GamePad> list) {
    GamePadServiceAgent.logger.info("onSuspectedGamePadFound.");
    GamePadServiceAgent.handler.post(new SuspectedGamePadTask(this, list));
  }
}
