/*
 * Integer codes for GBA buttons. A through L1 are single-bit flags from 0x0001 to 0x0200, so
 * several can be ORed into one pressed-button mask. X, Y, L2 and R2 use values that are not powers
 * of two, so each of them does not occupy a bit of its own.
 */
package cn.elreza.emulator.gba.constants;

import cn.elreza.ko.log.Logger;

/**
 * Holds only static constants and a logger; the class is never meant to hold state.
 */
public class GBAKeyCode {

    private static final Logger LOG = Logger.getLogger(GBAKeyCode.class);

    /**
     * A
     */
    public static final int A_VALUE = 0x0001;

    /**
     * B
     */
    public static final int B_VALUE = 0x0002;

    /**
     * SELECT
     */
    public static final int SELECT_VALUE = 0x0004;

    /**
     * START
     */
    public static final int START_VALUE = 0x0008;

    /**
     * RIGHT
     */
    public static final int RIGHT_VALUE = 0x0010;

    /**
     * LEFT
     */
    public static final int LEFT_VALUE = 0x0020;

    /**
     * UP
     */
    public static final int UP_VALUE = 0x0040;

    /**
     * DOWN
     */
    public static final int DOWN_VALUE = 0x0080;


    /**
     * R1
     */
    public static final int R1_VALUE = 0x0100;

    /**
     * L1
     */
    public static final int L1_VALUE = 0x0200;

    /**
     * X
     */
    public static final int X_VALUE = 0x0063;

    /**
     * Y
     */
    public static final int Y_VALUE = 0x0064;

    /**
     * L2
     */
    public static final int L2_VALUE = 0x0068;

    /**
     * R2
     */
    public static final int R2_VALUE = 0x0069;
}
