/*
 * When its animation ends, scrolls MyGamePadActivity's scrollView fully to the right and runs a
 * rightward focus search. Start and repeat are ignored. ZoomInAnimationListener ends with the same
 * two calls.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener {
    final MyGamePadActivity activity;

    ScrollAnimationListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.scrollView.fullScroll(View.FOCUS_RIGHT);
        activity.scrollView.focusSearch(View.FOCUS_RIGHT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
