/*
 * Posted 15 s after view creation: if the fragment is still attached and showPersonalInfo has not
 * completed, shows a toast and finishes the activity.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class LobbyTimeoutTask implements Runnable {
    final BattleHallMainFragment owner;

    LobbyTimeoutTask(BattleHallMainFragment owner) {
        this.owner = owner;
    }

    @Override public void run() {
        final Activity activity = owner.getActivity();
        if (activity != null) {
            if (!owner.infoLoaded) {
                ToastUtils.showResource(activity, R.string.ko_enter_game_lobby_failed);
                activity.finish();
            }
        }
    }
}
