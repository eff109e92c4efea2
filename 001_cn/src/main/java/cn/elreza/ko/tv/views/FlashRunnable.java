/*
 * Runs one flash step on the shared prompt state. It plays the fade-in and then the fade-out on
 * the animation view, and counts the step. Once the count reaches the flash total, it stops the
 * prompt timer and hides the view.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.AnimationSet;

class FlashRunnable implements Runnable {
    final BNetPicPromptFlash flash;

    FlashRunnable(BNetPicPromptFlash flash) {
        this.flash = flash;
    }

    @Override
    public void run() {
        AnimationSet flashSet = new AnimationSet(false);
        flashSet.addAnimation(this.flash.fadeInAnim);
        // The fade-out starts where the fade-in ends. For example, a fade-in offset of 0 and a
        // duration of 300 give the fade-out an offset of 300.
        this.flash.fadeOutAnim.setStartOffset(this.flash.fadeInAnim.getStartOffset() + this.flash.fadeInAnim.getDuration());
        flashSet.addAnimation(this.flash.fadeOutAnim);
        this.flash.animationView.startAnimation(flashSet);
        ++this.flash.currentIndex;
        if (this.flash.currentIndex >= this.flash.flashCount) {
            this.flash.promptTimer.stop();
            this.flash.animationView.setVisibility(View.INVISIBLE);
        }

    }
}
