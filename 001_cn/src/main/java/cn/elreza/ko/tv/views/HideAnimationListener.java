/*
 * Animation listener that, when an animation ends, clears it from the item's waiting hint and then
 * removes the hint from the layout.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final BNetPlayerItem item;

    HideAnimationListener(BNetPlayerItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animation before hiding means that no leftover animation state remains when
        // the hint is shown again.
        item.waitingHint.clearAnimation();
        item.waitingHint.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
