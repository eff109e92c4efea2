/*
 * Single-method listener that PspQuitCallbackReceiver calls on its matching broadcast.
 */
package cn.elreza.ko.tv.receivers;

public interface PspQuitCallback {

    public void onPspQuit();
}
