package cn.elreza.gamepad.net;

import cn.elreza.ko.gp.vo.GamePad;

/**
 * Receives the input events that connected phones send (cmdtype 7). Called on the server thread.
 */
public interface EventHandler {

    /**
     * One event of this pad.
     */
    void onEvent(GamePad pad, GamePadEvent event);
}
