/*
 * Makes the activity's broadcast layout visible when the index callback reports index 0; any other
 * index leaves its visibility unchanged.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.misc.IndexCallback;

class BattleHallVisibilityListener implements IndexCallback {

    final BattleHallActivity activity;

    BattleHallVisibilityListener(BattleHallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        if (index == 0) {
            activity.broadcastLayout.setVisibility(View.VISIBLE);
        }
    }
}
