package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.widget.image.ImageAnimations;

class FbaBNetResetRunnable implements Runnable {
    final FbaBNetActivity activity;

    FbaBNetResetRunnable(FbaBNetActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the status view and stops the effect before relaunching the battle with runBattle.
     */
    @Override
    public void run() {
        activity.playerStatusView.setVisibility(View.GONE);
        ImageAnimations.stopEffect(activity.effectView);
        activity.runBattle();
    }
}
