/*
 * Two layout resource identifiers, to be passed wherever Android expects a layout id.
 */
package cn.elreza.ko.widget;

public final class R$layout {
    public static final int ko_widget_flash_dialog = 0x7f03009d;
    public static final int ko_widget_loading_dialog = 0x7f03009e;
}
