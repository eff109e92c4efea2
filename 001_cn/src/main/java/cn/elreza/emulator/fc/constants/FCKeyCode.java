/*
 * Holds integer codes for controller buttons. The eight face, select, start and direction values
 * are distinct powers of two from 1 to 128, so each uses one bit of a byte and several can be
 * OR-ed into one state.
 */
package cn.elreza.emulator.fc.constants;

import cn.elreza.ko.log.Logger;

public class FCKeyCode {

    private static final Logger LOG = Logger.getLogger(FCKeyCode.class);

    public static final int A_VALUE = 1;
    public static final int B_VALUE = 2;

    /**
     * Unlike the bit values, these are plain numbers rather than single bits.
     */
    public static final int X_VALUE = 99;
    public static final int Y_VALUE = 100;


    public static final int SELECT_VALUE = 4;
    public static final int START_VALUE = 8;


    public static final int UP_VALUE = 16;
    public static final int DOWN_VALUE = 32;
    public static final int LEFT_VALUE = 64;
    public static final int RIGHT_VALUE = 128;


    /**
     * Turbo codes sit at bits 8 and 9, above the low byte used by the eight plain buttons.
     */
    public static final int A_TURBO = 256;
    public static final int B_TURBO = 512;


    public static final int L1_VALUE = 102;
    public static final int R1_VALUE = 103;

    public static final int L2_VALUE = 104;
    public static final int R2_VALUE = 105;

}
