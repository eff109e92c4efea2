/*
 * Animation listener whose only effect, at the end of an animation, is to clear the animation from
 * the item's waiting hint.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    final BNetPlayerItem item;

    ClearAnimationListener(BNetPlayerItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removes the finished animation but does not change the hint's visibility, unlike
        // HideAnimationListener.
        item.waitingHint.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
