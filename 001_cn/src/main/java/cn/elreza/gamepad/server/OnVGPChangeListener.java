package cn.elreza.gamepad.server;

import cn.elreza.gamepad.vo.GamePad;

/**
 * Told when a virtual (phone) pad joins or leaves.
 */
public interface OnVGPChangeListener {
    void onPadAdded(GamePad pad);

    void onPadRemoved(GamePad pad);
}
