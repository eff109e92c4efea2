package cn.elreza.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

/**
 * Callbacks for each player. The event methods return true when they consume the event.
 */
public interface PlayerListener {
    void onPlayerEnter(Player player);

    /**
     * onPlayerKeyEvent(Player player)
     *
     * @param player    the dispatched player.
     * @param event     the key event to dispatch.
     * @return true if the dispatched event was consumed
     */
    boolean onPlayerKeyEvent2(Player player, KeyEvent event);

    /**
     * Returns true if the motion event was consumed.
     */
    boolean onPlayerMotionEvent2(Player player, MotionEvent event);

    void onPlayerExit(Player player);
}
