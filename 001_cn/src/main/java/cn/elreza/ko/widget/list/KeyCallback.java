/*
 * Hook that receives a key code with its event and returns a boolean.
 */
package cn.elreza.ko.widget.list;

import android.view.KeyEvent;

public interface KeyCallback {
	public boolean onKey(int keyCode, KeyEvent event);
}
