/*
 * Enum of stick, hat, trigger, brake and gas axes, each holding an int code.
 */
package cn.elreza.gamepad.core;

public enum GamePadAxis {

    /**
     * The codes equal Android's MotionEvent axis constants of the same names, for example 0xb is
     * 11 for AXIS_Z.
     */
    AXIS_X(0x0), AXIS_Y(0x1),

    AXIS_Z(0xb), AXIS_RZ(0xe),

    AXIS_HAT_X(0xF), AXIS_HAT_Y(0x10),

    AXIS_LTRIGGER(0x11), AXIS_RTRIGGER(0x12),

    AXIS_BRAKE(0x17), AXIS_GAS(0x16);

    private final int code;

    private GamePadAxis(int code) {
        this.code = code;
    }

}
