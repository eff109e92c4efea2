package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

/**
 * Ends a move of the tool bar's focus background: the background keeps the size of the item it
 * moved to, also when the move is cut short by the next one.
 */
class FocusAnimatorListener implements Animator.AnimatorListener {
    final ToolBarControlFragment fragment;

    FocusAnimatorListener(ToolBarControlFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the "width" and "height" values that updateFocusView animates as ints.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        ObjectAnimator move = (ObjectAnimator) animator;
        ViewGroup.LayoutParams params = fragment.mFocusBackground.getLayoutParams();
        params.width = (Integer) move.getAnimatedValue("width");
        params.height = (Integer) move.getAnimatedValue("height");
        fragment.mFocusBackground.setLayoutParams(params);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
