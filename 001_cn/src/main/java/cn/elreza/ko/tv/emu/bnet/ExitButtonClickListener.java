/*
 * Handles the quit and cancel buttons of the exit dialog, and exit mode decides what each one
 * does. With mode 2, quit applies the blurred background and cancel recycles the blur bitmap; in
 * any other mode the roles are reversed. Clicks on other views, or a null view, do nothing.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class ExitButtonClickListener implements View.OnClickListener {

    final BattleNetExitActivity activity;

    ExitButtonClickListener(BattleNetExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (activity.exitMode == 2) {
                if (v == activity.quitButton) {
                    activity.applyBlurBackground();
                } else {
                    if (v == activity.cancelButton) {
                        activity.recycleBlurBitmap();
                        return;
                    }
                    return;
                }
            } else if (v == activity.quitButton) {
                activity.recycleBlurBitmap();

            } else {
                if (v == activity.cancelButton) {
                    activity.applyBlurBackground();
                    return;
                }
                return;
            }
        }
    }
}
