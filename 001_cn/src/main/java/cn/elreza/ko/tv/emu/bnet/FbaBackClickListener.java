/*
 * Back-button handler for the result screen: it hides the result view, then sends the battle
 * activity back to its menu.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class FbaBackClickListener implements View.OnClickListener {
    final FbaBNetActivity activity;

    FbaBackClickListener(FbaBNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FbaBNetActivity.LOG.debug("BackClickListener clicked!");
        activity.resultView.setVisibility(View.GONE);
        activity.returnToMenu();
    }
}
