package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.widget.image.ImageAnimations;

class FbaBNetReleaseRunnable implements Runnable {
    final FbaBNetActivity activity;

    FbaBNetReleaseRunnable(FbaBNetActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops the effect and the status view's loading before hiding it.
     */
    @Override
    public void run() {
        ImageAnimations.stopEffect(activity.effectView);
        activity.playerStatusView.stopLoading();
        activity.playerStatusView.setVisibility(View.GONE);
    }
}
