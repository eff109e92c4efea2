/*
 * Shows the loading state on the UI thread by playing the effect animation and making the player
 * status view visible with setLoading(false). Posted by showLoading and undone by
 * HideLoadingRunnable.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.widget.image.ImageAnimations;

class ShowLoadingRunnable implements java.lang.Runnable {
    final FbaBNetLevelModeActivity activity;

    ShowLoadingRunnable(FbaBNetLevelModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageAnimations.playEffect(activity.effectImage, 0, activity);
        activity.playerStatusView.setVisibility(View.VISIBLE);
        activity.playerStatusView.setLoading(false);
    }
}
