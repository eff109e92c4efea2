/*
 * Forwards player enter and exit events to the activity's gamePadServiceListener as gamepad
 * additions and removals. Each player's gamePad is converted with activity.convertGamePad first.
 * Key and motion events are not consumed.
 */
package cn.elreza.ko.tv.app;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

class PlayerListener implements cn.elreza.gamepad.PlayerListener {
    final KoCoreBaseActivity activity;

    PlayerListener(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerEnter(Player player) {
        KoCoreBaseActivity.logger.debug("OnPlayerEnter" + player.getId());
        // Nothing is forwarded while gamePadServiceListener is null.
        if (activity.gamePadServiceListener != null) {
            activity.gamePadServiceListener.onGamePadAdded(activity.convertGamePad(player.gamePad));
        }
    }

    @Override
    public boolean onPlayerKeyEvent2(Player player, KeyEvent e) {
        // Returning false reports the key event as not consumed.
        return false;
    }

    @Override
    public boolean onPlayerMotionEvent2(Player player, MotionEvent e) {
        return false;
    }

    @Override
    public void onPlayerExit(Player player) {
        KoCoreBaseActivity.logger.debug("OnPlayerExit" + player.getId());
        if (activity.gamePadServiceListener != null) {
            activity.gamePadServiceListener.onGamePadRemoved(activity.convertGamePad(player.gamePad));
        }
    }
}
