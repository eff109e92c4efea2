package cn.elreza.ko.tv.views;

import android.view.View;

/**
 * One flash step for BNetPicPromptFlash. After flashCount steps the timer is reset and the view
 * hidden, keeping its layout space.
 */
class FlashRunnable implements Runnable {
    final BNetPicPromptFlash flash;

    FlashRunnable(BNetPicPromptFlash flash) {
        this.flash = flash;
    }

    @Override
    public void run() {
        this.flash.animationView.startAnimation(this.flash.fadeInAnim);
        this.flash.animationView.startAnimation(this.flash.fadeOutAnim);
        ++this.flash.currentIndex;
        if (this.flash.currentIndex >= this.flash.flashCount) {
            this.flash.promptTimer.stop();
            this.flash.animationView.setVisibility(View.INVISIBLE);
        }

    }
}
