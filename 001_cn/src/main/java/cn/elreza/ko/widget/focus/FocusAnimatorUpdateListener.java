/*
 * On every animation frame, copies the animator's current width and height into the float focus
 * frame's layout params, which resizes the frame. The x and y values from the same animator are
 * not handled here.
 */
package cn.elreza.ko.widget.focus;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class FocusAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FocusFrameManager manager;

    FocusAnimatorUpdateListener(FocusFrameManager manager) {
        this.manager = manager;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int animatedValue = (Integer) animator.getAnimatedValue("width");
        int animatedValue2 = (Integer) animator.getAnimatedValue("height");
        FocusFrameManager.logger.debug(manager.hashCode() + " onAnimationUpdate w " + animatedValue + " h " + animatedValue2);
        ViewGroup.LayoutParams lp;
        // Skipped while the frame is null, which is the case after removeFloatFocusView.
        if (manager.floatFocusView != null) {
            lp = manager.floatFocusView.getLayoutParams();
            lp.width = animatedValue;
            lp.height = animatedValue2;
            manager.floatFocusView.setLayoutParams(lp);
        }
    }
}
