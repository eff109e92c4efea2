/*
 * PlayerListener that logs each player enter, exit, key and motion callback under the BaseActivity
 * tag, together with the player's id. Both event callbacks return false, so this listener marks no
 * event as consumed, and the activity reference is only stored.
 */
package cn.elreza.gamepad.android;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.PlayerListener;
import cn.elreza.gamepad.bean.Player;

class PlayerEventLogger implements PlayerListener {
    final BaseActivity activity;

    PlayerEventLogger(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPlayerEnter(Player player) {
        Log.d("BaseActivity", "OnPlayerEnter(Player player)" + player.getId());
    }

    @Override
    public boolean onPlayerKeyEvent2(Player player, KeyEvent event) {
        Log.d("BaseActivity", "onPlayerKeyEvent(Player player)" + player.getId());
        return false;
    }

    @Override
    public boolean onPlayerMotionEvent2(Player player, MotionEvent event) {
        Log.d("BaseActivity", "onPlayerMotionEvent(Player player)" + player.getId());
        return false;
    }

    @Override
    public void onPlayerExit(Player player) {
        Log.d("BaseActivity", "OnPlayerExit(Player player)" + player.getId());
    }
}
