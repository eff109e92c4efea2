/*
 * Wraps an optional animation listener and forwards start, repeat and end events to it, hiding the
 * image view when the animation ends. ImageAnimations.slideOutRight attaches it so the view
 * disappears once it has slid out.
 */
package cn.elreza.ko.widget.image;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Listener for notifying the wrapped listener when the animation completes,
 * and change the visibility to GONE.
 */
class HideOnEndListener implements Animation.AnimationListener {
    private final Animation.AnimationListener listener;
    private final ImageView view;

    HideOnEndListener(Animation.AnimationListener listener, ImageView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Hiding comes before forwarding, so the wrapped listener already sees the view as GONE.
        // The view must be non-null, while a null listener only skips forwarding.
        view.setVisibility(View.GONE);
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
        if (this.listener != null) {
            this.listener.onAnimationStart(animation);
        }
    }
}
