/*
 * Handles the result panel's exit button: hides the panel, then leaves the room through the
 * activity's leaveAfterResult.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class ResultExitClickListener implements View.OnClickListener {
    final FbaBNetLevelModeActivity activity;

    ResultExitClickListener(FbaBNetLevelModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FbaBNetLevelModeActivity.log4.debug("mBNetLevelResultVeiw onClick exit ");
        activity.resultView.setVisibility(View.GONE);
        activity.leaveAfterResult();
    }
}
