/*
 * Holds the IDs of four style resources, passed wherever Android expects a style or theme resource
 * ID.
 */
package cn.elreza.emulator;

public final class R$style {
    public static final int AppBaseTheme = 0x7f0b0002;
    public static final int AppTheme = 0x7f0b0003;
    public static final int CustomDialog = 0x7f0b0000;
    public static final int CustomProgressDialog = 0x7f0b0001;
}
