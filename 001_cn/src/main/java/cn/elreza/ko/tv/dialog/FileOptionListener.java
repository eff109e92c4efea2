/*
 * One callback for each action button in FileOptionDialog.
 */
package cn.elreza.ko.tv.dialog;

public interface FileOptionListener {

    void onOpen();

    void onDelete();

    void onCleanCache();

    void onCleanData();

    void onUninstall();
}
