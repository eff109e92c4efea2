/*
 * Click handler for a prompt dialog button. It calls the battle-network manager's startMonitor and
 * then dismisses the dialog, in that order.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.tv.dialog.PromptDialog;

class LeaveRoomClickListener implements View.OnClickListener {
    final BattleNetLevelModePrepareActivity activity;
    private final PromptDialog dialog;

    LeaveRoomClickListener(BattleNetLevelModePrepareActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        BattleNetManager.getInstance().startMonitor();
        dialog.dismiss();
    }
}
