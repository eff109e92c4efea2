package cn.elreza.ko.gamepad;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

/**
 * Listener of the pads that a GamePadManager (or, through the service, GamePadManager3) knows:
 * pads added or removed, key maps changed, suspected pads found. Each callback does nothing unless
 * overridden.
 */
public interface GamePadListener {

    default void onGamePadAdded(GamePad gamePad) {
    }

    default void onGamePadRemoved(GamePad gamePad) {
    }

    /**
     * The pad list changed as a whole.
     */
    default void onGamePadChanged() {
    }

    default void onGamePadKeyMapChanged(GamePad gamePad) {
    }

    /**
     * Pads that share an identifier with a known pad and wait to prove themselves.
     */
    default void onSuspectedGamePadFound(List<GamePad> gamePads) {
    }

    default void onReset() {
    }

    /**
     * A pad asked to start a game.
     */
    default void onStartGameRequested(GamePad gamePad) {
    }
}
