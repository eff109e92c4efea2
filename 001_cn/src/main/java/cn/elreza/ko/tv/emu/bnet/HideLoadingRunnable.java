/*
 * Undoes ShowLoadingRunnable on the UI thread: it stops the effect animation, stops the status
 * view's loading state and hides the status view. Posted by the activity's hideLoading.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.widget.image.ImageAnimations;

class HideLoadingRunnable implements java.lang.Runnable {

    final FbaBNetLevelModeActivity activity;

    HideLoadingRunnable(FbaBNetLevelModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageAnimations.stopEffect(activity.effectImage);
        activity.playerStatusView.stopLoading();
        activity.playerStatusView.setVisibility(View.GONE);
    }
}
