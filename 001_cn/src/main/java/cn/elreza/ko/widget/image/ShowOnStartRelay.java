/*
 * Relays animation events to an optional wrapped listener and sets the image view VISIBLE at
 * animation start. ImageAnimations.slideInLeft attaches it, so a view that was GONE becomes
 * visible as the slide begins.
 */
package cn.elreza.ko.widget.image;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Listener for notifying the wrapped listener when the animation starts,
 * and change the visibility to VISIBLE.
 */
class ShowOnStartRelay implements Animation.AnimationListener {
    private final ImageView view;
    private final Animation.AnimationListener listener;

    ShowOnStartRelay(ImageView view, Animation.AnimationListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.listener != null) {
            this.listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (this.listener != null) {
            this.listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility changes before the wrapped start callback runs, so that callback sees the
        // view as VISIBLE. A null view would throw here, and a null listener is simply skipped.
        view.setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onAnimationStart(animation);
        }
    }
}
