/*
 * Handles the result panel's continue button: hides the panel and sends the player to the prepare
 * screen through goToPrepare, which also leaves the current room.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class ResultContinueClickListener implements View.OnClickListener {
    final FbaBNetLevelModeActivity activity;

    ResultContinueClickListener(FbaBNetLevelModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FbaBNetLevelModeActivity.log4.debug("mBNetLevelResultVeiw onClick startattleNetPrepareTeamPlayModeActivity ");
        activity.resultView.setVisibility(View.GONE);
        activity.goToPrepare();
    }
}
