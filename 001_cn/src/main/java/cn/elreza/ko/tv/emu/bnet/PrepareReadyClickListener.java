/*
 * Click handler that asks the level-mode prepare activity to notify the start of the game,
 * whatever view was clicked.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class PrepareReadyClickListener implements View.OnClickListener {
    final BattleNetLevelModePrepareActivity activity;

    PrepareReadyClickListener(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.notifyStartGame();
    }
}
