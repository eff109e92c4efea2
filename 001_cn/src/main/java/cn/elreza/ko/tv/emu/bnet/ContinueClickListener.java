package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

/**
 * Continue on the result view: marks the click and waits for the other player to continue; the
 * engine's start callback then runs readyToContinue.
 */
class ContinueClickListener implements View.OnClickListener {
    final FbaBNetActivity activity;

    ContinueClickListener(FbaBNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FbaBNetActivity.LOG.debug("ContinueClickListener clicked!");
        activity.continueClicked = true;
        activity.waitingForContinue();
    }
}
