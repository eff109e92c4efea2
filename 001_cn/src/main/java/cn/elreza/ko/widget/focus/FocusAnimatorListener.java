/*
 * Runs when the frame's move animation ends. It stores the animator's final width, height, x and y
 * in the manager, applies the final size to the frame's layout params, and then tells the
 * manager's state listener that the frame has reached nextFocusView. The start, cancel and repeat
 * callbacks do nothing.
 */
package cn.elreza.ko.widget.focus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

class FocusAnimatorListener implements Animator.AnimatorListener {
    final FocusFrameManager manager;

    FocusAnimatorListener(FocusFrameManager manager) {
        this.manager = manager;
    }

    public void onAnimationEnd(Animator animator) {
        FocusFrameManager.logger.debug(manager.hashCode() + " onAnimationEnd.");
        ObjectAnimator obj = (ObjectAnimator) animator;
        // The names and types match the holders built in animateFocusTo: width and height are int
        // holders and x and y are float holders, so these casts hold.
        manager.currentFocusWidth = (Integer) obj
                .getAnimatedValue("width");
        manager.currentFocusHeight = (Integer) obj
                .getAnimatedValue("height");
        manager.currentFocusX = (Float) obj.getAnimatedValue("x");
        manager.currentFocusY = (Float) obj.getAnimatedValue("y");

        FocusFrameManager.logger.debug(manager.hashCode() + " mCurrentFocusWidth = " + manager.currentFocusWidth + ", " +
                "mCurrentFocusHeight = " + manager.currentFocusHeight);
        FocusFrameManager.logger.debug(manager.hashCode() + " mCurrentFocusX = " + manager.currentFocusX + ", " +
                "mCurrentFocusY = " + manager.currentFocusY);
        if (manager.floatFocusView != null) {
            ViewGroup.LayoutParams lp = manager.floatFocusView.getLayoutParams();
            lp.width = manager.currentFocusWidth;
            lp.height = manager.currentFocusHeight;
            // Repeats the last update so the frame ends exactly at the target size.
            manager.floatFocusView.setLayoutParams(lp);
        }

        // 聚焦完成的回调
        if (manager.stateListener != null) {
            // Reports the view the frame was sent to, together with the frame itself.
            manager.stateListener.onFocusMoveEnd(manager.nextFocusView, manager.floatFocusView);
        }
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }
}
