package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.PlayerListener;

/**
 * Forwards player enter and exit events to MyGamePadActivity's gamePadListener. Each player's
 * gamepad is converted with convertGamePad and passed on as an added or a removed pad. Nothing is
 * forwarded while that listener is null. Key and motion events return false and are left
 * unconsumed.
 */
class PlayerStateListener implements PlayerListener {
    final MyGamePadActivity activity;

    PlayerStateListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerEnter(Player player) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "OnPlayerEnter" + player.getId());
        if (activity.gamePadListener != null) {
            // The listener is read at call time, so replacing activity.gamePadListener redirects
            // later events.
            activity.gamePadListener.onGamePadAdded(activity.convertGamePad(player.gamePad));
        }
    }

    @Override
    public boolean onPlayerKeyEvent2(Player player, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onPlayerMotionEvent2(Player player, MotionEvent event) {
        return false;
    }

    @Override
    public void onPlayerExit(Player player) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "OnPlayerExit" + player.getId());
        if (activity.gamePadListener != null) {
            activity.gamePadListener.onGamePadRemoved(activity.convertGamePad(player.gamePad));
        }
    }
}
