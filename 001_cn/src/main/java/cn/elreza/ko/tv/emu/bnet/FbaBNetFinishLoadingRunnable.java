/*
 * Ends the loading phase: it hides the loading indicator, stops the effect animation on the effect
 * view, then shows the battle view.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.widget.image.ImageAnimations;

class FbaBNetFinishLoadingRunnable implements Runnable {

    final FbaBNetActivity activity;

    FbaBNetFinishLoadingRunnable(FbaBNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        ImageAnimations.stopEffect(activity.effectView);
        activity.showBattleView();
    }
}
