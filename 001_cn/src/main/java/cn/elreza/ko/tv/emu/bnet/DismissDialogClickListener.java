/*
 * Click handler that dismisses the prompt dialog it was built with and takes no other action on
 * the prepare activity.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.tv.dialog.PromptDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final BattleNetLevelModePrepareActivity activity;
    private final PromptDialog dialog;

    DismissDialogClickListener(BattleNetLevelModePrepareActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
