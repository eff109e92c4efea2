/*
 * Callback that KeyMappingUnfinishedDialog runs after its own dismiss has completed.
 */
package cn.elreza.ko.tv.dialog;

public interface DismissListener {
    public void onDismiss();
}
