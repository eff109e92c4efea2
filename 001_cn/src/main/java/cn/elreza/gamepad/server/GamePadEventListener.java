package cn.elreza.gamepad.server;

import cn.elreza.gamepad.vo.GamePad;

/**
 * Receives the input events of virtual (phone) pads.
 */
public interface GamePadEventListener {
    void onGamePadEvent(GamePad gamePad, GamePadEvent event);
}
