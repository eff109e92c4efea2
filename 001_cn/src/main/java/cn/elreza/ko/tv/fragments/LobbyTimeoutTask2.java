/*
 * Posted 15 seconds after bindViews; if the fragment still has an activity and lobbyLoaded is
 * false, it shows the lobby-failed toast and finishes the activity.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class LobbyTimeoutTask2 implements Runnable {
    final BattleHallFragment2 fragment;

    LobbyTimeoutTask2(BattleHallFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null && !fragment.lobbyLoaded) {
            ToastUtils.showResource(activity, R.string.ko_enter_game_lobby_failed);
            activity.finish();
        }
    }
}
