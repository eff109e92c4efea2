/*
 * Starts the loading effect on the activity's effect image; showExitLoading2 posts it through
 * runOnUiThread so the view is touched on the UI thread.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.widget.image.ImageAnimations;

class ExitLoadingRunnable implements java.lang.Runnable {

    final FbaBNetLevelModeActivity activity;

    ExitLoadingRunnable(FbaBNetLevelModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageAnimations.playEffect(activity.effectImage, 0, activity);
    }
}
