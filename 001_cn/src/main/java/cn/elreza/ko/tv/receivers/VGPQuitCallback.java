/*
 * Single-method listener that VGPPspQuitReceiver calls on its matching broadcast.
 */
package cn.elreza.ko.tv.receivers;

public interface VGPQuitCallback {

	public void onVgpQuit();
}
