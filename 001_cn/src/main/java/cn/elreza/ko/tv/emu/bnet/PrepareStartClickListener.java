/*
 * Click handler that tells the level-mode prepare activity to change room, whatever view was
 * clicked.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class PrepareStartClickListener implements View.OnClickListener {
    final BattleNetLevelModePrepareActivity activity;

    PrepareStartClickListener(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.changeRoom();
    }
}
