package cn.elreza.gamepad.virtual;

import android.os.IInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

/**
 * Player callbacks. The two event methods return a boolean, which the stub sends back as 1 or 0.
 */
public interface IOnPlayerListenerAidl extends IInterface {
    void OnPlayerEnter(Player player);

    void OnPlayerExit(Player player);

    boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent);

    boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent);
}
