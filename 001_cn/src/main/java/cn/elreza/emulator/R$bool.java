/*
 * Holds the IDs of two boolean resources, read through Resources.getBoolean.
 */
package cn.elreza.emulator;

public final class R$bool {
    public static final int ga_autoActivityTracking = 0x7f0d0000;
    public static final int ga_reportUncaughtExceptions = 0x7f0d0001;
}
