/*
 * Adapts the activity's action result to the fragment: success opens the battle check, and failure
 * clears the limited flag.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.tv.gamebox.ActionCallback;

final class BattleHallCallback implements ActionCallback {
    final BattleHallBaseFragment fragment;

    BattleHallCallback(BattleHallBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.onBattleOpen();
    }

    @Override
    public void onFailure() {
        fragment.resetLimit();
    }
}
