/*
 * Handles the quit and cancel buttons of the prompt activity. The promptType decides which of the
 * two buttons applies the blur background and which one recycles the blur bitmap.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

class PromptButtonClickListener implements View.OnClickListener {
    final BattleNetPromptActivity activity;

    PromptButtonClickListener(BattleNetPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // For prompt type 1, quit applies the blur and cancel recycles it; any other type
            // swaps the two. Clicks on other views do nothing.
            if (activity.promptType == 1) {
                if (v == activity.quitButton) {
                    activity.applyBlurBackground();
                } else if (v == activity.cancelButton) {
                    activity.recycleBlurBitmap();
                }
            } else {
                if (v == activity.quitButton) {
                    activity.recycleBlurBitmap();
                } else if (v == activity.cancelButton) {
                    activity.applyBlurBackground();
                }
            }
        }
    }
}
