/*
 * Callback through which item views pass a key code, event and themselves.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.view.KeyEvent;
import android.view.View;

public interface ItemKeyDownListener {
    public void onItemKeyDown(int keycode,KeyEvent event,View view);
}
