/*
 * Two style resource identifiers, referenced by field name wherever a style id is expected.
 */
package cn.elreza.ko.widget;

public final class R$style {
    public static final int CustomDialog = 0x7f0b0000;
    public static final int CustomProgressDialog = 0x7f0b0001;
}
