/*
 * Callback contract for game pad players: notifications when a pad is detected joining or leaving,
 * and handlers for its key and stick events, each returning a boolean to its caller.
 */
package cn.elreza.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

public interface OnPlayerListener {
    /**
     * 检测到手柄加入
     */
    public void OnPlayerEnter(Player player);

    /**
     * 检测到手柄退出
     */
    public void OnPlayerExit(Player player);

    /**
     * 手柄按键响应
     */
    public boolean onPlayerKeyEvent(Player player, KeyEvent event);

    /**
     * 手柄上的摇杆响应
     */
    public boolean onPlayerMotionEvent(Player player, MotionEvent event);
}
