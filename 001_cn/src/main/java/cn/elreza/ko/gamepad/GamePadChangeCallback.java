/*
 * Receives gamepad change notifications from the service on a binder thread and posts one task per
 * notification to the shared static handler. Reloading pads and calling the GamePadListener
 * therefore happen on the handler's thread rather than the binder thread. The handler, which init
 * creates, must exist before any notification arrives.
 */
package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.aidl.GamePadChangeCallbackStub;
import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

class GamePadChangeCallback extends GamePadChangeCallbackStub {

    final GamePadManager3 manager;

    GamePadChangeCallback(GamePadManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onGamePadChanged() {
        GamePadManager3.LOG.debug("onGamePadChanged.");
        GamePadManager3.handler.post(new GamePadChangedTask(this));
    }

    @Override
    public void onGamePadAdded(GamePad gamePad) {
        GamePadManager3.LOG.debug("onGamePadAdded.");
        GamePadManager3.handler.post(new GamePadAddedTask(this, gamePad));
    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> paddingPadList) {
        GamePadManager3.LOG.debug("onSuspectedGamePadFound.");
        GamePadManager3.handler.post(new SuspectedGamePadTask(this, paddingPadList));
    }

    @Override
    public void onGamePadRemoved(GamePad gamePad) {
        GamePadManager3.LOG.debug("onGamePadRemoved.");
        GamePadManager3.handler.post(new GamePadRemovedTask(this, gamePad));
    }

    @Override
    public void onGamePadKeyMapChanged(GamePad gamePad) {
        GamePadManager3.LOG.debug("onGamePadKeyMapChanged: " + gamePad);
        GamePadManager3.handler.post(new KeyMapChangedTask(this, gamePad));
    }

}
